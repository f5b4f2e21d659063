/*
 * Implemented by the page so a presenter can report status and denied audio, and ask for position.
 */
package com.didi.map.sdk.assistant.orange;

/**
 * The page's side of a voice assistant presenter.
 */
public interface PageCallback {

    void onStatusChanged(int status);

    void onRecordAudioDenied();

    Latlng getLatLng();
}
