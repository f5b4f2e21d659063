/*
 * Turns a string resource id into text; ids of zero or below give an empty string.
 */
package com.didi.sdk.foundation.permission

import com.didi.sdk.business.api.AppContextProvider

internal fun Int.getStringRes(): String {
    return if (this <= 0) {
        ""
    } else {
        AppContextProvider.getInstance().appContext.getString(this)
    }
}
