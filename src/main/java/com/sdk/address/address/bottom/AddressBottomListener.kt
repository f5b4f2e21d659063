/*
 * Callbacks a bottom address list uses to report a shown POI, tracking with its card, position and
 * sub-index, and a POI action.
 */
package com.sdk.address.address.bottom

import com.sdk.poibase.model.RpcPoi
import com.sdk.poibase.model.recsug.RpcRecSug

interface AddressBottomListener {

    fun onPoiShown(address: RpcPoi)

    fun onTrackPoi(isRec: Boolean, address: RpcPoi, trackParameterForChild: RpcRecSug.Card?, position: Int, subIndex: Int)

    fun onPoiAction(address: RpcPoi, callback: PoiActionCallback?)
}
