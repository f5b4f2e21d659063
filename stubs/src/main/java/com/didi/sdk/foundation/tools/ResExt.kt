// Stand-in for the SDK's resource helpers: a string resource id to its text in the app's resources.
package com.didi.sdk.foundation.tools

import com.didi.sdk.business.api.AppContextProvider

fun getResString(id: Int): String = AppContextProvider.getInstance().appContext.getString(id)
