/*
 * Copies the stored enabled flag and item set into AbiConfig, defaulting to off and empty; this
 * must run before anything reads AbiConfig.
 */
package dy

import android.content.Context
import config.AbiConfig

/**
 * Loads what the JVMTI core reads before it decides to attach: the ABI gate from its settings store.
 */
object Preloader {

    @JvmStatic
    fun preload(context: Context) {
        val prefs = context.getSharedPreferences(AbiConfig.PREFS, Context.MODE_PRIVATE)
        AbiConfig.update(
            prefs.getBoolean(AbiConfig.KEY_ENABLED, false),
            prefs.getStringSet(AbiConfig.KEY_ITEMS, null) ?: emptySet()
        )
    }
}
