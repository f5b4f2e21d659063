/*
 * Watches three order events with delayed timers and reports any that don't finish in time:
 * clearing the broadcast-order cache, showing the broadcast-order page and showing the
 * order-serving page. Timeouts come from a remote toggle, which is read when the companion
 * initializes and re-applied on every change; a timeout of 0 turns that check off. Each start
 * method records the oid, takes snapshots where needed and posts a fixed Runnable through
 * Schedulers. Each stop method cancels that Runnable. If a Runnable fires, its report method sends
 * two tracking events tagged with type 1, 2 or 3. All state lives in companion fields shared by
 * every caller, and serving-page tracking also listens to activity creation so that the page
 * appearing ends its timer.
 */
package com.didi.sdk.business.core.broadorder.track

import annotations.ApiEntry
import android.app.Activity
import android.app.Application
import android.os.Bundle
import assist.AssistWindowManager
import com.didi.sdk.business.api.AppContextProvider
import com.didi.sdk.business.api.LogHolder
import com.didi.sdk.business.api.OmegaTracker
import com.didi.sdk.business.api.OrderPageChecker
import com.didi.sdk.business.api.ToggleApi
import com.didi.sdk.business.api.ToggleService
import com.didi.sdk.tools.utils.ActivityUtils
import com.didi.sdk.tools.utils.Schedulers
import com.didi.sdk.tools.utils.TextUtil
import com.didichuxing.apollo.sdk.IToggle
import router.OrderPageRouter

class BroadOrderTechOmegaUtil {

