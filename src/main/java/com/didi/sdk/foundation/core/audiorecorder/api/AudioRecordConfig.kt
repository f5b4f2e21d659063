/*
 * Recording settings that a host supplies: sample rate code, ASR server host type, storage
 * directory, file path and suffix, segment length, upload retry limit and file expiry.
 * Implementers must provide the host type and the three file-location getters; the other getters
 * fall back to the companion defaults. The IntDef and IntRange annotations let lint check returned
 * values against the allowed codes and ranges.
 */
package com.didi.sdk.foundation.core.audiorecorder.api

import androidx.annotation.IntDef
import androidx.annotation.IntRange
import java.io.File
import kotlin.annotation.AnnotationRetention

/**
 * Description: 录音模块配置项, 用于支持不同BU定制化的配置
 */
interface AudioRecordConfig {

    /**
     * Source retention means the allowed sample rate codes are checked only at build time and are
     * not kept in the compiled class.
     */
    @IntDef(SAMPLE_RATE_TYPE_8K, SAMPLE_RATE_TYPE_16K)
    @kotlin.annotation.Retention(AnnotationRetention.SOURCE)
    annotation class SampleRateType

    /**
     * Unlike SampleRateType, this marker keeps runtime retention, and its two host codes live in
     * its own companion rather than in the interface's.
     */
    @IntDef(value = [AsrServerHostType.ASR_SERER_HOST_TYPE_KF, AsrServerHostType.ASR_SERER_HOST_TYPE_HH])
    @kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
    annotation class AsrServerHostType {
        companion object {
            /**
             * 科大讯飞
             */
            const val ASR_SERER_HOST_TYPE_KF = 0

            /**
             * 引用域名
             */
            const val ASR_SERER_HOST_TYPE_HH = 1
        }
    }

    /**
     * The expiry value is computed in Int until the final 2L: 7*24*60*60*1000 is 604,800,000,
     * which fits in Int, and doubling it as Long gives 1,209,600,000 ms, which is 14 days. The
     * 60,000 ms segment default lies inside the declared 10,000 to 900,000 range.
     */
    companion object {
        /**
         * These are codes, not hertz: 1 selects 8K and 2 selects 16K.
         */
        const val SAMPLE_RATE_TYPE_8K = 1
        const val SAMPLE_RATE_TYPE_16K = 2

        /**
         * 单个录音文件二进制最大上传次数
         */
        const val DEFAULT_MAX_AUDIO_FILE_UPLOAD_RETRY_COUNT = 5

        /**
         * 单个录音切割时长
         */
        const val DEFAULT_AUDIO_SEGMENT_DURATION_IN_MILLIS = 1 * 60 * 1000

        /**
         * 录音文件默认保留半个月
         */
        const val DEFAULT_AUDIO_FILE_EXPIRED_DURATION_IN_MILLIS = 7 * 24 * 60 * 60 * 1000 * 2L
    }

    /**
     * 录音线上环境采样率
     *
     * @return 1: 8K, 2: 16K
     */
    @SampleRateType
    fun getSampleRateType(): Int = SAMPLE_RATE_TYPE_8K

    /**
     * 设置语音识别服务域名类型
     *
     * @return 0: 科大讯飞, 1:引用域名
     */
    @AsrServerHostType
    fun getAsrServerHostType(): Int

    /**
     * 录音文件存储的目录, 数据缓存区
     */
    fun getAudioFileDir(): File

    /**
     * 录音文件保存位置(logan可见).
     *
     * @return 可抽象成录音文件名称
     */
    fun getAudioFilePath(): String

    /**
     * 录音文件后缀名.
     *
     * @return 开发者可修改后缀名
     */
    fun getAudioFileSuffix(): String

    /**
     * 获取单个录音切割时长
     */
    @IntRange(from = 10 * 1000, to = (15 * 60 * 1000).toLong())
    //切割时长单位为毫秒
    fun getAudioSegmentDurationInMillis(): Int = DEFAULT_AUDIO_SEGMENT_DURATION_IN_MILLIS //切割时长为1min *1000

    /**
     * 错误次数
     */
    @IntRange(from = 1)
    fun getMaxUploadRetryCount(): Int = DEFAULT_MAX_AUDIO_FILE_UPLOAD_RETRY_COUNT

    /**
     * 语音包过期时间
     * 默认保存两个星期
     */
    @IntRange(from = 60 * 60 * 1000)
    fun getAudioFileExpiredDurationInMillis(): Long = DEFAULT_AUDIO_FILE_EXPIRED_DURATION_IN_MILLIS
}
