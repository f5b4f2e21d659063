/*
 * Tests DatabaseManager, which runs inserts, updates, queries and deletes on its executor and
 * hands query results to callbacks as lists. query pairs queryAll or queryLimit with drain, so the
 * results are collected before it returns. Its limit 0 means all rows, not none. The second test
 * shows that calls made before init, a zero limit and an empty business id never reach their
 * callbacks.
 */
package app.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.didichuxing.tracklib.cache.database.Request;
import com.peltelin.driver.app.HHDriverApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DatabaseManagerTest {

    private static Request request(String id, String businessId, String json) {
        Request r = new Request();
        r.requestId = id;
        r.businessId = businessId;
        r.json = json;
        return r;
    }

    /** Waits until the store's executor has run what was handed to it, then runs the callbacks. */
    private static void drain(DatabaseManager store) throws InterruptedException {
        CountDownLatch latch = new CountDownLatch(1);
        // This task runs after the work submitted before it, which the helper relies on, so its
        // countdown marks that work as done.
        store.executor.execute(latch::countDown);
        latch.await(10, TimeUnit.SECONDS);
        // Query callbacks reach the test only once the main looper has been idled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<Request> query(DatabaseManager store, int limit) throws InterruptedException {
        List<Request> out = new ArrayList<>();
        // A limit of 0 picks queryAll, because queryLimit drops a zero limit, as the second test
        // shows.
        if (limit == 0) {
            store.queryAll(out::addAll);
        } else {
            store.queryLimit(limit, out::addAll);
        }
        drain(store);
        return out;
    }

    @Test
    public void storesQueriesAndDeletesRequestsAfterInit() throws Exception {
        DatabaseManager store = new DatabaseManager();
        store.init(HHDriverApplication.getInstance());
        store.insert(request("r1", "b1", "{\"a\":1}"));
        store.insert(request("r2", "b2", "not json"));
        // The update replaces r1's json, matched by request id.
        store.update(request("r1", "b1", "{\"a\":2}"));

        List<Request> all = query(store, 0);
        assertEquals(2, all.size());
        // Rows come back in insert order, so r1 comes first, carrying its updated json.
        assertEquals("{\"a\":2}", all.get(0).json);
        // Text that is not JSON reaches the callback as a JSON string.
        assertEquals("\"not json\"", all.get(1).json);
        // A limit of 1 returns one of the two rows.
        assertEquals(1, query(store, 1).size());

        List<Request> byBusiness = new ArrayList<>();
        // queryById matches on business id, so b2 finds r2; it is queued before the delete and
        // still sees the row.
        store.queryById("b2", byBusiness::addAll);
        store.deleteById("r2");
        drain(store);
        assertEquals("r2", byBusiness.get(0).requestId);
        // After the delete only r1 remains.
        assertEquals(1, query(store, 0).size());
    }

    @Test
    public void callsBeforeInitOrWithBadArgumentsAreDropped() throws Exception {
        DatabaseManager store = new DatabaseManager();
        store.insert(request("r1", "b1", "{}"));
        // Before init this callback must never run; if it did, its throw would fail the test.
        store.queryAll(list -> { throw new AssertionError("no database yet"); });
        drain(store);
        // The insert before init opened no database.
        assertNull(store.database);

        store.init(HHDriverApplication.getInstance());
        store.queryLimit(0, list -> { throw new AssertionError("limit 0 is rejected"); });
        store.queryById("", list -> { throw new AssertionError("empty id is rejected"); });
        drain(store);
        // The insert made before init was dropped, not held for later, so the table is empty.
        assertEquals(0, query(store, 0).size());
    }
}
