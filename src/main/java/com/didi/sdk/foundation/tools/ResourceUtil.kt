/*
 * Resolves a color resource against the application context, so the app's theme applies rather
 * than an activity's.
 */
package com.didi.sdk.foundation.tools

import androidx.core.content.ContextCompat
import com.didi.sdk.business.api.AppContextProvider

/** The app's resources. */
object ResourceUtil {
    @JvmStatic
    fun getColor(id: Int): Int = ContextCompat.getColor(AppContextProvider.getInstance().appContext, id)
}
