/*
 * Writes through PreferenceService to the named store; a null title goes to putString as it is.
 */
package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.PreferenceService

/**
 * Keeps the title of the destination level the driver picked, in the "mode_settings" preferences.
 */
object DestSelectionStore {
    const val PREFS = "mode_settings"
    const val KEY_TITLE = "dest_level_title"

    @JvmStatic
    fun saveTitle(title: String?) {
        PreferenceService.getInstance().getPreferences(PREFS).putString(KEY_TITLE, title)
    }
}
