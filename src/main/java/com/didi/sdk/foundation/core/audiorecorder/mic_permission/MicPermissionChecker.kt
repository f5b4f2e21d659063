/*
 * Checks whether the app holds microphone permission, shows a scene-specific tips dialog when it
 * does not, and tells the registered permission listeners about changes. At construction the
 * checker subscribes to login, online-state, order, recording-state and recording-error events,
 * and those events start or stop a 10-second polling task or run an immediate check. Each check
 * resolves a page, wraps the caller's callback in a CheckCallbackDelegate and routes the result
 * through it. The delegates share one grant state in a companion object, so a dialog and listener
 * broadcast happen only when the state changes, or when the caller forces a notification.
 */
package com.didi.sdk.foundation.core.audiorecorder.mic_permission

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.foundation.core.audiorecorder.AudioRecordBizHolder
import com.didi.sdk.foundation.core.audiorecorder.R
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordErrorListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordStateListener
import com.didi.sdk.foundation.core.audiorecorder.api.MicPermissionCheckCallback
import com.didi.sdk.foundation.core.audiorecorder.api.MicPermissionCheckScene
import com.didi.sdk.foundation.core.audiorecorder.call_state_receiver.CallStateReceiver
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizOnlineStateManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizOrderServingManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizPassportManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizViewServiceDelegate
import com.didi.sdk.tools.utils.ActivityUtils
import com.didi.sdk.tools.utils.Schedulers
import java.lang.ref.SoftReference

/**
 * description: 麦克风权限检测中心
 */
