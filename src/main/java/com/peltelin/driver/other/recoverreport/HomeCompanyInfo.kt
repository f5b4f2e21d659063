package com.peltelin.driver.other.recoverreport

/**
 * The recover-report timer's settings.
 */
object HomeCompanyInfo {

    /** Seconds between two saves, as the "recover_report" store holds it; 0 when unset. */
    fun refreshInterval(): Int = RecoverReportCache.store.getInt(RecoverReportCache.KEY_REFRESH_INTERVAL, 0)
}
