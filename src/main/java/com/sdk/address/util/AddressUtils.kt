/*
 * Thin static wrappers: log goes to LogFacade.debug and dp2px to ViewUtils.dp2px; @JvmStatic lets
 * Java call them on AddressUtils.
 */
package com.sdk.address.util

import android.content.Context
import df0.LogFacade
import utils.ViewUtils

/**
 * Logging and size helpers of the address pages.
 */
object AddressUtils {
    @JvmStatic
    fun log(tag: String, msg: String) = LogFacade.debug(tag, msg)

    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int = ViewUtils.dp2px(context, dp)
}
