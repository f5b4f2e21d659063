/*
 * An empty interface whose only member is the two-outcome Callback.
 */
package ph

import android.app.Activity

/**
 * One check of the driver's state; the callback hears the result with the top page.
 */
interface StateCheckTask {
    interface Callback {
        fun onSuccess(activity: Activity?)
        fun onFailure(activity: Activity?)
    }
}
