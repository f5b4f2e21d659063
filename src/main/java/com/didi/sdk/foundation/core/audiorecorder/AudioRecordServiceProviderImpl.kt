/*
 * Drives the recording SDK's AudioRecordManager and tells registered listeners about start, stop,
 * pause, resume and errors. init must come first: it stores both configs, attaches
 * AudioRecordBizHolder and builds the recorder and the MicPermissionChecker; before it, permission
 * calls answer onDenied and startRecord does nothing. Recording state lives in RecordFlags, and
 * every transition guard reads those flags rather than asking the recorder. Listener sets are
 * concurrent, so a listener may unregister itself inside a callback.
 */
package com.didi.sdk.foundation.core.audiorecorder

import androidx.fragment.app.FragmentActivity
import com.didi.sdk.audiorecorder.AudioRecordManager
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordConfig
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordDurationListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordErrorListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceProvider
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordStateListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordUploadListener
import com.didi.sdk.foundation.core.audiorecorder.api.MicPermissionCheckCallback
import com.didi.sdk.foundation.core.audiorecorder.api.MicPermissionCheckScene
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizOnlineStateManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizOrderServingManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizPassportManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizViewServiceDelegate
import com.didi.sdk.foundation.core.audiorecorder.mic_permission.MicPermissionChecker
import com.didi.sdk.foundation.core.audiorecorder.recorder.RecordFlags
import recordcontext.AudioRecordContext
import spiloader.ProviderLoader
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 * 录音服务实现：由 ProviderLoader 按 AudioRecordServiceProvider 找到，驱动录音 SDK 并分发状态
 */
class AudioRecordServiceProviderImpl : AudioRecordServiceProvider {

    companion object {
        /**
         * Error code reported when a recording cannot start for lack of the mic permission.
         */
        const val ERROR_CODE_NO_MIC_PERMISSION = 15
    }

    private var _serviceConfig: AudioRecordServiceConfig? = null
    private var _recordConfig: AudioRecordConfig? = null
    /**
     * Starts unlimited; setMaxDuration changes only this field, which startRecord applies at the
     * next start.
     */
    private var _maxDuration = AudioRecordServiceProvider.RECORD_DURATION_UNLIMITED
    private var _recorder: AudioRecordManager? = null
    private var _micPermissionChecker: MicPermissionChecker? = null
    /**
     * Started stays set while paused, so paused implies started and stop works from either state.
     */
    private val _flags = RecordFlags()

    private val _stateListeners = newSet<AudioRecordStateListener>()
    private val _durationListeners = newSet<AudioRecordDurationListener>()
    private val _errorListeners = newSet<AudioRecordErrorListener>()
    private val _uploadListeners = newSet<AudioRecordUploadListener>()

    /**
     * Backed by ConcurrentHashMap: iteration is weakly consistent, so adding or removing during
     * forEach cannot throw, and a listener added twice is called once.
     */
    private fun <T> newSet(): MutableSet<T> = Collections.newSetFromMap(ConcurrentHashMap<T, Boolean>())

    /**
     * Null before init; AudioRecordBizHolder reads the host managers through it on every lookup.
     */
    fun serviceConfig(): AudioRecordServiceConfig? = _serviceConfig

    fun recordConfig(): AudioRecordConfig? = _recordConfig

    fun maxDuration(): Long = _maxDuration

    override fun addStateListener(listener: AudioRecordStateListener) {
        _stateListeners.add(listener)
    }

    override fun removeStateListener(listener: AudioRecordStateListener) {
        _stateListeners.remove(listener)
    }

    override fun addDurationListener(listener: AudioRecordDurationListener) {
        _durationListeners.add(listener)
    }

    override fun removeDurationListener(listener: AudioRecordDurationListener) {
        _durationListeners.remove(listener)
    }

    override fun addErrorListener(listener: AudioRecordErrorListener) {
        _errorListeners.add(listener)
    }

    override fun removeErrorListener(listener: AudioRecordErrorListener) {
        _errorListeners.remove(listener)
    }

    override fun addUploadListener(listener: AudioRecordUploadListener) {
        _uploadListeners.add(listener)
    }

    override fun removeUploadListener(listener: AudioRecordUploadListener) {
        _uploadListeners.remove(listener)
    }

