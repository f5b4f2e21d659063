/*
 * Asks the host's manager afresh each call; with none, isLogin answers false.
 */
package com.didi.sdk.foundation.core.audiorecorder.delegate

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager

/**
 * 登录状态：宿主未提供时视为未登录
 */
internal class BizPassportManagerDelegate(private val _manager: () -> BizPassportManager?) {
    fun isLogin(): Boolean = _manager()?.isLogin() ?: false
}
