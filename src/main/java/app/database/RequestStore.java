/*
 * Declares the request-cache operations; none of them returns a value, so query results arrive
 * only through QueryCallback.onSuccess as a list of Request rows.
 */
package app.database;

import android.content.Context;

import com.didichuxing.tracklib.cache.database.Request;

import java.util.List;

public interface RequestStore {

    interface QueryCallback {
        void onSuccess(List<Request> requestList);
    }

    void insert(Request request);
    void update(Request request);
    void queryAll(QueryCallback queryCallback);
    void deleteById(String requestId);
    void delete(Request request);
    void queryLimit(int limit, QueryCallback queryCallback);
    void queryById(String bussinessId, QueryCallback queryCallback);
    void init(Context applicationContext);

}