    override fun init(audioRecordConfig: AudioRecordConfig, audioRecordServiceConfig: AudioRecordServiceConfig) {
        // A repeated init keeps the first configs; the second pair is ignored without notice.
        if (isInitialized()) return
        _recordConfig = audioRecordConfig
        _serviceConfig = audioRecordServiceConfig
        // Attach runs first, so by the time the checker exists the holder can give
        // BizViewServiceDelegate's toast its context.
        AudioRecordBizHolder.attach(this, AppContextGetter(audioRecordServiceConfig), DebuggableGetter(audioRecordServiceConfig))
        _recorder = AudioRecordManager(ProviderLoader.load(AudioRecordContext::class.java).get())
        // The delegates call their getters on every query, so the checker sees the host's managers
        // as they are at that time.
        _micPermissionChecker = MicPermissionChecker(
            PermissionActivityGetter(this),
            BizPassportManagerDelegate(PassportManagerGetter(this)),
            BizOnlineStateManagerDelegate(OnlineStateManagerGetter(this)),
            BizOrderServingManagerDelegate(OrderServingManagerGetter(this)),
            BizViewServiceDelegate()
        )
        AudioRecordBizHolder.logger().info("录音服务初始化完成")
    }

    /**
     * Keyed on the service config, which init sets before anything else it builds; release leaves
     * it set.
     */
    override fun isInitialized(): Boolean = _serviceConfig != null

    override fun checkMicPermission(@MicPermissionCheckScene scene: Int, activity: FragmentActivity?, callback: MicPermissionCheckCallback?) {
        // Before init there is no checker: a non-null callback gets onDenied at once and a null
        // one gets nothing; the trailing elvis turns the nullable Unit into the early return
        // value.
        val checker = _micPermissionChecker ?: return callback?.onDenied() ?: Unit
        checker.triggerMicPermissionCheck(scene, activity, callback)
    }

    override fun requestMicPermission(@MicPermissionCheckScene scene: Int, activity: FragmentActivity?, callback: MicPermissionCheckCallback?) {
        val checker = _micPermissionChecker ?: return callback?.onDenied() ?: Unit
        checker.requestMicPermission(scene, activity, callback)
    }

    override fun showMicPermissionDialog(activity: FragmentActivity?, callback: MicPermissionCheckCallback?) {
        // Always the default scene, through the request path rather than the check path.
        requestMicPermission(MicPermissionCheckScene.SCENE_DEFAULT, activity, callback)
    }

    override fun startRecord() {
        // Silently ignored before init, and while a recording is started, paused ones included.
        val recorder = _recorder ?: return
        if (_flags.isStarted) return
        // Without permission every error listener gets ERROR_CODE_NO_MIC_PERMISSION and the flags
        // stay as they were, so a later call can retry.
        if (_micPermissionChecker?.hasMicPermission() != true) {
            _errorListeners.forEach { it.onError(ERROR_CODE_NO_MIC_PERMISSION) }
            return
        }
        // The max duration is pushed on each start, so a change made mid-recording applies from
        // the next one.
        recorder.setMaxDuration(_maxDuration)
        recorder.start()
        _flags.clearStopped()
        _flags.clearPaused()
        // Flags are settled before listeners run, so isRecording already returns true inside
        // onAudioRecordStart.
        _flags.setStarted()
        _stateListeners.forEach { it.onAudioRecordStart() }
    }

    override fun stopRecord() {
        // A no-op unless started; a paused recording stops too, ending with neither started nor
        // paused set.
        if (!_flags.isStarted) return
        _recorder?.stop()
        _flags.clearStarted()
        _flags.clearPaused()
        _flags.setStopped()
        _stateListeners.forEach { it.onAudioRecordStop() }
    }

    override fun pauseRecord() {
        // Pausing twice, or pausing with nothing started, does nothing and notifies no one.
        if (!_flags.isStarted || _flags.isPaused) return
        _recorder?.pause()
        _flags.setPaused()
        _stateListeners.forEach { it.onAudioRecordPause() }
    }

    override fun resumeRecord() {
        // Checks paused only; paused is never set without started, so this also implies an active
        // recording.
        if (!_flags.isPaused) return
        _recorder?.resume()
        _flags.clearPaused()
        _stateListeners.forEach { it.onAudioRecordResume() }
    }

    override fun setMaxDuration(maxDuration: Long) {
        _maxDuration = maxDuration
    }

    /**
     * True only when started and not paused; false after stop, before start and before init.
     */
    override fun isRecording(): Boolean = _flags.isStarted && !_flags.isPaused

    override fun isPaused(): Boolean = _flags.isPaused

    override fun release() {
        // Stops first so listeners still hear onAudioRecordStop before the sets are emptied; the
        // recorder, checker and configs stay, and isInitialized keeps returning true, so init will
        // not run again on this instance.
        stopRecord()
        _micPermissionChecker?.dismissTipsDialog()
        _stateListeners.clear()
        _durationListeners.clear()
        _errorListeners.clear()
        _uploadListeners.clear()
    }
}
