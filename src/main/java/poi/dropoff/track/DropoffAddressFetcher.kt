/*
 * Chooses between two fallback results. A pin that was not dragged, with a suggested POI whose
 * base info is valid, reuses that POI as the only candidate. Every other case builds a POI at the
 * pin and gives no candidates. op goes into the result unchanged.
 */
package poi.dropoff.track

import android.content.Context
import com.didi.common.map.model.LatLng
import com.didi.sdk.map.common.base.model.CommonAddressResult
import com.sdk.poibase.model.RpcPoi
import com.sdk.poibase.model.RpcPoiBaseInfo

/**
 * The address of the pin when none could be fetched: the suggested or recommended POI while the
 * pin was not dragged (source "sug"), else a place at the pin itself (source "none").
 */
object DropoffAddressFetcher {
    @JvmStatic
    fun fetchAddress(context: Context, isDragging: Boolean, latLng: LatLng, op: String, sugRecPoi: RpcPoi?): CommonAddressResult {
        if (!isDragging && sugRecPoi != null && sugRecPoi.isBaseInfoValid()) {
            return CommonAddressResult(sugRecPoi, op, "sug", listOf(sugRecPoi))
        }
        val poi = RpcPoi().apply {
            base_info = RpcPoiBaseInfo().apply {
                lat = latLng.latitude
                lng = latLng.longitude
                // Both come from the raw coordinates: 39.9 and 116.4 give the id pin_39.9_116.4
                // and the name "39.90000, 116.40000".
                poi_id = "pin_${latLng.latitude}_${latLng.longitude}"
                displayname = String.format("%.5f, %.5f", latLng.latitude, latLng.longitude)
            }
        }
        return CommonAddressResult(poi, op, "none", emptyList())
    }
}
