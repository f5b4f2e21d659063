package dq

import android.app.Activity
import android.content.Context
import androidx.appcompat.view.ContextThemeWrapper

/**
 * Unwraps one theme wrapper layer unless the context is already an Activity.
 */
fun Context.unwrapContext(): Context {
    var context: Context = this
    // An Activity is returned as is; only non-Activity contexts lose one wrapper layer.
    if (context !is Activity) {
        // Both AppCompat and framework theme wrappers are unwrapped, but only once, never
        // recursively.
        context = when (context) {
            is ContextThemeWrapper -> {
                context.baseContext
            }
            is android.view.ContextThemeWrapper -> {
                context.baseContext
            }
            else -> {
                context
            }
        }
    }
    return context
}
