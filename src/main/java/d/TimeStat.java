/*
 * Measures repeated timed intervals. start records the wall-clock time, and stop adds the elapsed
 * time to a running total, increments the count, recomputes the average and logs all three. Each
 * stop should follow a start, because startTime defaults to zero and would otherwise measure from
 * the epoch.
 */
package d;

import com.didi.sdk.logging.Logger;

/**
 * Only support simple periodic event statistics.
 */
public final class TimeStat {

    public String name;
    public long startTime;

    public long totalTime;
    public long count;
    public long avgTime;

    public final boolean enabled;

    public final Logger logger = com.didi.sdk.logging.LoggerFactory.getLogger("TimeStat");

    public TimeStat(String name) {
        enabled = true;
        this.name = name;
    }

    public void start() {
        startTime = System.currentTimeMillis();
    }

    public long stop() {
        long time = System.currentTimeMillis() - startTime;
        totalTime += time;
        count++;
        // Integer division truncates, so a 25 ms total over 2 calls gives 12. count is at least 1
        // here, so it never divides by zero.
        avgTime = totalTime / count;
        logger.log(name + ": total operation: " + count
                + ", process time: " + time + "ms, avg time: "
                + avgTime + "ms");
        return time;
    }

    public long getAvgTime() {
        return avgTime;
    }
}
