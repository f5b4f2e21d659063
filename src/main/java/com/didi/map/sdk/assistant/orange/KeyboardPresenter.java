package com.didi.map.sdk.assistant.orange;

/**
 * A presenter whose float view over the keyboard is its host.
 */
public interface KeyboardPresenter {
}
