/*
 * Checks formatting seconds as whole minutes plus the leftover seconds, with no hours unit, and
 * negative input shown as zero.
 */
package map.time

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TimeFormatterTest {

    @Test
    fun minutesAndTheSecondsLeftOver() {
        assertEquals("2 min 5 sec", TimeFormatter.formatMinuteSecond(125))
        // 3725 seconds stay 62 min 5 sec rather than rolling over into hours.
        assertEquals("62 min 5 sec", TimeFormatter.formatMinuteSecond(3725))
        assertEquals("0 min 0 sec", TimeFormatter.formatMinuteSecond(-3))
    }
}
