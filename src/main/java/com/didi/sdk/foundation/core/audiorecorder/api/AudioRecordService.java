/*
 * Gives the whole process one object that forwards every AudioRecordServiceProvider call to an
 * implementation looked up once through ProviderLoader. Callers reach it through getInstance. Each
 * forwarding method checks the provider for null first. With no implementation, the void calls do
 * nothing and the queries isRecording, isPaused and isInitialized report false. Listener
 * registration, init, permission checks and recording control pass their arguments through
 * unchanged, so any rules about call order come from the loaded provider.
 */
package com.didi.sdk.foundation.core.audiorecorder.api;

import androidx.fragment.app.FragmentActivity;

import spiloader.ProviderLoader;

public final class AudioRecordService implements AudioRecordServiceProvider {

    /**
     * Holder class: the JVM creates INSTANCE when this class is first initialized, on the first
     * getInstance call or direct INSTANCE access. Class initialization runs once even with
     * concurrent callers, so only one service, and one provider lookup, ever exist.
     */
    public static final class Singleton {
        public static final AudioRecordService INSTANCE = new AudioRecordService();
        private Singleton() {}
    }

    public static final AudioRecordService getInstance() {
        return Singleton.INSTANCE;
    }

    // Implementation found through the service loader; every call is skipped when none is available.
    public final AudioRecordServiceProvider provider = (AudioRecordServiceProvider) ProviderLoader.load(AudioRecordServiceProvider.class).get();

    /**
     * Private, so the holder's INSTANCE is the only instance. The provider lookup runs in the
     * field initializer as part of this construction.
     */
    private AudioRecordService() {
    }

    /**
     * Whether a recorder provider was found, i.e. recording can be offered at all.
     */
    public final boolean isAvailable() {
        return provider != null;
    }

    @Override
    public final void addUploadListener(AudioRecordUploadListener listener) {
        if (provider != null) {
            provider.addUploadListener(listener);
        }
    }

    @Override
    public final void addStateListener(AudioRecordStateListener listener) {
        if (provider != null) {
            provider.addStateListener(listener);
        }
    }

    @Override
    public final void removeStateListener(AudioRecordStateListener listener) {
        if (provider != null) {
            provider.removeStateListener(listener);
        }
    }

    @Override
    public final void pauseRecord() {
        if (provider != null) {
            provider.pauseRecord();
        }
    }

    @Override
    public final boolean isPaused() {
        // Short-circuit evaluation: with no provider this returns false without calling into it,
        // the same pattern as isRecording and isInitialized.
        return provider != null && provider.isPaused();
    }

    @Override
    public final void addErrorListener(AudioRecordErrorListener listener) {
        if (provider != null) {
            provider.addErrorListener(listener);
        }
    }

    /**
     * scene, activity and callback go straight to the provider. With no provider the callback is
     * never invoked here, so a caller waiting on it gets no answer.
     */
    @Override
    public final void checkMicPermission(int scene, FragmentActivity activity, MicPermissionCheckCallback callback) {
        if (provider != null) {
            provider.checkMicPermission(scene, activity, callback);
        }
    }

    @Override
    public final void startRecord() {
        if (provider != null) {
            provider.startRecord();
        }
    }

    @Override
    public final void requestMicPermission(int scene, FragmentActivity activity, MicPermissionCheckCallback callback) {
        if (provider != null) {
            provider.requestMicPermission(scene, activity, callback);
        }
    }

    @Override
    public final void release() {
        if (provider != null) {
            provider.release();
        }
    }

    @Override
    public final void removeUploadListener(AudioRecordUploadListener listener) {
        if (provider != null) {
            provider.removeUploadListener(listener);
        }
    }

    @Override
    public final void showMicPermissionDialog(FragmentActivity activity, MicPermissionCheckCallback callback) {
        if (provider != null) {
            provider.showMicPermissionDialog(activity, callback);
        }
    }

    @Override
    public final void removeErrorListener(AudioRecordErrorListener listener) {
        if (provider != null) {
            provider.removeErrorListener(listener);
        }
    }

    @Override
    public final boolean isRecording() {
        return provider != null && provider.isRecording();
    }

    @Override
    public final void stopRecord() {
        if (provider != null) {
            provider.stopRecord();
        }
    }

    /**
     * The value passes through unchanged. The SPI defines RECORD_DURATION_UNLIMITED as 0 for no
     * limit.
     */
    @Override
    public final void setMaxDuration(long maxDuration) {
        if (provider != null) {
            provider.setMaxDuration(maxDuration);
        }
    }

    @Override
    public final void addDurationListener(AudioRecordDurationListener listener) {
        if (provider != null) {
            provider.addDurationListener(listener);
        }
    }

    @Override
    public final void resumeRecord() {
        if (provider != null) {
            provider.resumeRecord();
        }
    }

    /**
     * Both configs are handed to the provider as they are. When none was loaded, init is dropped
     * and isInitialized keeps returning false.
     */
    @Override
    public final void init(AudioRecordConfig audioRecordConfig, AudioRecordServiceConfig audioRecordServiceConfig) {
        if (provider != null) {
            provider.init(audioRecordConfig, audioRecordServiceConfig);
        }
    }

    @Override
    public final void removeDurationListener(AudioRecordDurationListener listener) {
        if (provider != null) {
            provider.removeDurationListener(listener);
        }
    }

    @Override
    public final boolean isInitialized() {
        return provider != null && provider.isInitialized();
    }

}
