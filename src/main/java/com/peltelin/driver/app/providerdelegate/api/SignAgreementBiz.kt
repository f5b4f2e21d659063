/*
 * Builds a request to the dSignAgreement/index API with the scene and doc_id parameters and the
 * host from ApiHostProvider, then passes it to NetRequestManager. The outcome reaches the caller
 * only through the supplied callback; the suspend function itself returns nothing.
 */
package com.peltelin.driver.app.providerdelegate.api

import com.didi.sdk.business.api.ApiHostProvider
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import kotlinx.coroutines.e_2
import kotlinx.coroutines.withContext

object SignAgreementBiz {

    @JvmStatic
    suspend fun requestSignAgreement(scene: String,
                                     docId: String,
                                     callback: NetRequestCallback<BaseNetResponse>
    ) {
        // The request is built and sent inside the coroutine context from
        // e_2.hundredfiftyonekpplezxma().
        withContext(e_2.hundredfiftyonekpplezxma()) {
            val param = NetParam.Builder()
                .api("dSignAgreement/index")
                .param("scene", scene)
                .param("doc_id", docId)
                .host(ApiHostProvider.getInstance().getHost())
                .build()

            NetRequestManager.getInstance().sendRequest(param, callback)
        }
    }
}
