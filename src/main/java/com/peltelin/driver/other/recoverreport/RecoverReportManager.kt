/*
 * Records a heartbeat timestamp: start() schedules a task that writes the current Unix time in
 * seconds to RecoverReportCache at once and then at a fixed rate, and any later start() call only
 * logs and returns.
 */
package com.peltelin.driver.other.recoverreport

import com.didi.sdk.business.api.LogHolder
import com.didi.sdk.tools.utils.Schedulers
import java.util.concurrent.atomic.AtomicBoolean

object RecoverReportManager {

    private val _initFlag = AtomicBoolean(false)

    private val mRunnable = object : Runnable {
        override fun run() {
            val lastTime = System.currentTimeMillis() / 1000
            RecoverReportCache.saveTimestamp(lastTime)
            LogHolder.getLogger().info("RecoverReportManager -> ", "更新本地时间戳（轮询）：lastTime = $lastTime")
        }
    }

    fun start() {
        if (_initFlag.get()) {
            LogHolder.getLogger().info("RecoverReportManager -> ", "already init")
            return
        }
        _initFlag.set(true)
        LogHolder.getLogger().info("RecoverReportManager -> ", "startTimer")
        // 轮询间隔（秒），至少 15 秒
        val recoverReportTimerInterval: Int = 15.coerceAtLeast(HomeCompanyInfo.refreshInterval())
        // The interval goes to milliseconds: a refresh interval of 10 is raised to 15, giving
        // 15000 ms, while 30 gives 30000 ms; the zero initial delay saves one timestamp right
        // away.
        Schedulers.scheduleAtFixedRate(
            mRunnable, 0L,
            (recoverReportTimerInterval * 1000L)
        )
    }
}
