/*
 * The lifecycle a page drives on its voice assistant presenter: create with Params, show and hide,
 * pause and resume, then destroy. It also covers attaching a host and a keyboard view, and
 * stopping the assistant.
 */
package com.didi.map.sdk.assistant.orange;

import android.os.Bundle;
import android.view.ViewGroup;

import speech.SpeechConfig;

/**
 * A voice assistant page presenter as its page drives it.
 */
public interface PresenterContract {

    void onCreate(Params params);

    void onShow();

    /**
     * This int status is the same kind that PresenterHost.setStatus and
     * PageCallback.onStatusChanged receive.
     */
    int getStatus();

    boolean attachKeyboardView(Bundle args);

    void onHide();

    void onDestroy();

    void onPause();

    void onResume();

    boolean isInitialized();

    void attachHost(PresenterHost host);

    void stopVoiceAssist();

    /** What the page hands its presenter on create. */
    class Params {
        /**
         * Params is immutable: its three values are set once in the constructor and then only
         * read.
         */
        private final PageCallback pageCallback;
        private final SpeechConfig speechConfig;
        private final ViewGroup contentContainer;

        public Params(PageCallback pageCallback, SpeechConfig speechConfig, ViewGroup contentContainer) {
            this.pageCallback = pageCallback;
            this.speechConfig = speechConfig;
            this.contentContainer = contentContainer;
        }

        public PageCallback getPageCallback() {
            return pageCallback;
        }

        public SpeechConfig getSpeechConfig() {
            return speechConfig;
        }

        public ViewGroup getContentContainer() {
            return contentContainer;
        }
    }
}
