/*
 * Integer codes naming the situation in which microphone permission is requested, from 0 for the
 * default scene through 6 for the AI assistant.
 */
package com.didi.sdk.foundation.core.audiorecorder.api

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * 申请麦克风权限场景
 */
@IntDef(
    MicPermissionCheckScene.SCENE_DEFAULT,
    MicPermissionCheckScene.SCENE_BEFORE_START_OFF,
    MicPermissionCheckScene.SCENE_LISTENING_ORDER,
    MicPermissionCheckScene.SCENE_ORDER_SERVING,
    MicPermissionCheckScene.SCENE_TRIP_END,
    MicPermissionCheckScene.JS_CALL,
    MicPermissionCheckScene.SCENE_AI_ASSISTANT
)
/**
 * Runtime retention keeps this annotation readable through reflection as well as by lint, and the
 * IntDef limits annotated ints to these seven codes.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class MicPermissionCheckScene {
    companion object {
        //默认场景
        const val SCENE_DEFAULT = 0

        //出车前
        const val SCENE_BEFORE_START_OFF = 1

        //听单中
        const val SCENE_LISTENING_ORDER = 2

        //订单服务中
        const val SCENE_ORDER_SERVING = 3

        //行程结束
        const val SCENE_TRIP_END = 4

        //js调用
        const val JS_CALL = 5

        //AI助手场景
        const val SCENE_AI_ASSISTANT=6
    }
}
