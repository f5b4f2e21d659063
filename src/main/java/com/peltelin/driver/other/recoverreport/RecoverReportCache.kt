/*
 * Both keys live in the one store, which HomeCompanyInfo also reads for the refresh interval.
 */
package com.peltelin.driver.other.recoverreport

import preference.PreferenceFactory

/**
 * The "recover_report" store: the last timestamp (epoch seconds) saved while serving, and the
 * refresh interval (seconds) of the timer.
 */
object RecoverReportCache {

    const val KEY_TIMESTAMP = "last_timestamp"
    const val KEY_REFRESH_INTERVAL = "refresh_interval"

    val store = PreferenceFactory.create("recover_report")

    fun saveTimestamp(seconds: Long) = store.putLong(KEY_TIMESTAMP, seconds)

    /**
     * Returns 0 when nothing has been saved yet.
     */
    fun getTimestamp(): Long = store.getLong(KEY_TIMESTAMP, 0L)
}
