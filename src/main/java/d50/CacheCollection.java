/*
 * Holds timestamped items in a concurrent queue in arrival order, and filters each insert by a
 * minimum spacing and by a same-timestamp check. Both checks compare against lastAdded, which
 * records only items that were actually queued. After each accepted insert, the queue and
 * expiryMillis are passed to CommonUtils.removeExpired. Readers can copy the items, drain them,
 * select them by a time window or take the newest N.
 */
package d50;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didichuxing.tracklib.model.hundredfiftyoneenkeaxpl_2;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import q50.CommonUtils;
import q50.LogUtils;

/**
 * 缓存集合，可设置条目有效期、时间间隔、是否允许重复
 */
public class CacheCollection<T extends hundredfiftyoneenkeaxpl_2> {
    public static final String TAG = "CacheCollection";

    public Queue<T> queue = new ConcurrentLinkedQueue<>();

    public long expiryMillis;

    public T lastAdded;

    public boolean allowDuplicate;

    /**
     * 0 or less turns the spacing check in isOutOfInterval off.
     */
    public long interval = 0;

    /** 指定有效期 */
    public CacheCollection(long expiryMillis) {
        this(expiryMillis, true);
    }

    /**
     * 指定有效期和是否允许重复添加
     */
    public CacheCollection(long expiryMillis, boolean allowDuplicate) {
        this.expiryMillis = expiryMillis;
        this.allowDuplicate = allowDuplicate;
    }

    /** 清空 */
    public void clear() {
        queue.clear();
    }

    /** 返回所有条目的副本 */
    public List<T> getAll() {
        return new ArrayList<>(queue);
    }

    /** 限制两次添加间隔 */
    public void setInterval(long interval) {
        this.interval = interval;
    }

    /**
     * 向缓存添加条目
     *
     */
    @SuppressWarnings("Duplicates")
    public void add(final T data) {
        if (data == null) {
            return;
        }

        // The spacing check runs before the duplicate check, and an item whose timestamp equals
        // lastAdded passes the spacing check because its difference is 0.
        if (!isOutOfInterval(data)) {
            return;
        }

        if (isNotDuplicate(data)) {
            queue.add(data);
            // Pruning runs only after an accepted insert, not on reads, so stale items can remain
            // until the next successful add.
            CommonUtils.removeExpired(queue, expiryMillis);
            lastAdded = data;
        }
    }

    public boolean isEmpty() {
        return queue.isEmpty();
    }

    public long getExpiryMillis() {
        return expiryMillis;
    }

    @Nullable
    public T getLastAdded() {
        return lastAdded;
    }

    /** true的时候可以添加重复条目 */
    public void setAllowDuplicate(boolean allowDuplicate) {
        this.allowDuplicate = allowDuplicate;
    }

    public long getInterval() {
        return interval;
    }

    /**
     * 缓存的最早的条目是否超过了某个时长
     */
    public boolean isExpired(long limit) {
        T first = peek();
        // Ages the head, which is the oldest item, against the wall clock; an empty cache never
        // counts as expired.
        return first != null && System.currentTimeMillis() - first.getTimeStamp() >= limit;
    }

    /**
     * 查询某个时间段的数据
     *
     */
    public List<T> getInRange(long startMs, long endMs) {
        LogUtils.logDebug("[" + TAG + "] startMillis: " + startMs + " endMillis: " + endMs
                + " size: " + queue.size());

        List<T> results = new LinkedList<>();

        // Non-positive or reversed bounds give an empty list; the window is half-open, so start
        // 1000 and end 2000 include 1000 but exclude 2000.
        if (startMs <= 0 || endMs <= 0) {
            return results;
        }

        if (endMs <= startMs) {
            return results;
        }

        for (T k : queue) {
            if (k.getTimeStamp() >= startMs && k.getTimeStamp() < endMs) {
                results.add(k);
            }
        }

        return results;
    }

    public int size() {
        return queue.size();
    }

    /**
     * 取出并删除所有条目
     */
    public List<T> drainAll() {
        List<T> result = new LinkedList<>();

        T t;
        while((t = queue.poll()) != null) {
            result.add(t);
        }

        return result;
    }

    public final boolean isNotDuplicate(@NonNull T item) {
        // Only the most recent accepted item is compared, so a timestamp that matches an earlier
        // item can still be queued again.
        return allowDuplicate || lastAdded == null || item.getTimeStamp() != lastAdded.getTimeStamp();
    }

    public T peek() {
        return queue.peek();
    }

    public List<T> getLast(int lastNum) {
        // lastNum must not be negative, since ArrayList rejects a negative initial capacity; with
        // 5 items and lastNum 3, start is 2 and the items at positions 3 to 5 are kept.
        List<T> results = new ArrayList<>(lastNum);

        int size = queue.size();
        int start = size - lastNum;
        if (start < 0) start = 0;

        int index = 0;
        for (T t : queue) {
            index++;
            if (index > start) {
                results.add(t);
            }
        }

        return results;
    }

    public final boolean isOutOfInterval(@NonNull T item) {
        // With interval 1000 and the last item at 5000, a new item at 5600 is refused and one at
        // 6000 is accepted; one at 4000 is also accepted, because a zero or negative difference
        // always passes.
        if (interval <= 0 || lastAdded == null) {
            return true;
        }
        long diff = item.getTimeStamp() - lastAdded.getTimeStamp();
        return diff <= 0 || diff >= interval;
    }

    public void setExpiryMillis(long expiryMillis) {
        this.expiryMillis = expiryMillis;
    }
}
