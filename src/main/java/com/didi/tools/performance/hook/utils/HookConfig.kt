/*
 * Decides whether three performance hooks are enabled, each from its own Apollo toggle key, and
 * nothing is cached between calls. A toggle whose allow flag is false disables its hook outright.
 * Otherwise a comma-separated device model list from the toggle's properties decides. The IO
 * thread count check and the thread-suspend abort hook treat the list under black_models as
 * exclusions. The IO thread count hook treats the list under white_models as the only models
 * allowed.
 */
package com.didi.tools.performance.hook.utils

import annotations.ApiEntry
import android.text.TextUtils
import com.didichuxing.apollo.sdk.Apollo
import com.didichuxing.apollo.sdk.IToggle
import device.DeviceUtils as DeviceInfo

class HookConfig {
    companion object {
        private const val HOOK_IO_THREAD_COUNT_CHECK = "hook_io_thread_count_check"
        private const val HOOK_IO_THREAD_COUNT = "hook_io_thread_count"
        private const val WHITE_MODELS = "white_models"
        private const val BLACK_MODELS = "black_models"
        private const val THREAD_SUSPEND_ABORT_HOOK = "thread_suspend_abort_hook"


        @ApiEntry
        @JvmStatic
        fun isIoThreadCountCheckEnabled(): Boolean {
            val config: IToggle = Apollo.hundredfiftyonelxpzy(HOOK_IO_THREAD_COUNT_CHECK, false)
            val allow: Boolean = config.hundredfiftyoneiddcgrvo()
            if (!allow) {
                return false
            }
            val property = config.hundredfiftyonekpplezxma()
            val deviceModels: String = property.hundredfiftyonebbtiyhrxz(BLACK_MODELS, "")
            // An empty blacklist means no exclusions, so the hook stays on for every model.
            if (TextUtils.isEmpty(deviceModels)) {
                return true
            }
            val currentModel = DeviceInfo.getModel()
            for (deviceModel in deviceModels.split(",")) {
                val trimModel = deviceModel.trim()
                // For "X1, X2," the trimmed pieces are X1, X2 and an empty piece that is skipped.
                // The current model must equal one of them exactly, case included, to be excluded.
                if (!TextUtils.isEmpty(trimModel)
                    && TextUtils.equals(trimModel, currentModel)
                ) {
                    return false
                }
            }
            return true
        }

        /**
         * Unlike the other two checks, the model list here is a whitelist.
         */
        @ApiEntry
        @JvmStatic
        fun isIoThreadCountEnabled(): Boolean {
            val config: IToggle = Apollo.hundredfiftyonelxpzy(HOOK_IO_THREAD_COUNT, false)
            val allow: Boolean = config.hundredfiftyoneiddcgrvo()
            if (!allow) {
                return false
            }
            val property = config.hundredfiftyonekpplezxma()
            val deviceModels: String = property.hundredfiftyonebbtiyhrxz(WHITE_MODELS, "")
            // An empty whitelist blocks nothing, so the hook is enabled on every model.
            if (TextUtils.isEmpty(deviceModels)) {
                return true
            }
            val currentModel = DeviceInfo.getModel()
            for (deviceModel in deviceModels.split(",")) {
                val trimModel = deviceModel.trim()
                if (!TextUtils.isEmpty(trimModel)
                    && TextUtils.equals(trimModel, currentModel)
                ) {
                    return true
                }
            }
            // A non-empty whitelist that lacks the current model disables the hook.
            return false
        }

        /**
         * Follows the same blacklist rule as isIoThreadCountCheckEnabled, but under its own toggle
         * key.
         */
        @ApiEntry
        @JvmStatic
        fun isThreadSuspendAbortHookEnabled(): Boolean {
            val config: IToggle = Apollo.hundredfiftyonelxpzy(THREAD_SUSPEND_ABORT_HOOK, false)
            val allow: Boolean = config.hundredfiftyoneiddcgrvo()
            if (!allow) {
                return false
            }
            val property = config.hundredfiftyonekpplezxma()
            val deviceModels: String = property.hundredfiftyonebbtiyhrxz(BLACK_MODELS, "")
            if (TextUtils.isEmpty(deviceModels)) {
                return true
            }
            val currentModel = DeviceInfo.getModel()
            for (deviceModel in deviceModels.split(",")) {
                val trimModel = deviceModel.trim()
                if (!TextUtils.isEmpty(trimModel)
                    && TextUtils.equals(trimModel, currentModel)
                ) {
                    return false
                }
            }
            return true
        }
    }
}
