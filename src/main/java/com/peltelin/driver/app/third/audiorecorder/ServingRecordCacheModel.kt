/*
 * Both fields are replaced in place, and updateOrderInfo reports only a change in isRecordable.
 */
package com.peltelin.driver.app.third.audiorecorder

import com.peltelin.driver.order_serving.serving.model.NOrderInfo

/**
 * 录音缓存中的一个订单及其剩余延长录音时长（秒）
 */
class ServingRecordCacheModel(var orderInfo: NOrderInfo, var duration: Long) {

    fun updateDuration(duration: Long) {
        this.duration = duration
    }

    /**
     * 更新订单信息，返回录音标记是否变化（变化时需要刷新录音）
     */
    fun updateOrderInfo(orderInfo: NOrderInfo): Boolean {
        // For example, recordable before and not after gives true, while recordable both times
        // gives false even if other order fields changed.
        val isChanged = this.orderInfo.isRecordable() != orderInfo.isRecordable()
        this.orderInfo = orderInfo
        return isChanged
    }
}
