/*
 * Instances come only from the factory, since the constructor is private; @JvmStatic lets Java
 * call it on the class itself.
 */
package com.sdk.address.address.confirm.search.page.map

import com.sdk.poibase.model.RpcPoi

/**
 * A POI the map search page marks on the map, with the kind of POI it is.
 */
class SearchPoiDataPair private constructor(val rpcPoi: RpcPoi, val poiType: String) {
    companion object {
        @JvmStatic
        fun createSearchPoiDataPair(rpcPoi: RpcPoi, poiType: String) = SearchPoiDataPair(rpcPoi, poiType)
    }
}
