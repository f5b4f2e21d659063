/*
 * A static holder with no instances. apply replaces the stored info, and the volatile field makes
 * the latest value visible to other threads.
 */
package com.didi.sdk.business.config;

import com.didi.sdk.business.api.ConfigServiceProvider.ApiCallbackInfo;

/**
 * Keeps the callback info that the common API callbacks are given.
 */
public final class CommonApiCallbackConfig {

    private static volatile ApiCallbackInfo sInfo;

    private CommonApiCallbackConfig() {
    }

    public static void apply(ApiCallbackInfo info) {
        sInfo = info;
    }
}
