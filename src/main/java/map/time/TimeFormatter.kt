/*
 * Formats a second count as whole minutes plus remaining seconds through a localized format
 * string, clamping negatives to 0.
 */
package map.time

import com.didi.sdk.business.api.BusinessContextProvider
import java.util.concurrent.TimeUnit

object TimeFormatter {

    @JvmStatic
    fun formatMinuteSecond(timeUnitSecond: Long): String {
        val timeUnitSecondVal = if (timeUnitSecond < 0) 0L else timeUnitSecond

        return String.format(
            BusinessContextProvider.getBusinessContext().appContext
                .getString(com.didi.sdk.foundation.map.R.string.common_txt_minute_second),
            TimeUnit.SECONDS.toMinutes(timeUnitSecondVal),
            timeUnitSecondVal - TimeUnit.MINUTES.toSeconds(TimeUnit.SECONDS.toMinutes(timeUnitSecondVal))
        )
    }
}
