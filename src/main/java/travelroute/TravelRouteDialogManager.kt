/*
 * Fetches a route for a travel id and shows it as a dialog on the current top activity, tracking
 * at most one dialog at a time. requestRoute shows a loading indicator and hides it in both
 * network callbacks. On success it calls showDialog; otherwise it passes the server's errmsg to a
 * toast. mDialogFragment is the shared state: showDialog sets it after display, and both the
 * dismiss listener and dismissDialog clear it, so a later request can show a new dialog.
 */
package travelroute

import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.ActivityStackProvider
import com.didi.sdk.business.api.LoadingProvider
import com.didi.sdk.business.api.LogHolder
import com.didi.sdk.business.api.ToastProvider
import com.didi.sdk.business.core.sfc.pre.model.SFCQueryRouteResponse
import com.didi.sdk.business.core.sfc.pre.model.SFCRouteDialogModel
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.tools.utils.ActivityUtils
import com.didi.sdk.tools.utils.TextUtil
import routedialog.TravelRouteDialogFragment
import routerequest.TravelRouteRequest

object TravelRouteDialogManager {

    const val TAG = "TravelRouteDialogManager -> "
    /**
     * Holds the dialog last shown, or null. showDialog checks it to block a second dialog while
     * one is still showing.
     */
    private var mDialogFragment: TravelRouteDialogFragment? = null

    /**
     * 请求路线并展示弹窗
     */
    @JvmStatic
    fun requestRoute(travelId: String?) {
        // A rejected id returns before showLoading, so no matching hideLoading is owed.
        if (TextUtil.isEmpty(travelId)) {
            return
        }
        LoadingProvider.getLoading().showLoading()

        TravelRouteRequest()
            .queryRoute(travelId, object : NetRequestCallback<SFCQueryRouteResponse> {
                override fun onReceiveResponse(s: String?, response: SFCQueryRouteResponse?) {
                    LoadingProvider.getLoading().hideLoading()
                    // Both a dialog model and errno 0 are required. A null response goes to the
                    // else branch and hands showToast a null message.
                    if (response?.getDialogModel() != null && response.errno == 0) {
                        showDialog(travelId.toString(), response.getDialogModel())
                    } else {
                        ToastProvider.getToast().showToast(response?.errmsg)
                    }
                }

                override fun onReceiveError(s: String?, response: BaseNetResponse?) {
                    LoadingProvider.getLoading().hideLoading()
                    ToastProvider.getToast().showToast(response?.errmsg)
                }
            })
    }


    /**
     * 展示弹窗
     */
    private fun showDialog(travelId: String, model: SFCRouteDialogModel) {
        // While a tracked dialog is showing, the new model is dropped and only a log line is
        // written.
        if (mDialogFragment != null && mDialogFragment!!.isShowing) {
            LogHolder.getLogger().info(TAG, "HomeDmcCenterDialogFragment isShowing")
            return
        }
        val topActivity = ActivityStackProvider.getActivityStack().getTopActivity()
        if (ActivityUtils.isActivityUnavailable(topActivity)) {
            LogHolder.getLogger().info(
                TAG,
                "HomeDmcCenterDialogFragment topActivity is illegal"
            )
            return
        }
        // Only a FragmentActivity supplies supportFragmentManager; any other activity type leaves
        // fragmentManager null and returns below.
        val fragmentActivity =
            if (topActivity is FragmentActivity) topActivity else null
        val fragmentManager = fragmentActivity?.supportFragmentManager
        if (fragmentManager == null) {
            LogHolder.getLogger().info(
                TAG,
                "HomeDmcCenterDialogFragment topActivity not is FragmentActivity, or fragmentManager == null"
            )
            return
        }
        val dialog = TravelRouteDialogFragment.newInstance(travelId, model)
        // The listener is attached before display, so a dismissal started by the dialog itself
        // still clears mDialogFragment.
        dialog.setDismissListener(DialogDismissListener())
        dialog.display(fragmentManager)
        mDialogFragment = dialog
    }

    private class DialogDismissListener : TravelRouteDialogFragment.OnDismissListener {
        override fun onDismiss() {
            mDialogFragment = null
        }
    }

    /**
     * 主动撤销弹窗
     */
    @JvmStatic
    fun dismissDialog() {
        if (mDialogFragment == null || !mDialogFragment!!.isShowing) {
            return
        }
        // The field is also cleared here directly, so it ends up null whether or not the dismiss
        // listener runs.
        mDialogFragment?.dismiss()
        mDialogFragment = null
    }

}
