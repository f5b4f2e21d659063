/*
 * Wired as the bottom card's listener, it forwards card events to the page and the search bar. Any
 * state change re-lays the card, whatever the old and new states, and drag offsets are ignored.
 */
package com.sdk.address.address.confirm.search.page

import com.sdk.address.address.confirm.search.SearchView
import com.sdk.address.address.confirm.search.widget.SearchBottomLayout
import com.sdk.poibase.PoiSelectParam
import com.sdk.poibase.model.RpcPoi
import poi.dropoff.track.DropoffMapTracking

/**
 * The confirm card's events on the map search page: confirming hands the place to the search bar
 * (tracked), a POI of the card moves the pin to it, a card change moves the map's padding.
 */
class PageDestinationListener(
    private val searchView: SearchView,
    private val param: PoiSelectParam<*, *>,
    private val page: MapSearchPoiPage,
    private val card: SearchBottomLayout
) : SearchBottomLayout.OnDestinationBottomLayoutListener {

    override fun onBottomCardStateChanged(oldState: Int, newState: Int, cardHeight: Int) {
        page.animateBottomLayout()
    }

    override fun onBottomCardOffset(offset: Float) {
    }

    override fun onConfirmClick(poi: RpcPoi?) {
        val info = poi?.base_info
        // Tracking runs before confirmPoi. With a null POI, the id and name go as null in the
        // first pair and as empty strings in the second, and the null still reaches confirmPoi.
        DropoffMapTracking.trackDropoffConfirm(
            param, page.getPageMode(), info?.poi_id, info?.displayname,
            info?.poi_id ?: "", info?.displayname ?: "", poi?.searchId
        )
        searchView.confirmPoi(poi)
    }

    override fun onPoiClick(poi: RpcPoi?) {
        // A null POI is dropped; the tag names the card list as the source of the pick.
        poi?.let { page.setSelectedPoi(it, "click_card_list_poi") }
    }
}