internal class MicPermissionChecker(
    private val _acquireTopActivity: () -> FragmentActivity?,
    private val _passportManager: BizPassportManagerDelegate,
    private val _onlineStateManager: BizOnlineStateManagerDelegate,
    private val _orderServingManager: BizOrderServingManagerDelegate,
    private val _bizViewService: BizViewServiceDelegate
) : AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager.OnlineStateChangedListener,
    AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager.LoginStateChangedListener,
    AudioRecordStateListener, AudioRecordErrorListener,
    AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.OrderOrStateChangedListener {

    companion object {

        /**
         * Tri-state grant value. Because it starts at UNKNOWN, the first granted or denied result
         * always counts as a change and is broadcast.
         */
        private const val PERMISSION_STATE_UNKNOWN = 0
        private const val PERMISSION_STATE_GRANTED = 1
        private const val PERMISSION_STATE_DENIED = 2

        /**
         * Polling period in milliseconds, which is 10 000 ms or 10 seconds.
         */
        private const val PERMISSION_CHECK_INTERVAL = 10 * 1000L

        /**
         * onError treats only these error numbers as a failed recording start. Any other error
         * number is ignored.
         */
        private val ERROR_CODE_OF_START_RECORD = arrayOf(15, 5, 6, 7, 8)

        @JvmStatic
        fun showSettingsTips(context: Context, showToast: (msg: String) -> Unit) {
            ActivityUtils.openAppSettings(context) {
                val tips = context.getString(R.string.hh_mic_permission_tips_go_settings)
                showToast(tips)
            }
        }

        /**
         * Labels the public scene ids 0 to 6 for log lines only. Any other value gets the
         * unknown-scene label.
         */
        private fun sceneName(@MicPermissionCheckScene scene: Int): String {
            return when (scene) {
                0 -> "默认场景"
                1 -> "出车前拦截场景"
                2 -> "听单中场景（无订单服务）"
                3 -> "订单服务中场景"
                4 -> "行程结束场景"
                5 -> "H5调用场景"
                6 -> "AI助手语音输入场景"
                else -> "未知场景"
            }
        }

        /**
         * Labels the internal scenes 1, 2, 3 and 6. Every other value, including 0 passed through
         * by mapScene, gets the fallback label.
         */
        internal fun mappedSceneName(@InternalMicPermisCheckScene scene: Int): String {
            return when (scene) {
                1 -> "出车前拦截映射场景"
                2 -> "听单中映射场景（无订单服务）"
                3 -> "订单服务中映射场景"
                6 -> "AI助手语音输入映射场景"
                else -> "未知映射场景"
            }
        }

        fun log(msg: String, e: Throwable? = null) {
            AudioRecordBizHolder.logger().log("MicPermissionChecker -> $msg", e)
        }
    }

    /**
     * Wraps the caller's callback for one check. It forwards the result first, then updates the
     * shared grant state, shows the tips dialog and notifies the listeners.
     */
    private class CheckCallbackDelegate(
        @InternalMicPermisCheckScene private val _scene: Int,
        private val _isForceNotify: Boolean,
        private val _callback: MicPermissionCheckCallback?,
        private val _curPage: FragmentActivity,
        private val _bizViewService: BizViewServiceDelegate,
        private val _onlineStateManager: BizOnlineStateManagerDelegate
    ) : MicPermissionCheckCallback {

        companion object {
            /**
             * Lives in the companion, so every delegate shares it. Polling, event-driven checks
             * and public calls therefore deduplicate against the same last-known state.
             */
            var curGrantState = PERMISSION_STATE_UNKNOWN
            /**
             * Holds only the most recent dialog, so a new result can dismiss it. Because the
             * reference is soft, the dialog may already be collected when dismissal is attempted.
             */
            private var latestTipsDialog: SoftReference<AudioRecordServiceConfig.AudioRecordBizManagers.BizViewService.BizDialog?>? =
                null

            fun dismissTipsDialog() {
                latestTipsDialog?.get()?.dismiss()
                latestTipsDialog = null
            }
        }

        /**
         * The caller's callback runs before the state update, so the caller is told the result
         * even when the broadcast is skipped as unchanged.
         */
        override fun onDenied() {
            log("${mappedSceneName(_scene)}麦克风权限状态：已禁止")
            _callback?.onDenied()
            updateGrantState(false)
        }

        override fun onGranted() {
            log("${mappedSceneName(_scene)}麦克风权限状态：已授权")
            _callback?.onGranted()
            updateGrantState(true)
        }

        /**
         * Example: the state is GRANTED and a non-forced poll sees granted again, so nothing is
         * shown or broadcast. A forced check with the same result still runs the dialog step and
         * the listeners.
         */
        private fun updateGrantState(isGranted: Boolean) {
            val newGrantState = if (isGranted) PERMISSION_STATE_GRANTED
            else PERMISSION_STATE_DENIED
            if (_isForceNotify || curGrantState != newGrantState) {
                curGrantState = newGrantState
                showTipsDialogIfNeed(isGranted)
                callbackListeners(isGranted)
            } else {
                log("取消批量回调麦克风权限状态（未变化：$isGranted，且非强制回调）:${mappedSceneName(_scene)}")
            }
        }

        private fun showTipsDialogIfNeed(isGranted: Boolean) {
            // Runs on every state change, including grants, so a denial dialog left on screen is
            // closed once permission is granted.
            dismissTipsDialog()
            var tipsDialog: AudioRecordServiceConfig.AudioRecordBizManagers.BizViewService.BizDialog? = null

            if (!isGranted) {
                val gotoSettings = { context: Context ->
                    showSettingsTips(
                        context
                    ) { msg -> _bizViewService.showToast(msg) }
                }

                // The internal scene picks the dialog variant, and each variant's action opens app
                // settings. Scenes without a branch show nothing and store null.
                tipsDialog = when (_scene) {
                    0 -> _bizViewService.showDefaultTipsDialog(_curPage, _scene) {
                        gotoSettings(_curPage)
                    }

                    1 -> _bizViewService.showBeforeDepartTipsDialog(_curPage, _scene) {
                        gotoSettings(_curPage)
                    }

                    // The listening scene also tells the online-state manager about the denial
                    // before the dialog appears.
                    2 -> {
                        _onlineStateManager.handleMicPermissionDenied()
                        _bizViewService.showListeningTipsDialog(_curPage, _scene) {
                            gotoSettings(_curPage)
                        }
                    }

                    3 -> {
                        _bizViewService.showOrderServingTipsDialog(_curPage, _scene) {
                            // Arms a check for when the page resumes, so the result after
                            // returning from settings comes back through this same delegate.
                            MicPermissionCheckFragment.checkPermissionOnResume(
                                _scene,
                                _curPage,
                                this@CheckCallbackDelegate,
                                AudioRecordBizHolder.logger()
                            )
                            gotoSettings(_curPage)
                        }
                    }

                    6 -> {
                        _bizViewService.showAiVoiceInputTipsDialog(_curPage, _scene) {
                            gotoSettings(_curPage)
                        }
                    }

                    else -> null
                }
                // Set only on denial. After a grant, latestTipsDialog stays null because
                // dismissTipsDialog has already cleared it.
                latestTipsDialog = SoftReference(tipsDialog)
            }
        }

        private fun callbackListeners(isGranted: Boolean) {
            // Listeners are invoked on the main thread with the new grant value, whatever thread
            // the check ran on.
            Schedulers.runOnMainThread {
                AudioRecordBizHolder.micPermissionListeners()
                    .forEach { listener ->
                        listener.invoke(isGranted)
                    }
            }
        }

    }

    /**
     * A single lazily created Runnable, so postDelayed and removeCallbacks act on the same
     * instance and stopping can cancel a pending poll.
     */
    private val _checkTask by lazy<Runnable> { Runnable { pollMicPermission() } }

    init {
        AudioRecordBizHolder.listenerManager().addOnlineStateChangedListener(this)
        AudioRecordBizHolder.listenerManager().addLoginStateChangedListener(this)
        AudioRecordBizHolder.listenerManager().addAudioRecordStateListener(this)
        AudioRecordBizHolder.listenerManager().addAudioRecordErrorListener(this)
        AudioRecordBizHolder.listenerManager().addOrderOrStateChangedListener(this)
    }

    /**
     * A failed recording start becomes a forced permission check in the order-serving scene. It is
     * skipped during a phone call or when there is no top page.
     */
    override fun onError(errNo: Int) {
        if (!ERROR_CODE_OF_START_RECORD.contains(errNo)) return
        if (CallStateReceiver.isInCall(AudioRecordBizHolder.appContext())) return
        val topPage = _acquireTopActivity()
        if (topPage == null) {
            log("录音启动失败(errCode=${errNo})，当做无麦克风权限处理 -> 当前页面为空，取消处理")
            return
        }
        log("录音启动失败(errCode=${errNo})，当做无麦克风权限处理")

        checkMicPermission(3, topPage, null, true)
    }

    /**
     * Prompts for permission rather than only checking it. If no page can be found, the caller
     * gets onDenied directly, and the shared state and dialogs stay untouched.
     */
    private fun performRequestMicPermission(
        @InternalMicPermisCheckScene scene: Int,
        activity: FragmentActivity?,
        callback: MicPermissionCheckCallback?,
        isForceNotify: Boolean
    ) {
        val finalPage = activity ?: _acquireTopActivity()
        if (finalPage == null) {
            log("取消触发请求麦克风权限（当前页面非FragmentActivity）：scene = ${mappedSceneName(scene)}, callback = $callback")
            callback?.onDenied()
            return
        }
        log("请求麦克风权限：scene = ${mappedSceneName(scene)}, callback = $callback, isForceNotify = $isForceNotify, finalPage = ${finalPage::class.java.name}")
        MicPermissionCheckFragment.requestMicPermission(
            scene, finalPage,
            createCallback(scene, isForceNotify, callback, finalPage)
        ) { _bizViewService.createPermissionFloatCardView(finalPage) }
    }

    private fun createCallback(
        @InternalMicPermisCheckScene scene: Int,
        isForceNotify: Boolean,
        callback: MicPermissionCheckCallback?,
        curPage: FragmentActivity
    ): MicPermissionCheckCallback {
        return CheckCallbackDelegate(scene, isForceNotify, callback, curPage, _bizViewService, _onlineStateManager)
    }

    /**
     * 检查是否有麦克风权限
     */
    fun hasMicPermission(): Boolean {
        // Queried against the application context, so the answer does not depend on which page is
        // on top.
        val hasPermission = MicPermissionCheckFragment.isMicPermissionGranted(AudioRecordBizHolder.appContext())
        log("查询麦克风权限：$hasPermission")
        return hasPermission
    }

    /**
     * Checks only and never prompts. The result goes through a delegate, so it updates the shared
     * state. With no page, only the caller is told onDenied.
     */
    private fun checkMicPermission(
        @InternalMicPermisCheckScene scene: Int,
        activity: FragmentActivity?,
        callback: MicPermissionCheckCallback?,
        isForceNotify: Boolean
    ) {
        val finalPage = activity ?: _acquireTopActivity()
        if (finalPage == null) {
            log("取消触发检查麦克风权限（当前FragmentActivity页面为空）：scene = ${mappedSceneName(scene)}, callback = $callback")
            callback?.onDenied()
            return
        }
        log("检查麦克风权限：scene = ${mappedSceneName(scene)}, callback = $callback, isForceNotify = $isForceNotify, finalPage = ${finalPage::class.java.name}")
        val privateCb = createCallback(scene, isForceNotify, callback, finalPage)
        if (hasMicPermission()) {
            privateCb.onGranted()
        } else {
            privateCb.onDenied()
        }
    }

    /**
     * Each run reschedules itself, so the chain continues only while login and online-cache
     * conditions hold. The first failed condition ends it. The scene is 3 while serving an order,
     * otherwise 2, and the check is not forced.
     */
    private fun pollMicPermission() {
        log("麦克风授权状态轮训任务触发")
        if (!canCheckMicPermission()) {
            log("麦克风授权状态轮训任务取消")
            return
        }
        checkMicPermission(
            if (_orderServingManager.isServing()) 3
            else 2,
            _acquireTopActivity(), null, false
        )
        log("麦克风授权状态轮训任务触发 -> 继续轮训")
        Schedulers.postDelayed(_checkTask, PERMISSION_CHECK_INTERVAL)
    }

    /**
     * Polling needs both a logged-in account and a cached online state.
     */
    private fun canCheckMicPermission(): Boolean {
        if (!_passportManager.isLogin()) {
            log("不能check麦克风授权状态（未登录）")
            return false
        }
        if (!_onlineStateManager.isOnlineCached()) {
            log("不能check麦克风授权状态（没有缓存）/没出车")
            return false
        }
        return true
    }

    /**
     * The first poll runs one interval after the call, not immediately.
     */
    private fun startPollingMicPermission() {
        log("开始定时任务（轮训麦克风授权状态）")
        Schedulers.postDelayed(_checkTask, PERMISSION_CHECK_INTERVAL)
    }

    /**
     * Removes the pending post of _checkTask, which breaks the self-rescheduling chain.
     */
    private fun stopPollingMicPermission() {
        log("停止定时任务（轮训麦克风授权状态）")
        Schedulers.removeCallbacks(_checkTask)
    }


    /**
     * Maps the public scene to an internal one and runs a non-forced check, so the dialog and
     * broadcast fire only on a state change.
     */
    fun triggerMicPermissionCheck(
        @MicPermissionCheckScene scene: Int,
        activity: FragmentActivity?,
        callback: MicPermissionCheckCallback?
    ) {
        val finalScene = mapScene(scene)
        log("触发检查麦克风权限：scene = ${sceneName(scene)}, mappedScene = ${mappedSceneName(finalScene)}, callback = $callback")
        checkMicPermission(finalScene, activity, callback, false)
    }

    /**
     * Always forced, so a user-initiated request shows the dialog and notifies listeners even when
     * the state has not changed.
     */
    fun requestMicPermission(
        @MicPermissionCheckScene scene: Int,
        activity: FragmentActivity?,
        callback: MicPermissionCheckCallback?
    ) {
        val finalScene = mapScene(scene)
        AudioRecordBizHolder.logger().info("触发请求麦克风权限：scene = ${sceneName(scene)}, mappedScene = ${mappedSceneName(finalScene)}, callback = $callback, curPage = ${activity?.javaClass?.name}")
        performRequestMicPermission(finalScene, activity, callback, true)
    }

    internal fun dismissTipsDialog() {
        CheckCallbackDelegate.dismissTipsDialog()
    }

    override fun onOnlineStateChanged(isOnline: Boolean, triggeredBySetOnline: Boolean) {
        // 手动出车时一定会触发麦克风权限检查
        log("${if (triggeredBySetOnline) "手动" else "自动"}${if (isOnline) "出车" else "收车"}成功")
        // Going online runs an immediate forced check when online was set manually or no order is
        // being served, then polling starts either way.
        if (isOnline) {
            if (triggeredBySetOnline || !_orderServingManager.isServing())
                checkMicPermission(2, _acquireTopActivity(), null, true)
            startPollingMicPermission()
        } else {
            // Going offline stops polling only when no order is being served and no online cache
            // is left.
            if (!_orderServingManager.isServing() && !_onlineStateManager.isOnlineCached())
                stopPollingMicPermission()
        }
    }

    override fun onLoginStateChanged(isLogin: Boolean) {
        val hasCache = _onlineStateManager.isOnlineCached()
        log("账户${if (isLogin) "已登录" else "已退登"}(${if (hasCache) "无录音缓存/已出车" else "有录音缓存/已收车"})")
        // Logging in with a cached online state runs a non-forced check and starts polling.
        // Logging out, or logging in without the cache, stops polling.
        if (isLogin && hasCache) {
            checkMicPermission(2, _acquireTopActivity(), null, false)
            startPollingMicPermission()
        } else {
            stopPollingMicPermission()
        }
    }

    override fun onOrderOrServiceStateChanged(order: AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.BizOrder) {
        // Only a valid order that is not completed starts polling. Other order changes leave
        // polling as it is.
        if (!order.isCompleted() && order.isValid()) {
            log("订单or服务状态变化（未完单） -> 触发轮训麦克风权限任务")
            startPollingMicPermission()
        }
    }

    override fun onAudioRecordPause() {
        // Pausing recording stops polling only when there is no cached online state.
        if (!_onlineStateManager.isOnlineCached())
            stopPollingMicPermission()
    }

    override fun onAudioRecordResume() {
        // Resuming recording follows the same rule as pausing: polling stops only without a cached
        // online state.
        if (!_onlineStateManager.isOnlineCached())
            stopPollingMicPermission()
    }

    override fun onAudioRecordStart() {
        // Starting recording always starts polling.
        startPollingMicPermission()
    }

    override fun onAudioRecordStop() {
        // Stopping recording also starts polling.
        startPollingMicPermission()
    }

    @InternalMicPermisCheckScene
    private fun mapScene(@MicPermissionCheckScene scene: Int): Int {
        // Example: trip-ended scene 4 maps to 2 when online, otherwise 1. H5 scene 5 maps to 3
        // while serving, 2 when online, otherwise 1. Every other id passes through unchanged.
        return when (scene) {
            // 行程结束场景
            4 -> {
                if (_onlineStateManager.isOnline()) 2
                else 1
            }

            // H5调用场景
            5 -> {
                if (_orderServingManager.isServing()) 3
                else if (_onlineStateManager.isOnline()) 2
                else 1
            }

            else -> scene
        }
    }

    /**
     * Marks ints that hold internal scene ids, which are the values mapScene returns.
     */
    @Retention(AnnotationRetention.RUNTIME)
    internal annotation class InternalMicPermisCheckScene
}
