/*
 * Holds a global context and resources; initAppContext must run before either property is read.
 */
package com.didi.sdk.tools.utils.ktx

import android.content.Context
import android.content.res.Resources

//包级别的全局扩展
lateinit var appContext:Context

lateinit var appResource: Resources

fun initAppContext(context :Context){
    appContext = context
    appResource = context.resources
}
