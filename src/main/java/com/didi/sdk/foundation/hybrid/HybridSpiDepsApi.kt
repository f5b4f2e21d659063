/*
 * Reads Apollo toggles and lets callers watch for a single key in Apollo's SharedPreferences file.
 * Each registration wraps its listener in a key filter and keeps that wrapper in prefListeners.
 */
package com.didi.sdk.foundation.hybrid

import android.content.Context
import android.content.SharedPreferences
import com.didi.sdk.business.api.AppContextProvider
import com.didichuxing.apollo.sdk.Apollo
import com.didichuxing.apollo.sdk.IToggle

/**
 * The hybrid SDK's remote experiments: Apollo toggles, with listeners told when a toggle's stored
 * value changes.
 */
object HybridSpiDepsApi {
    interface Listener {
        fun onChanged()
    }

    // SharedPreferences keeps its listeners weakly, so they are held here.
    private val prefListeners = ArrayList<SharedPreferences.OnSharedPreferenceChangeListener>()

    @JvmStatic
    fun registerListener(key: String, listener: Listener) {
        // With no app context the call returns silently and the listener is never registered.
        val context = AppContextProvider.getInstance().appContext ?: return
        val prefListener = SharedPreferences.OnSharedPreferenceChangeListener { _, changed ->
            if (changed == key) listener.onChanged()
        }
        prefListeners.add(prefListener)
        context.getSharedPreferences(Apollo.PREFS, Context.MODE_PRIVATE)
            .registerOnSharedPreferenceChangeListener(prefListener)
    }

    @JvmStatic
    fun getExperiment(key: String): IToggle = Apollo.getToggle(key)
}
