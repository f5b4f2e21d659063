/*
 * Before init the provider answers onDenied right away, without any check.
 */
package com.didi.sdk.foundation.core.audiorecorder.api

/**
 * 麦克风权限检查结果回调
 */
interface MicPermissionCheckCallback {
    fun onGranted()

    fun onDenied()
}
