/*
 * Passes the activity, the share info and the listener to ShareDispatcher.share, with null for its
 * third and fifth arguments.
 */
package onekey

import androidx.fragment.app.FragmentActivity
import callback.ShareCallback
import com.didi.onekeyshare.ShareDispatcher
import com.didi.onekeyshare.entity.OneKeyShareInfo

/**
 * Starts a one-key share on the activity.
 */
object OneKeyShareLauncher {
    @JvmStatic
    fun launch(activity: FragmentActivity, info: OneKeyShareInfo, callback: ShareCallback.Listener?) {
        ShareDispatcher.share(activity, info, null, callback, null)
    }
}
