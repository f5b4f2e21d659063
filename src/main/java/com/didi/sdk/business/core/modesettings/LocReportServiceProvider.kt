/*
 * Lets callers take a () -> LocationReportBusinessService dependency instead of calling
 * getInstance() themselves.
 */
package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.core.locationreport.api.LocationReportBusinessService

object LocReportServiceProvider : () -> LocationReportBusinessService {
    override fun invoke(): LocationReportBusinessService {
        // Re-fetched on each invoke(), so no result is kept.
        return LocationReportBusinessService.getInstance()
    }
}
