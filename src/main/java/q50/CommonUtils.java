/*
 * Prunes the queue in place through its iterator, so the queue must support Iterator.remove.
 */
package q50;

import com.didichuxing.tracklib.model.hundredfiftyoneenkeaxpl_2;

import java.util.Iterator;
import java.util.Queue;

/**
 * Helpers of the tracker's caches.
 */
public class CommonUtils {

    /** Drops the entries expiryMillis old or older from the queue. */
    public static <T extends hundredfiftyoneenkeaxpl_2> void removeExpired(Queue<T> queue, long expiryMillis) {
        long now = System.currentTimeMillis();
        for (Iterator<T> it = queue.iterator(); it.hasNext(); ) {
            // An entry exactly expiryMillis old goes too: 5000 ms old with expiryMillis 5000 gives
            // 5000 >= 5000.
            if (now - it.next().getTimeStamp() >= expiryMillis) {
                it.remove();
            }
        }
    }
}
