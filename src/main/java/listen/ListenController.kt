/*
 * Sends the start-listening request and reports the outcome through the callback; one eagerly
 * built instance, reached through instance(), serves all callers.
 */
package listen

import com.didi.sdk.business.core.home.HHHomeRepository
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import com.didichuxing.foundation.rpc.annotation.ThreadType

/**
 * Starts listening for dispatched orders on the backend; errno 0 is a success.
 */
class ListenController private constructor() {

    fun requestListen(callback: ListenActions.Callback, force: Boolean) {
        // force goes out as 1 or 0, and the reply is delivered on the main thread.
        val param = NetParam.Builder().api("dStartListen").param("force", if (force) 1 else 0).threadType(ThreadType.MAIN).build()
        NetRequestManager.getInstance().sendRequest(param, object : NetRequestCallback<BaseNetResponse> {
            override fun onReceiveResponse(id: String?, response: BaseNetResponse?) {
                if (response != null && response.errno == 0) {
                    // The repository flag is set before the callback runs, so the callback already
                    // sees listening as on.
                    HHHomeRepository.setListening(true)
                    callback.onSuccess()
                } else {
                    // A missing response reports errno -1 with a null message, and the error path
                    // below maps its input the same way.
                    callback.onFailure(response?.errno ?: -1, response?.errmsg)
                }
            }

            override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                callback.onFailure(response?.errno ?: -1, response?.errmsg)
            }
        })
    }

    companion object {
        private val INSTANCE = ListenController()

        @JvmStatic
        fun instance() = INSTANCE
    }
}
