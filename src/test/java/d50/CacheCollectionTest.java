/*
 * Checks the rules of CacheCollection.add. It drops an item too close in time to the last accepted
 * one or sharing its time stamp, and it evicts items older than the expiry window measured back
 * from now.
 */
package d50;

import static org.junit.Assert.assertEquals;

import com.didichuxing.tracklib.model.hundredfiftyoneenkeaxpl_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CacheCollectionTest {

    /**
     * Item reports its own time stamp, the value the cache's rules read.
     */
    private static final class Item extends hundredfiftyoneenkeaxpl_2 {
        final long ts;

        Item(long ts) {
            this.ts = ts;
        }

        @Override
        public long getTimeStamp() {
            return ts;
        }
    }

    @Test
    public void addKeepsTheIntervalDuplicateAndExpiryRules() {
        long now = System.currentTimeMillis();
        // The expiry window is 10 s and the minimum gap is 1 s.
        CacheCollection<Item> cache = new CacheCollection<>(10_000, false);
        cache.setInterval(1_000);
        Item old = new Item(now - 20_000);
        cache.add(old);
        cache.add(new Item(now - 19_500));   // inside the interval: dropped
        cache.add(new Item(now - 19_000));   // accepted; the first one has expired by now
        // Only this item lies inside the 10 s window, so it is the single one left.
        Item last = new Item(now - 5_000);
        cache.add(last);
        cache.add(new Item(now - 5_000));    // same time stamp: a duplicate
        List<Item> all = cache.getAll();
        assertEquals(1, all.size());
        assertEquals(last, all.get(0));
        // getInRange over the last 6 s returns that same item.
        assertEquals(all, cache.getInRange(now - 6_000, now));
    }
}
