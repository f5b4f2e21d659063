/*
 * Asks the host's manager afresh each call; no manager means no order being served, so false.
 */
package com.didi.sdk.foundation.core.audiorecorder.delegate

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager

/**
 * 订单服务状态：宿主未提供时视为无服务中订单
 */
internal class BizOrderServingManagerDelegate(private val _manager: () -> BizOrderServingManager?) {
    fun isServing(): Boolean = _manager()?.isServing() ?: false
}
