/*
 * A single shared instance serves two things. The first is a LiveData that fetches the agreement
 * when it gains an active observer. The second is a list of title bar height observers, which
 * setTitleBarHeight notifies in order of registration.
 */
package com.didi.sdk.business.core.home.api

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.didi.sdk.business.api.ApiHostProvider
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import com.didichuxing.foundation.rpc.annotation.ThreadType
import gi.TitleBarHeightObserver
import hi.SignAgreementData
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The home page's signing state: the agreement to sign, asked of the backend each time a page
 * starts observing it, and the title bar height told to the pages below the bar.
 */
class HomeSignApi private constructor() {

    companion object {
        private val INSTANCE = HomeSignApi()

        @JvmStatic
        fun getInstance() = INSTANCE
    }

    class AgreementResponse(val data: SignAgreementData?) : BaseNetResponse()

    /**
     * Copy-on-write, so setTitleBarHeight can iterate while observers are added or removed without
     * a concurrent modification error.
     */
    private val observers = CopyOnWriteArrayList<TitleBarHeightObserver>()

    val agreementLiveData: LiveData<SignAgreementData> = object : MutableLiveData<SignAgreementData>() {
        /**
         * LiveData calls onActive only when active observers go from none to one. A second
         * observer attached meanwhile sends no new request, but a page starting after all others
         * stopped does.
         */
        override fun onActive() {
            val param = NetParam.Builder().host(ApiHostProvider.getInstance().host).api("sfc/signAgreement")
                .threadType(ThreadType.MAIN).build()
            NetRequestManager.getInstance().sendRequest(param, object : NetRequestCallback<AgreementResponse> {
                override fun onReceiveResponse(id: String?, response: AgreementResponse?) {
                    // A failed reply is no agreement: the page then tells the driver it is missing.
                    value = if (response?.errno == 0) response.data else null
                }

                override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                    // A transport error also clears the value, so observers see null rather than
                    // an older agreement.
                    value = null
                }
            })
        }
    }

    fun addObserver(observer: TitleBarHeightObserver) {
        // addIfAbsent keeps one observer from being told a height twice.
        observers.addIfAbsent(observer)
    }

    fun removeObserver(observer: TitleBarHeightObserver) {
        observers.remove(observer)
    }

    /** Called by the home page when its title bar is laid out. */
    fun setTitleBarHeight(height: Int) {
        observers.forEach { it.onTitleBarHeightChanged(height) }
    }
}
