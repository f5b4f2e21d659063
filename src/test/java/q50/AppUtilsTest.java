/*
 * Exercises static helpers of AppUtils and NumberUtils: a zip round trip, hex parsing, array
 * statistics, time checks, decimal scaling and trimming of a timed queue. Each assertion pins one
 * rule, including its edge cases for null, empty and negative input.
 */
package q50;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.didichuxing.tracklib.model.TimedData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Queue;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    @Test
    public void zipHoldsOneNamedEntryWithTheBytes() throws Exception {
        byte[] data = "some log text".getBytes();
        ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(AppUtils.compressZip(data, "log.txt")));
        ZipEntry entry = zip.getNextEntry();
        assertEquals("log.txt", entry.getName());
        // A 4-byte buffer is shorter than the 13 bytes of text, so the read must loop over several
        // chunks to return all of them.
        assertArrayEquals(data, AppUtils.readStream(zip, new byte[4]));
        assertNull(AppUtils.compressZip(null, "x"));
    }

    @Test
    public void hexStatsAndTimeRules() {
        assertArrayEquals(new byte[]{31, (byte) 0xAB}, AppUtils.hexToBytes("1fab"));
        assertNull(AppUtils.hexToBytes(""));
        // The result is max minus min: 4 - 1 = 3.
        assertEquals(3, AppUtils.getMaxDelta(new double[]{1, 4, 2}), 0);
        // All-negative input must give -1, so the maximum cannot start from 0.
        assertEquals(-1, AppUtils.getMax(new double[]{-3, -1, -2}), 0);
        assertEquals(0, AppUtils.getAverage(null), 0);
        assertEquals(1000, AppUtils.secondsToMillis(1.0005));
        assertTrue(AppUtils.isTimeout(System.currentTimeMillis(), 0));
        assertFalse(AppUtils.isOlderThanOneDay(0));
        // A stamp a full day back already counts as older.
        assertTrue(AppUtils.isOlderThanOneDay(System.currentTimeMillis() - 24 * 60 * 60 * 1000L));
        assertEquals(314, NumberUtils.scaleToInt(3.149, 2));
        // 3.149 scaled by 10^2 is 314.9, and both signs give 314 in size, so the fraction is cut
        // toward zero; flooring would give -315.
        assertEquals(-314, NumberUtils.scaleToInt(-3.149f, 2));
    }

    @Test
    public void expiredDataIsDroppedFromTheHeadOnly() {
        Queue<TimedData> queue = new ArrayDeque<>(Arrays.asList(
                new TimedData(0, 10), new TimedData(100, 10), new TimedData(5, 10)));
        // The head stamp 0 is dropped, and removal stops at stamp 100, so the older stamp 5 behind
        // it stays.
        AppUtils.removeExpired(queue, 50);
        assertEquals(2, queue.size());
        assertEquals(100, queue.peek().getTimeStamp());
        assertFalse(AppUtils.isCacheExpired(null, 0));
    }
}
