/*
 * Keeps at most one POI marker on the map: each setPoiDataPair removes the previous marker, then
 * adds one at the pair's base_info position when asked to show.
 */
package app.layout

import com.didi.common.map.Map
import com.didi.common.map.model.LatLng
import com.didi.common.map.model.Marker
import com.didi.common.map.model.MarkerOptions
import com.sdk.address.address.confirm.search.page.map.SearchPoiDataPair

/**
 * The page's own elements on the map: the marked POI (tag "search_poi") and the space the page's
 * bottom views take.
 */
class MapElementControl(private val map: Map) {
    var bottomPadding = 0
    private var poiMarker: Marker? = null

    fun setPoiDataPair(show: Boolean, pair: SearchPoiDataPair?) {
        poiMarker?.let { map.remove(it) }
        poiMarker = null
        val info = pair?.rpcPoi?.base_info
        // A null pair, rpcPoi or base_info leaves no marker even when show is true.
        if (show && info != null) {
            poiMarker = map.addMarker("search_poi", MarkerOptions().position(LatLng(info.lat, info.lng)))
        }
    }
}
