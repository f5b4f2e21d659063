// Stand-in for the SDK's dimension helpers: a dimen resource id to pixels of the app's resources.
package com.didi.sdk.foundation.tools

import com.didi.sdk.business.api.AppContextProvider

fun Int.dimenPx(): Int = AppContextProvider.getInstance().appContext.resources.getDimensionPixelSize(this)
