/*
 * initData fills the address line and the adapter's POI list from one result. The list is wired to
 * the adapter in onFinishInflate, once the child views exist. setVisibility is overridden to turn
 * visibility into the card state and to report only real changes to the listener.
 */
package com.sdk.address.address.confirm.search.card

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.map.common.base.model.CommonAddressResult
import com.sdk.address.R
import com.sdk.poibase.model.RpcPoi

/**
 * The confirm card of the map search page: the address of the pin, the POIs around it and the
 * confirm button. Showing or hiding it reports the card state (0 hidden, 1 shown) with its height.
 */
class SearchConfirmBottomGuideLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private val adapter = SearchConfirmPoiAdapter()
    private var stateListener: OnBottomCardStateChangeListener? = null
    /**
     * Starts at 0, so the first setVisibility(VISIBLE) reports 0 to 1.
     */
    private var state = 0

    var confirmAddress: RpcPoi? = null
        private set

    /** The card's height that the map's best view keeps clear. */
    val guideBestViewCardHeight: Int
        get() = height

    interface OnBottomCardStateChangeListener {
        fun onCardStateChanged(oldState: Int, newState: Int, cardHeight: Int)
        fun onCardOffset(offset: Float)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        findViewById<RecyclerView>(R.id.confirm_guide_poi_list).apply {
            layoutManager = LinearLayoutManager(context)
            // Qualified because inside apply a bare adapter would name the RecyclerView's own
            // property.
            adapter = this@SearchConfirmBottomGuideLayout.adapter
        }
    }

    fun setBottomCardStateChangeListener(listener: OnBottomCardStateChangeListener) {
        stateListener = listener
    }

    fun setItemClickListener(listener: SearchConfirmPoiAdapter.OnItemClickListener) {
        adapter.listener = listener
    }

    fun initData(result: CommonAddressResult?, isDrag: Boolean) {
        confirmAddress = result?.address
        findViewById<TextView>(R.id.confirm_guide_address).text = confirmAddress?.base_info?.displayname
        // A null result clears the address and empties the list.
        adapter.pois = result?.poiList ?: emptyList()
        adapter.notifyDataSetChanged()
    }

    fun setConfirmButtonClickableAndEnable(clickableAndEnable: Boolean) {
        findViewById<Button>(R.id.confirm_guide_destination).apply {
            // Both are set, so when off the button neither takes taps nor looks active.
            isClickable = clickableAndEnable
            isEnabled = clickableAndEnable
        }
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // INVISIBLE and GONE both map to 0, so switching between them reports nothing.
        val newState = if (visibility == VISIBLE) 1 else 0
        if (newState != state) {
            // The height is read as the view stands at this call, and the old state is passed
            // before state is updated.
            stateListener?.onCardStateChanged(state, newState, height)
            state = newState
        }
    }
}
