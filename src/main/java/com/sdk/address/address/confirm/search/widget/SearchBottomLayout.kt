/*
 * Bottom panel of the destination search confirm page, wrapping a SearchConfirmBottomGuideLayout
 * inflated in init. The card's state changes, drag offsets, confirm-button clicks and list item
 * clicks are all relayed to one OnDestinationBottomLayoutListener. Each relay checks the listener
 * for null when the event fires, so the listener may be set after construction. Callers show the
 * card with address data and hide it as needed.
 */
package com.sdk.address.address.confirm.search.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.didi.sdk.map.common.base.model.CommonAddressResult
import com.sdk.address.R
import com.sdk.address.address.confirm.search.card.SearchConfirmBottomGuideLayout
import com.sdk.address.address.confirm.search.card.SearchConfirmPoiAdapter
import com.sdk.poibase.PoiSelectParam
import com.sdk.poibase.model.RpcPoi

class SearchBottomLayout @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    //目的地服务类型确认卡
    private val mBottomGuideConfirmCard: SearchConfirmBottomGuideLayout

    //目的地结果的控制器
    private var mOnDestinationBottomLayoutListener: OnDestinationBottomLayoutListener? = null
    private var mPoiSelectParam: PoiSelectParam<*,*>? = null

    fun setPoiSelectParam(mPoiSelectParam: PoiSelectParam<*,*>?) {
        this.mPoiSelectParam = mPoiSelectParam
    }

    fun setOnDestinationBottomLayoutListener(mOnDestinationBottomLayoutListener: OnDestinationBottomLayoutListener?) {
        this.mOnDestinationBottomLayoutListener = mOnDestinationBottomLayoutListener
    }

    /**
     * Measured from the card's laid-out bounds, so it is 0 before the card has been laid out.
     */
    fun getConfirmCardHeight(): Int {
        return mBottomGuideConfirmCard.bottom - mBottomGuideConfirmCard.top
    }

    val guideBestViewCardHeight: Int
        get() = mBottomGuideConfirmCard.guideBestViewCardHeight

    /**
     * ---------------------------进行手势触摸区域的展示和隐藏-----------------------
     */
    fun showConfirmCard(isDrag: Boolean, commonAddressResult: CommonAddressResult?) {
        // The layout itself is made visible too, since hideConfirmCard only hides the card; the
        // confirm button is re-enabled after initData so an earlier disable does not carry over.
        visibility = VISIBLE
        mBottomGuideConfirmCard.visibility = VISIBLE
        mBottomGuideConfirmCard.initData(commonAddressResult, isDrag)
        setConfirmButtonClickableAndEnable(true)
    }

    fun hideConfirmCard() {
        // Only the card goes GONE; this layout keeps its own visibility.
        mBottomGuideConfirmCard.visibility = GONE
    }

    fun setConfirmButtonClickableAndEnable(clickableAndEnable: Boolean) {
        mBottomGuideConfirmCard.setConfirmButtonClickableAndEnable(clickableAndEnable)
    }

    /*************
     * 确认页提供给外部的接口
     */
    interface OnDestinationBottomLayoutListener {
        fun onBottomCardStateChanged(oldState: Int, newState: Int, cardHeight: Int)
        fun onBottomCardOffset(offset: Float)
        fun onConfirmClick(poi: RpcPoi?)
        fun onPoiClick(poi: RpcPoi?)
    }

    /**
     * ---------------------------构造初始化函数-----------------------
     */
    init {
        // Inflating with this as root attaches the layout's children here, so findViewById on the
        // next line can find the card.
        LayoutInflater.from(context).inflate(R.layout.search_bottom_layout, this)
        // The cast throws if the view with this id is not a SearchConfirmBottomGuideLayout, and
        // the field is non-null from here on.
        mBottomGuideConfirmCard = findViewById(R.id.search_guide_confirm_layout) as SearchConfirmBottomGuideLayout
        mBottomGuideConfirmCard.setBottomCardStateChangeListener(object : SearchConfirmBottomGuideLayout.OnBottomCardStateChangeListener {
            override fun onCardStateChanged(oldState: Int, newState: Int, cardHeight: Int) {
                if (mOnDestinationBottomLayoutListener != null) {
                    mOnDestinationBottomLayoutListener!!.onBottomCardStateChanged(oldState, newState, cardHeight)
                }
            }

            override fun onCardOffset(offset: Float) {
                if (mOnDestinationBottomLayoutListener != null) {
                    mOnDestinationBottomLayoutListener!!.onBottomCardOffset(offset)
                }
            }
        })
        // The confirm button lives inside the card; the click passes the card's confirmAddress,
        // which may be null.
        mBottomGuideConfirmCard.findViewById<View>(R.id.confirm_guide_destination).setOnClickListener {
            if (mOnDestinationBottomLayoutListener != null) {
                mOnDestinationBottomLayoutListener!!.onConfirmClick(mBottomGuideConfirmCard.confirmAddress)
            }
        }
        // Item clicks from the card's POI list are forwarded as onPoiClick with the tapped POI.
        mBottomGuideConfirmCard.setItemClickListener(object : SearchConfirmPoiAdapter.OnItemClickListener {
            override fun onItemClick(poi: RpcPoi?) {
                if (mOnDestinationBottomLayoutListener != null) {
                    mOnDestinationBottomLayoutListener!!.onPoiClick(poi)
                }
            }
        })

    }
}
