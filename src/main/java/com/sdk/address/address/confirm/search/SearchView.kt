/*
 * confirmPoi shows the POI's display name, or nothing when the POI or its name is null. It then
 * passes the same POI, null included, to onPoiConfirmed.
 */
package com.sdk.address.address.confirm.search

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.sdk.poibase.model.RpcPoi

/**
 * The search bar of the map search page: shows the confirmed place and tells its listener.
 */
class SearchView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs) {
    var onPoiConfirmed: ((RpcPoi?) -> Unit)? = null

    fun confirmPoi(poi: RpcPoi?) {
        text = poi?.base_info?.displayname
        onPoiConfirmed?.invoke(poi)
    }
}
