package com.peltelin.driver.app.third.audiorecorder.push.model

/**
 * DMC 991011 的消息体：延长行程录音（sceneType 1）到 endTimestampSeconds
 */
data class ExtendRecordDmcMsg(
    val sceneType: Int? = null,
    val oid: String? = null,
    val endTimestampSeconds: Long = 0L,
    val baseProductId: String? = null
)
