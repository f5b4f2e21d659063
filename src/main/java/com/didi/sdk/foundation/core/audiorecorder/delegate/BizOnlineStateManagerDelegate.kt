/*
 * Looks up the host's manager on every call, so it follows the config as it changes; with no
 * manager both queries answer false and handleMicPermissionDenied does nothing.
 */
package com.didi.sdk.foundation.core.audiorecorder.delegate

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager

/**
 * 出车状态：宿主未提供时视为未出车
 */
internal class BizOnlineStateManagerDelegate(private val _manager: () -> BizOnlineStateManager?) {
    fun isOnline(): Boolean = _manager()?.isOnline() ?: false

    fun isOnlineCached(): Boolean = _manager()?.isOnlineCached() ?: false

    fun handleMicPermissionDenied() {
        _manager()?.handleMicPermissionDenied()
    }
}