    /**
     * The companion passes itself to the toggle service as the change listener and to the
     * Application as the lifecycle callback, so one object receives both kinds of notification.
     */
    companion object : ToggleApi.OnToggleChangedListener, Application.ActivityLifecycleCallbacks {

        private const val TAG = "HhBroadOrderTechOmegaUtil -> "

        /**
         * Timeouts are stored in milliseconds, converted from toggle params in seconds. A value of
         * 0 or less disables the matching check.
         */
        private var orderCacheTimeout = 0L
        private var orderCacheTimeoutV2 = 0L
        private var broadOrderPageShowTimeout = 0L
        private var orderServingPageShowTimeout = 0L
        /**
         * The V1 and V2 cache tasks share this oid, so a later start call overwrites the oid that
         * both pending tasks will report.
         */
        private var trackingOrderCacheOid: String? = null  // 正在监控的订单
        private var trackingBroadOrderPageOid: String? = null  // 正在监控的订单
        private var trackingOrderServingPageOid: String? = null  // 正在监控的订单
        /**
         * These flags are snapshots taken when tracking starts and are sent with the later report.
         * They keep their old values if a snapshot attempt throws.
         */
        private var trackingBroadOrderPageAppOnBackground = false
        private var trackingBroadOrderPageAssistWindowShowing = false
        private var trackingOrderServingPageAppOnBackground = false
        private var trackingOrderServingPageAssistWindowShowing = false

        /**
         * Each task is a single Runnable instance so removeCallbacks can cancel it by identity.
         * Each task reads the oid and timeout fields when it fires, not when it is posted, so a
         * toggle change in between alters the reported limit.
         */
        private val trackOrderCacheTask = Runnable {
            reportOrderCacheTimeout(trackingOrderCacheOid, orderCacheTimeout)
        }

        private val trackOrderCacheTaskV2 = Runnable {
            reportOrderCacheTimeout(trackingOrderCacheOid, orderCacheTimeoutV2)
        }

        private val trackBroadOrderPageShowTask = Runnable {
            reportBroadOrderPageShowTimeout(trackingBroadOrderPageOid, broadOrderPageShowTimeout)
        }

        private val trackOrderServingPageShowTask = Runnable {
            reportOrderServingPageShowTimeout(trackingOrderServingPageOid, orderServingPageShowTimeout)
        }

        /**
         * Runs on first access to the companion. The toggle's current state is applied at once, so
         * timeouts are set before any start call.
         */
        init {
            ToggleService.getInstance()
                .getToggle("kfdriver_mixing_err_report", false, this)
                .run { applyToggleConfig(this) }
        }

        @ApiEntry
        @JvmStatic
        fun onAssistWindowStateChanged(isFloatWindowVisible: Boolean, isAppBackGround: Boolean) {
            // Currently a no-op.
        }

        @ApiEntry
        @JvmStatic
        fun onOpenFromBackgroundChanged(isOpenFromBackground: Boolean) {
            // Currently a no-op.
        }

        /**
         * Unregistering first keeps repeated start calls from adding the companion to the
         * Application's callback list more than once, which would deliver onActivityCreated twice.
         */
        private fun registerLifecycleCallbacks() {
            unregisterLifecycleCallbacks()
            AppContextProvider.getInstance().getApplication()
                .registerActivityLifecycleCallbacks(this)
        }

        private fun unregisterLifecycleCallbacks() {
            AppContextProvider.getInstance().getApplication()
                .unregisterActivityLifecycleCallbacks(this)
        }

        @ApiEntry
        @JvmStatic
        fun startOrderCacheTracking(oid: String?) {
            val trackOid = oid
            // A null or empty oid returns before the field is cleared, so any earlier tracking
            // stays as it was.
            if (TextUtil.isEmpty(trackOid)) return
            // Cleared up front so that when both V1 and V2 are disabled, no stale oid remains from
            // an earlier start.
            trackingOrderCacheOid = null
            if (orderCacheTimeout > 0) {
                LogHolder.getLogger().info(TAG + "开始监控：播单缓存清理超时异常 $oid")
                trackingOrderCacheOid = trackOid
                // Removing before posting leaves at most one pending copy, so calling start again
                // restarts the countdown.
                Schedulers.removeCallbacks(trackOrderCacheTask)
                Schedulers.postDelayed(
                    trackOrderCacheTask,
                    orderCacheTimeout
                )
            } else {
                LogHolder.getLogger().info(TAG + "播单缓存清理超时监控未启用")
            }
            // V2 runs as its own timer for the same oid. For example, with V1 at 5000 and V2 at
            // 10000, an uncleared cache is reported at 5 s and again at 10 s.
            if (orderCacheTimeoutV2 > 0) {
                LogHolder.getLogger().info(TAG + "开始监控V2：播单缓存清理超时异常 $oid")
                trackingOrderCacheOid = trackOid
                Schedulers.removeCallbacks(trackOrderCacheTaskV2)
                Schedulers.postDelayed(
                    trackOrderCacheTaskV2,
                    orderCacheTimeoutV2
                )
            } else {
                LogHolder.getLogger().info(TAG + "播单缓存清理超时监控V2未启用")
            }
        }

        @ApiEntry
        @JvmStatic
        fun stopOrderCacheTracking(oid: String?) {
            LogHolder.getLogger().info(TAG + "停止监控：播单缓存清理超时异常")
            Schedulers.run {
                removeCallbacks(trackOrderCacheTask)
                removeCallbacks(trackOrderCacheTaskV2)
            }
        }

        private fun reportOrderCacheTimeout(oid: String?, timeoutLimit: Long) {
            val trackOid = oid
            // The limit passed in is the current field value, so a toggle change to 0 after
            // posting silences the report.
            if (timeoutLimit <= 0) {
                LogHolder.getLogger().info(TAG + "播单缓存清理超时监控未启用")
                return
            }
            if (TextUtil.isEmpty(trackOid)) return
            LogHolder.getLogger().info(TAG + "播单缓存超时（$timeoutLimit）未清理!!!")
            // Type 1 marks a cache-clearing timeout, and the limit is sent in milliseconds.
            val params = mapOf(
                "oid" to trackOid,
                "type" to 1,
                "bo_cache_timeout" to timeoutLimit
            )
            // The same params go out under both event names.
            OmegaTracker.getInstance().trackEvent("tech_broadorder_err", params)
            OmegaTracker.getInstance().trackEvent("hh_broadorder_err_bt", params)
            // applyToggleConfig never leaves a positive V2 equal to V1, so equality means this
            // call came from the V1 task.
            if (timeoutLimit == orderCacheTimeout) {
                Schedulers.removeCallbacks(trackOrderCacheTask)
            }
        }

        @ApiEntry
        @JvmStatic
        fun startBroadOrderPageTrack(oid: String?) {
            // The enabled check comes before the oid check, so a disabled monitor ignores every
            // oid and keeps the previous tracking fields.
            if (broadOrderPageShowTimeout <= 0) {
                LogHolder.getLogger().info(TAG + "播单页拉起异常监控未启用")
                return
            }

            val trackOid = oid
            if (TextUtil.isEmpty(trackOid)) return
            LogHolder.getLogger().info(TAG + "开始监控：播单页拉起异常 $oid")
            trackingBroadOrderPageOid = trackOid

            // runCatching swallows any failure from the context or assist window lookup. On
            // failure the flags keep their previous values.
            runCatching {
                val context = AppContextProvider.getInstance().getAppContext()
                trackingBroadOrderPageAppOnBackground = ActivityUtils.AppState.isAppOnBackground(context)
                trackingBroadOrderPageAssistWindowShowing = AssistWindowManager.getWindow().isShowing()
            }
            Schedulers.removeCallbacks(trackBroadOrderPageShowTask)
            Schedulers.postDelayed(
                trackBroadOrderPageShowTask,
                broadOrderPageShowTimeout
            )
        }

        @ApiEntry
        @JvmStatic
        fun stopBroadOrderPageTrack(oid: String?) {
            LogHolder.getLogger().info(TAG + "停止监控：播单页拉起异常")
            // Clearing the oid together with cancelling the task means nothing from this tracking
            // is reported later.
            trackingBroadOrderPageOid = null
            Schedulers.removeCallbacks(trackBroadOrderPageShowTask)
        }

        /**
         * The gate here is the configured broadOrderPageShowTimeout, not the timeoutLimit
         * argument.
         */
        @ApiEntry
        @JvmStatic
        fun reportBroadOrderPageShowTimeout(oid: String?, timeoutLimit: Long) {
            if (broadOrderPageShowTimeout <= 0) {
                LogHolder.getLogger().info(TAG + "播单页拉起异常监控未启用")
                return
            }
            val trackOid = oid
            if (TextUtil.isEmpty(trackOid)) return
            LogHolder.getLogger().info(TAG + "播单页拉起失败!!!（oid：$trackOid，超时时间：$timeoutLimit）")
            // A caller passing a limit of 0 or less gets the app and window state as it is now,
            // instead of the snapshot taken at start.
            if (timeoutLimit <= 0) {
                // 更新 trackingBroadOrderPageAppOnBackground 和 trackingBroadOrderPageAssistWindowShowing
                runCatching {
                    val context = AppContextProvider.getInstance().getAppContext()
                    trackingBroadOrderPageAppOnBackground = ActivityUtils.AppState.isAppOnBackground(context)
                    trackingBroadOrderPageAssistWindowShowing = AssistWindowManager.getWindow().isShowing()
                }
            }
            val params = mapOf(
                "oid" to trackOid,
                "type" to 2,
                "bo_show_timeout" to timeoutLimit,
                "is_background" to trackingBroadOrderPageAppOnBackground,
                "is_as_window_showing" to trackingBroadOrderPageAssistWindowShowing
            )
            OmegaTracker.getInstance().trackEvent("tech_broadorder_err", params)
            OmegaTracker.getInstance().trackEvent("hh_broadorder_err_bt", params)
            // Reset after reporting, so a pending task is dropped and the next start begins fresh.
            trackingBroadOrderPageOid = null
            Schedulers.run {
                removeCallbacks(trackBroadOrderPageShowTask)
            }
        }

        @ApiEntry
        @JvmStatic
        fun startOrderServingPageTrack(oid: String?) {
            // Nothing is registered or posted when the check is disabled.
            if (orderServingPageShowTimeout <= 0) {
                LogHolder.getLogger().info(TAG + "行程中页拉起异常监控未启用")
                return
            }

            val trackOid = oid
            if (TextUtil.isEmpty(trackOid)) return
            LogHolder.getLogger().info(TAG + "开始监控：行程中页拉起异常 $oid")
            trackingOrderServingPageOid = trackOid

            runCatching {
                val context = AppContextProvider.getInstance().getAppContext()
                trackingOrderServingPageAppOnBackground = ActivityUtils.AppState.isAppOnBackground(context)
                trackingOrderServingPageAssistWindowShowing = AssistWindowManager.getWindow().isShowing()
            }

            Schedulers.removeCallbacks(trackOrderServingPageShowTask)
            Schedulers.postDelayed(
                trackOrderServingPageShowTask,
                orderServingPageShowTimeout
            )
            // Registered after posting so that onActivityCreated can stop this timer once the
            // serving page appears.
            registerLifecycleCallbacks()
        }

        @ApiEntry
        @JvmStatic
        private fun stopOrderServingPageTrack(oid: String?) {
            LogHolder.getLogger().info(TAG + "停止监控：行程中页拉起异常 $oid")
            trackingOrderServingPageOid = null
            Schedulers.removeCallbacks(trackOrderServingPageShowTask)
            unregisterLifecycleCallbacks()
        }

        @ApiEntry
        @JvmStatic
        private fun reportOrderServingPageShowTimeout(oid: String?, timeoutLimit: Long) {
            // Unregisters before any early return, so the lifecycle callback is removed even when
            // the check is disabled or the oid is empty.
            unregisterLifecycleCallbacks()
            if (orderServingPageShowTimeout <= 0) {
                LogHolder.getLogger().info(TAG + "行程中页拉起异常监控未启用")
                return
            }
            val trackOid = oid
            if (TextUtil.isEmpty(trackOid)) return
            LogHolder.getLogger().info(TAG + "行程中页拉起失败!!!（oid：$trackOid，超时时间：$timeoutLimit）")
            // Type 3 marks a serving-page timeout and carries the state snapshot taken by
            // startOrderServingPageTrack.
            val params = mapOf(
                "oid" to trackOid,
                "type" to 3,
                "os_show_timeout" to timeoutLimit,
                "is_background" to trackingOrderServingPageAppOnBackground,
                "is_as_window_showing" to trackingOrderServingPageAssistWindowShowing
            )
            OmegaTracker.getInstance().trackEvent("tech_broadorder_err", params)
            OmegaTracker.getInstance().trackEvent("hh_broadorder_err_bt", params)
            trackingOrderServingPageOid = null
            Schedulers.run {
                removeCallbacks(trackOrderServingPageShowTask)
            }
        }

        override fun onToggleChanged(toggle: IToggle) {
            applyToggleConfig(toggle)
        }

        /**
         * When the toggle is off, every timeout is zeroed. Pending tasks are not rescheduled; they
         * only read the new values when they fire.
         */
        private fun applyToggleConfig(toggle: IToggle) {
            if (toggle.allow()) {
                // A missing experiment or param yields 0, and seconds become milliseconds, so a
                // param of 30 gives 30000.
                orderCacheTimeout = (toggle.getExperiment()?.getParam("broadorder_cache_timeout", 0) ?: 0) * 1000L
                orderCacheTimeoutV2 = (toggle.getExperiment()?.getParam("broadorder_cache_timeout_v2", 0) ?: 0) * 1000L
                // Equal positive V1 and V2 would report the same timeout twice, so V2 is turned
                // off. For example, 30 and 30 leave V1 at 30000 and V2 at 0.
                if (orderCacheTimeoutV2 > 0 && orderCacheTimeoutV2 == orderCacheTimeout) {
                    orderCacheTimeoutV2 = 0L
                    LogHolder.getLogger().info(TAG + "播单缓存清理超时监控V2因超时时间与V1相同，已禁用！！！")
                }
                broadOrderPageShowTimeout = (toggle.getExperiment()?.getParam("broadorder_show_timeout", 0) ?: 0) * 1000L
                orderServingPageShowTimeout = (toggle.getExperiment()?.getParam("orderserving_show_timeout", 0) ?: 0) * 1000L
            } else {
                orderCacheTimeout = 0L
                orderCacheTimeoutV2 = 0L
                broadOrderPageShowTimeout = 0L
                orderServingPageShowTimeout = 0L
            }

            // Logs the resulting state of each check after every toggle update.
            if (orderCacheTimeout > 0) {
                LogHolder.getLogger().info(TAG + "播单缓存清理超时监控已开启，超过${orderCacheTimeout}毫秒未清理时上报")
            } else {
                LogHolder.getLogger().info(TAG + "播单缓存清理超时监控已禁用")
            }
            if (orderCacheTimeoutV2 > 0) {
                LogHolder.getLogger().info(TAG + "播单缓存清理超时监控V2已开启，超过${orderCacheTimeoutV2}毫秒未清理时上报")
            } else {
                LogHolder.getLogger().info(TAG + "播单缓存清理超时监控V2已禁用")
            }
            if (broadOrderPageShowTimeout > 0) {
                LogHolder.getLogger().info(TAG + "播单页拉起异常监控已开启，超过${broadOrderPageShowTimeout}毫秒未打开时上报")
            } else {
                LogHolder.getLogger().info(TAG + "播单页拉起异常监控已禁用")
            }
            if (orderServingPageShowTimeout > 0) {
                LogHolder.getLogger().info(TAG + "行程中页拉起异常监控已开启，超过${orderServingPageShowTimeout}毫秒未打开时上报")
            } else {
                LogHolder.getLogger().info(TAG + "行程中页拉起异常监控已禁用")
            }
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // Either checker recognizing the serving page ends tracking. Tracking is stopped with
            // the current oid, which is used only in the log.
            if (OrderPageRouter.getInstance().isOrderServingPage(activity) || OrderPageChecker.getInstance().isOrderServingPage(activity)) {
                stopOrderServingPageTrack(trackingOrderServingPageOid)
            }
        }

        /**
         * The remaining callbacks are empty because only activity creation matters for
         * serving-page tracking.
         */
        override fun onActivityStarted(activity: Activity) {

        }

        override fun onActivityResumed(activity: Activity) {

        }

        override fun onActivityPaused(activity: Activity) {

        }

        override fun onActivityStopped(activity: Activity) {

        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

        }

        override fun onActivityDestroyed(activity: Activity) {

        }

    }
}
