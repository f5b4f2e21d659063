/*
 * Builds one NetParam for the dQueryTravelRoute API with the travel id and sends it through the
 * shared NetRequestManager.
 */
package routerequest

import com.didi.sdk.business.core.sfc.pre.model.SFCQueryRouteResponse
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import com.didichuxing.foundation.rpc.annotation.ThreadType

/** Asks the backend for a carpool travel's route; the reply comes on the main thread. */
class TravelRouteRequest {
    fun queryRoute(travelId: String?, callback: NetRequestCallback<SFCQueryRouteResponse>): Any? {
        // A null travelId is sent as an empty travel_id.
        val param = NetParam.Builder().api("dQueryTravelRoute").param("travel_id", travelId ?: "")
            .threadType(ThreadType.MAIN).build()
        // Returns sendRequest's result untyped; the answer itself goes to callback.
        return NetRequestManager.getInstance().sendRequest(param, callback)
    }
}
