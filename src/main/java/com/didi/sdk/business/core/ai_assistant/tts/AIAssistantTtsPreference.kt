/*
 * The flag lives in the "ai_assistant" settings under "tts_enabled". The prefs property fetches
 * those settings from the app context on every access.
 */
package com.didi.sdk.business.core.ai_assistant.tts

import android.content.Context
import com.didi.sdk.business.api.AppContextProvider

/**
 * The driver's choice to hear the AI assistant's replies (on until turned off).
 */
object AIAssistantTtsPreference {
    private const val KEY = "tts_enabled"

    private val prefs
        get() = AppContextProvider.getInstance().appContext
            .getSharedPreferences("ai_assistant", Context.MODE_PRIVATE)

    @JvmStatic
    fun isTtsEnabled(): Boolean = prefs.getBoolean(KEY, true)

    @JvmStatic
    fun setTtsEnabled(enabled: Boolean) {
        // apply writes to disk in the background, yet a read right after it already sees the new
        // value.
        prefs.edit().putBoolean(KEY, enabled).apply()
    }
}
