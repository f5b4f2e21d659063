/*
 * Gives the recorder's other classes one static place for the service's context, debug flag, host
 * identity, serving order, uploader, record settings and listener registration.
 * AudioRecordServiceProviderImpl.init calls attach; until then appContext and getRecordConfig
 * throw on their !!, while the other lookups fall back to false, empty strings or silently dropped
 * listeners. Every host lookup goes through bizManagers on each call, so it sees whatever managers
 * the config hands out at that moment.
 */
package com.didi.sdk.foundation.core.audiorecorder

import android.content.Context
import android.util.Log
import com.didi.sdk.business.api.LocationService
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordConfig
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordErrorListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordStateListener
import com.didi.sdk.foundation.core.audiorecorder.recorder.AudioRecordContextImpl
import java.io.File
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 * 录音服务的业务信息中心：服务初始化后提供上下文、业务 id、配置、日志与监听器注册
 */
object AudioRecordBizHolder {

    private const val TAG = "AudioRecorder"

    /**
     * Written only by attach; the lambdas are invoked on each read, so the context and debug flag
     * are fetched fresh every time.
     */
    private var _provider: AudioRecordServiceProviderImpl? = null
    private var _appContext: (() -> Context)? = null
    private var _debuggable: (() -> Boolean)? = null
    /**
     * A concurrent set: callers may add or remove while it is being iterated, and adding the same
     * lambda twice keeps one entry.
     */
    private val _micPermissionListeners: MutableSet<(Boolean) -> Unit> =
        Collections.newSetFromMap(ConcurrentHashMap<(Boolean) -> Unit, Boolean>())

    internal fun attach(provider: AudioRecordServiceProviderImpl, appContext: () -> Context, debuggable: () -> Boolean) {
        _provider = provider
        _appContext = appContext
        _debuggable = debuggable
    }

    /**
     * Null before attach, when the provider has no config yet, or when the config has no managers.
     */
    private fun bizManagers(): AudioRecordBizManagers? = _provider?.serviceConfig()?.bizManagers()

    class Logger {
        // A null e logs at info level, so error(msg, null) ends up as Log.i rather than Log.e.
        fun log(msg: String, e: Throwable? = null) {
            if (e == null) Log.i(TAG, msg) else Log.e(TAG, msg, e)
        }

        fun info(msg: String) = log(msg)

        fun error(msg: String, tr: Throwable?) = log(msg, tr)
    }

    private val _logger = Logger()

    /**
     * logger and getLogger hand out the same single Logger.
     */
    fun logger(): Logger = _logger

    fun getLogger(): Logger = _logger

    /**
     * Throws NullPointerException if nothing has been attached yet.
     */
    fun appContext(): Context = _appContext!!.invoke()

    fun getAppContext(): Context = appContext()

    /**
     * False before attach.
     */
    fun isDebugMode(): Boolean = _debuggable?.invoke() ?: false

    fun getBusinessId(): String = AudioRecordContextImpl.BUSINESS_ALIAS

    /**
     * Empty string when the host has no managers or no passport manager; the token below falls
     * back the same way.
     */
    fun getUserId(): String = bizManagers()?.passportManager()?.userId() ?: ""

    fun getToken(): String = bizManagers()?.passportManager()?.token() ?: ""

    fun getCityId(): String = LocationService.getInstance().cityId ?: ""

    fun isServing(): Boolean = bizManagers()?.orderServingManager()?.isServing() ?: false

    fun getServingOrder(): AudioRecordBizManagers.BizOrderServingManager.BizOrder? =
        bizManagers()?.orderServingManager()?.servingOrder()

    /**
     * Empty when no order is being served.
     */
    fun getOrderId(): String = getServingOrder()?.getOrderId() ?: ""

    /**
     * Without an uploader from the host every upload fails, so the recorder keeps the file.
     */
    fun getAudioUploader(): AudioRecordBizManagers.BizAudioUploader =
        bizManagers()?.audioUploader() ?: object : AudioRecordBizManagers.BizAudioUploader {
            // The fallback, a fresh object per call, reports failure synchronously, before upload
            // returns.
            override fun upload(url: String, params: Map<String, Any>,
                                callback: AudioRecordBizManagers.BizAudioUploader.AudioUploadCallback) {
                callback.onFailure()
            }
        }

    /**
     * Needs attach and a record config, else the !! throws; built anew each call, so
     * setMaxDuration(x) followed by getRecordConfig gives x.
     */
    fun getRecordConfig(): RecordConfig = RecordConfig(_provider!!.recordConfig()!!, _provider!!.maxDuration())

    /**
     * Returns the live set itself, so what callers add is what later iterations see.
     */
    fun micPermissionListeners(): MutableSet<(Boolean) -> Unit> = _micPermissionListeners

    class RecordConfig(private val config: AudioRecordConfig, private val maxDuration: Long) {
        fun getRecordMode(): Int = 1

        fun getAudioFormat(): String = config.getAudioFileSuffix()

        /**
         * Only the 16K type gives 16000; every other type, unknown ones included, gives 8000.
         */
        fun getSampleRate(): Int =
            if (config.getSampleRateType() == AudioRecordConfig.SAMPLE_RATE_TYPE_16K) 16000 else 8000

        /**
         * Always mono.
         */
        fun getChannelCount(): Int = 1

        fun getRecordDir(): File = config.getAudioFileDir()

        fun getFilePrefix(): String = config.getAudioFilePath()

        fun getMaxDuration(): Long = maxDuration
    }

    fun listenerManager(): ListenerManager = ListenerManager

    /**
     * Record listeners go to the service; the biz listeners go to the host's managers, when it has
     * them.
     */
    object ListenerManager {
        /**
         * Before attach the listener is dropped silently and not kept for later.
         */
        fun addAudioRecordStateListener(listener: AudioRecordStateListener) {
            _provider?.addStateListener(listener)
        }

        fun addAudioRecordErrorListener(listener: AudioRecordErrorListener) {
            _provider?.addErrorListener(listener)
        }

        /**
         * Dropped when the host has no such manager; nothing retries the registration once one
         * appears.
         */
        fun addOnlineStateChangedListener(listener: AudioRecordBizManagers.BizOnlineStateManager.OnlineStateChangedListener) {
            bizManagers()?.onlineStateManager()?.addOnlineStateChangedListener(listener)
        }

        fun addLoginStateChangedListener(listener: AudioRecordBizManagers.BizPassportManager.LoginStateChangedListener) {
            bizManagers()?.passportManager()?.addLoginStateChangedListener(listener)
        }

        fun addOrderOrStateChangedListener(listener: AudioRecordBizManagers.BizOrderServingManager.OrderOrStateChangedListener) {
            bizManagers()?.orderServingManager()?.addOrderOrStateChangedListener(listener)
        }
    }
}
