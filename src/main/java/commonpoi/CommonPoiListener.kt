/*
 * CommonPoiStore calls these: notifyPoi picks one of the home, company, cleared or reset calls,
 * and notifyUpdated calls onPoiUpdated.
 */
package commonpoi

import com.sdk.poibase.model.RpcPoi

/**
 * Told of changes of the home and company addresses.
 */
interface CommonPoiListener {
    fun onHomePoi(poi: RpcPoi?)
    fun onHomeCleared()
    fun onCompanyPoi(poi: RpcPoi?)
    fun onPoiUpdated(rpcPoi: RpcPoi?, rpcPoi1: RpcPoi?)
    fun onReset()
    fun onFinished()
}
