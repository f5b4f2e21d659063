/*
 * A singleton whose check calls exactly one of the callback's methods, synchronously, on the
 * caller's thread.
 */
package ph

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.didi.sdk.business.api.ActivityStackProvider
import com.didi.sdk.business.api.BusinessApi
import com.peltelin.driver.util.AppUtils

/**
 * Checks the state an order needs: network connected and location permission granted.
 */
class StateChecker private constructor() {

    companion object {
        private val INSTANCE = StateChecker()

        @JvmStatic
        fun getInstance() = INSTANCE
    }

    fun check(callback: StateCheckTask.Callback) {
        val context = BusinessApi.getInstance().appContext
        // The top activity is passed to either outcome as it is.
        val activity = ActivityStackProvider.getActivityStack().topActivity
        // Both conditions must hold, and only the coarse location permission is checked; a missing
        // network alone fails the check.
        if (AppUtils.isNetworkConnected(context) && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            callback.onSuccess(activity)
        } else {
            callback.onFailure(activity)
        }
    }
}
