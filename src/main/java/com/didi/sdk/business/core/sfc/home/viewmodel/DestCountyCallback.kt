/*
 * Turns the reply to a destination county request into view model state: both outcomes first close
 * the shared loading dialog, then a reply with errno 0 posts its data value to the view model, and
 * any other outcome shows the reply's error message as a toast.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.api.LoadingDialogManager
import com.didi.sdk.business.api.ToastManager
import com.didi.sdk.business.core.sfc.home.model.SFCDestCountyResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

/**
 * Description:目的地区县请求回调
 */
class DestCountyCallback(val viewModel: SFCMatchOrderListViewModel) : NetRequestCallback<SFCDestCountyResponse> {
    override fun onReceiveResponse(id: String?, response: SFCDestCountyResponse?) {
        LoadingDialogManager.getInstance().dismissLoading()
        if (response != null) {
            if (response.errno == 0) {
                viewModel.getDestCountyData().postValue(response.data?.value)
                return
            }
        }
        // Reached for a null reply or a nonzero errno, so the toast may be given a null message.
        ToastManager.getInstance().showToast(response?.errmsg)
    }

    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        LoadingDialogManager.getInstance().dismissLoading()
        ToastManager.getInstance().showToast(response?.errmsg)
    }

}
