/*
 * Keeps non-null items in insertion order up to a fixed capacity. Each add drops the oldest
 * entries from the head until there is room, reports each dropped one to the optional listener,
 * and then appends the new item at the tail; the other methods read either end, copy the contents
 * or drain them.
 */
package d50;

import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedList;
import java.util.List;

/**
 * 有最大容量限制，超过容量则自动删除最早的条目
 */
public class BoundedQueue<T> {

    public interface EvictionListener<T> {
        void onEvicted(T item);
    }

    public EvictionListener<T> evictionListener;

    public Deque<T> items = new LinkedList<>();

    public int capacity;

    /**
     * A non-positive capacity leaves the field at 0, so each add first empties the queue and at
     * most one item is ever kept.
     */
    public BoundedQueue(int capacity) {
        if (capacity > 0) {
            this.capacity = capacity;
        }
    }

    public BoundedQueue(int capacity, EvictionListener<T> evictionListener) {
        this(capacity);
        if (evictionListener != null) {
            this.evictionListener = evictionListener;
        }
    }

    public void clear() {
        items.clear();
    }

    /**
     * Null items are ignored, which lets drainAll treat a null peek as the end; with capacity 3
     * and three items held, an add evicts the oldest and three remain.
     */
    public void add(final T item) {
        if (item == null) {
            return;
        }

        // 达到容量时移除最早的条目，并通知监听者
        while (!items.isEmpty() && items.size() >= capacity) {
            T evicted = items.poll();
            if (evictionListener != null) {
                evictionListener.onEvicted(evicted);
            }
        }

        items.add(item);
    }

    public List<T> toList() {
        return new ArrayList<>(items);
    }

    public T peek() {
        return items.peek();
    }

    public T getLast() {
        return items.peekLast();
    }

    public int size() {
        return items.size();
    }

    public List<T> drainAll() {
        List<T> result = new ArrayList<>(items.size());
        while (items.peek() != null) {
            T t = items.poll();
            result.add(t);
        }
        return result;
    }

    public T pollFirst() {
        return items.pollFirst();
    }
}
