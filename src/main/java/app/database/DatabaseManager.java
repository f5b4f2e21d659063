/*
 * Stores Request rows in a Room database behind the RequestStore contract, and runs every DAO call
 * as a task on a shared executor rather than on the calling thread. init must succeed first; until
 * then each operation returns without doing anything. Queries fetch a list, repair any row whose
 * json text fails the JSON check, then pass the list to the callback through CallbackPoster.
 * Exceptions inside a task are printed and dropped, so callers are never told of a failure, and a
 * failed query never calls its callback.
 */
package app.database;

import android.content.Context;
import android.text.TextUtils;

import androidx.room.Room;

import com.didichuxing.tracklib.cache.database.Request;
import com.didichuxing.tracklib.cache.database.SecurityDatabase;

import java.util.List;
import java.util.concurrent.Executor;

import common.ExecutorProvider;
import common.TrackLog;

public class DatabaseManager implements RequestStore {
    public static final String TAG = "DatabaseManager";
    /**
     * Null until init succeeds; each method checks it before queuing a task and again when the
     * task runs, and returns quietly if it is still null.
     */
    public SecurityDatabase database;
    public final Executor executor;


    public DatabaseManager() {
        executor = ExecutorProvider.getExecutor();
    }

    /**
     * The JVM initializes Holder only when getInstance first touches it, so INSTANCE is built
     * once, on first use.
     */
    public static final class Holder {
        public static final DatabaseManager INSTANCE = new DatabaseManager();

        public static DatabaseManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Returns the shared instance as RequestStore; init still has to be called on it before any
     * operation has an effect.
     */
    public static RequestStore getInstance() {
        return Holder.getInstance();
    }


    @Override
    public void insert(final Request request) {
        // A null request or a database that init has not built ends the call here with a log line
        // and nothing queued.
        if (request == null || database == null) {
            TrackLog.log(TAG, "request is null");
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (database == null) {
                    return;
                }
                // Any exception from the DAO is printed and dropped; insert has already returned
                // by then, so the caller gets no signal.
                try {
                    database.requestDao().insert(request);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void update(final Request request) {
        // Same guards, queuing and error handling as insert; only the DAO call differs.
        if (request == null || database == null) {
            TrackLog.log(TAG, "request is null");
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (database == null) {
                    return;
                }
                try {
                    database.requestDao().update(request);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void queryAll(final QueryCallback callback) {
        // Without a callback there is nowhere to deliver rows, so the query is not queued at all.
        if (callback == null || database == null) {
            TrackLog.log(TAG, "callback is null");
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (database == null) {
                    return;
                }
                try {
                    final List<Request> list = database.requestDao().queryAll();
                    // Rows are patched in place before delivery: a json that fails
                    // JsonValidator.isJson is replaced by JsonConverter's output, and rows that
                    // pass are left as they are. An empty list skips the loop and is still
                    // delivered.
                    for (Request item : list) {
                        if (!jsonutil.JsonValidator.isJson(item.json)) {
                            item.json = jsonutil.JsonConverter.convert(item.json);
                        }
                    }
                    // If the DAO or the converter throws, control skips this post and goes to the
                    // catch, so onSuccess is not called.
                    common.CallbackPoster.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(list);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void deleteById(final String requestId) {
        // TextUtils.isEmpty rejects both null and "", so neither reaches the DAO.
        if (TextUtils.isEmpty(requestId) || database == null) {
            TrackLog.log(TAG, "requestId is empty");
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (database == null) {
                    return;
                }
                try {
                    database.requestDao().deleteById(requestId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void delete(final Request request){
        if (request == null || database == null) {
            TrackLog.log(TAG, "request is null");
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (database == null) {
                    return;
                }
                try {
                    database.requestDao().delete(request);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void queryLimit(final int num, final QueryCallback callback) {
        // Zero or negative limits are rejected up front: queryLimit(0, cb) only logs, and cb is
        // never called.
        if (num <= 0 || callback == null || database == null) {
            TrackLog.log(TAG, "num is <= 0 or callback is null");
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (database == null) {
                    return;
                }
                try {
                    final List<Request> list = database.requestDao().queryLimit(num);
                    for (Request item : list) {
                        if (!jsonutil.JsonValidator.isJson(item.json)) {
                            item.json = jsonutil.JsonConverter.convert(item.json);
                        }
                    }
                    common.CallbackPoster.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(list);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void queryById(final String bussinessId, final QueryCallback callback) {
        if (TextUtils.isEmpty(bussinessId) || callback == null || database == null) {
            TrackLog.log(TAG, "requestId is empty or callback is null");
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (database == null) {
                    return;
                }
                try {
                    // The result is a list rather than a single row; it gets the same json repair
                    // and posting as queryAll.
                    final List<Request> list = database.requestDao().queryById(bussinessId);
                    for (Request item : list) {
                        if (!jsonutil.JsonValidator.isJson(item.json)) {
                            item.json = jsonutil.JsonConverter.convert(item.json);
                        }
                    }
                    common.CallbackPoster.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(list);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void init(Context applicationContext) {
        try {
            // The application context is taken from whatever context is passed, and the file name
            // is fixed. If build throws, database stays null and every later operation does
            // nothing.
            database = Room.databaseBuilder(applicationContext.getApplicationContext(),
                            SecurityDatabase.class, "security_tracker_database")
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
