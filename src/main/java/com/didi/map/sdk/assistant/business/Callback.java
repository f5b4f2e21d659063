/*
 * Single-method callback signalling that some operation has completed; it carries no result.
 */
package com.didi.map.sdk.assistant.business;

public interface Callback {
    void onComplete();
}
