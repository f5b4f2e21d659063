/*
 * Drives a map search page where the user drags a pin and confirms a drop-off point on a bottom
 * card. Construction measures the card's default height, gives the card a listener and a cloned
 * select param, then creates the search pin with this page as its callback. Pin callbacks disable
 * the confirm button during moves. Fetch success or failure both go through
 * onCommonAddressChanged, which stores the result, tracks it, fills the card, shows the pin bubble
 * and, for some sources, posts a best-view camera move. The entry methods initByEntranceType and
 * setSelectedPoi record sugRecPoi and move the pin; the failure path later reuses sugRecPoi as a
 * fallback.
 */
package com.sdk.address.address.confirm.search.page

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.text.TextUtils
import android.view.View
import anim.AnimInterpolators
import app.layout.MapElementControl
import com.didi.common.map.Map
import com.didi.common.map.model.LatLng
import com.didi.common.map.model.MapPadding
import com.didi.sdk.map.common.base.PinAddressCallback
import com.didi.sdk.map.common.base.bubble.BubbleOmega
import com.didi.sdk.map.common.base.bubble.CommonPoiSelectBubble
import com.didi.sdk.map.common.base.model.CommonAddressResult
import com.didi.sdk.util.UiThreadHandler
import com.sdk.address.address.confirm.search.SearchPin
import com.sdk.address.address.confirm.search.SearchView
import com.sdk.address.address.confirm.search.page.map.SearchPoiDataPair
import com.sdk.address.address.confirm.search.widget.SearchBottomLayout
import util.CollectionUtil as CollectionUtils
import com.sdk.address.util.AddressUtils
import com.sdk.poibase.PoiSelectParam
import com.sdk.poibase.model.RpcPoi
import df0.LogFacade as Logger
import poi.dropoff.track.DropoffAddressFetcher
import poi.dropoff.track.DropoffMapTracking
import utils.MapConfig
import utils.ViewUtils

class MapSearchPoiPage(
    mMap: Map,
    mPoiSelectParam: PoiSelectParam<*, *>,
    searchView: SearchView,
    mBottomConfirmCard: SearchBottomLayout,
    searchMapElementControlIer: MapElementControl?
) : BaseSearchPage(mMap, mPoiSelectParam, searchView, searchMapElementControlIer),
    PinAddressCallback {

    /**
     * Application context of the bottom card, assigned in init before initSearchPin runs, and used
     * for the pin and dp conversions.
     */
    private val mContext: Context

    /**
     * Built with this page and the card, then registered on the card in init.
     */
    private val mOnDestinationBottomLayoutListener =
        PageDestinationListener(searchView, mPoiSelectParam, this, mBottomConfirmCard)

    /**
     * The same card object as the constructor parameter, kept as a nullable property; some methods
     * null-check it and others dereference it with !!.
     */
    private val mBottomConfirmCard: SearchBottomLayout? = mBottomConfirmCard
    private var mSearchPin: SearchPin? = null
    /**
     * Last address result accepted by onCommonAddressChanged, or the fallback from
     * onFetchAddressFailed; doBestView dereferences it, so a best view needs a stored result
     * first.
     */
    private var curCommonAddressResult: CommonAddressResult? = null

    /**
     * 推荐点 或者sug点
     */
    private var sugRecPoi: RpcPoi? = null
    /**
     * Starts at the base default and becomes the card height once updateLogoBottom runs.
     */
    private var logoBottom = defaultLogoBottom

    override fun getPageId(): String = "SEARCH_POI_PAGE_ID"
    /**
     * Mode 3 while the pin is being dragged, otherwise 2; the value is sent with the click
     * tracking in onCommonAddressChanged.
     */
    override fun getPageMode(): Int = if (mSearchPin != null && mSearchPin!!.isDragging()) {
        3
    } else {
        2
    }

    /**
     * Traffic and indoor layers are switched off before the base show logic runs; the logo then
     * goes back to its default offset and the card is made visible before it slides in.
     */
    override fun onPageShow(isAnimDelay: Boolean) {
        mMap?.setTrafficEnabled(false)
        mMap?.setIndoorEnabled(false)
        super.onPageShow(isAnimDelay)
        //设置Logo的位置
        setLogoPadding(defaultLogoBottom, 0)
        if (mBottomConfirmCard != null) {
            mBottomConfirmCard!!.setVisibility(View.VISIBLE)
        }
        showBottomCardAnimated()
    }

    override fun onPageHide() {
        super.onPageHide()
    }

    override fun onPageStop() {
        super.onPageStop()
    }

    /**
     * Each resume resets the pin and slides the card out; it returns when a later address result
     * reaches showConfirmCard.
     */
    override fun onPageResume() {
        super.onPageResume()
        if (mSearchPin != null) {
            mSearchPin!!.resetPin()
        }
        //初始化隐藏bottomCard
        hideBottomCard()
    }

    override fun onPageDestroy() {
        super.onPageDestroy()
        if (mSearchPin != null) {
            mSearchPin!!.onPageDestroy()
        }
    }

    /**
     * Called once from init; the pin gets the select param and reports drags, moves and address
     * fetches back to this page.
     */
    fun initSearchPin() {
        mSearchPin = SearchPin(mContext, mMap)
        AddressUtils.log("MapSearchPoiPage", "initSearchPin()--(mSearchPin != null)" + (mSearchPin != null))
        if (mSearchPin != null) {
            mSearchPin!!.initParam(mPoiSelectParam)
        }
        if (mSearchPin != null) {
            mSearchPin!!.setCallback(this)
        }
    }

    /**
     * Marks the pin as dragging so getPageMode reports 3 and the card is told about the drag;
     * showDropOffBubble clears the flag when a result arrives.
     */
    override fun onDragStart() {
        disableConfirmButton()
        if (mSearchPin != null) {
            mSearchPin!!.setDragging(true)
        }
    }

    /**
     * Every pin move disables confirm; the page itself never re-enables the button.
     */
    override fun onPinLocationChanged(pinLocation: LatLng, coType: String) {
        disableConfirmButton()
    }

    /**
     * Ignored; only the two fetch callbacks below update the card.
     */
    override fun onAddressChanged(commonAddressResult: CommonAddressResult) {
    }

    override fun onFetchAddressSuccess(commonAddressResult: CommonAddressResult) {
        onCommonAddressChanged(commonAddressResult, "success")
    }

    /**
     * Builds a fallback result from the drag state, coordinates, operation and the last sug or
     * recommended poi. It is stored before the null check in onCommonAddressChanged, so a null
     * fallback also clears the previous result.
     */
    override fun onFetchAddressFailed(latLng: LatLng, op: String) {
        curCommonAddressResult = DropoffAddressFetcher
            .fetchAddress(mContext, mSearchPin!!.isDragging, latLng, op, sugRecPoi)
        onCommonAddressChanged(curCommonAddressResult, "onFetchAddressFailed")
    }

    /**
     * Frames the map on the current result's coordinates, using the card-based padding and the
     * element control's bottom padding.
     */
    fun doBestView(source: String) {
        Logger.debug("MapSearchPoiPage", "doBestView...: $paddingByCardHeight")
        if (mSearchPin != null) {
            mSearchPin!!.moveToBestView(
                paddingByCardHeight,
                LatLng(
                    curCommonAddressResult!!.getAddress().base_info.lat,
                    curCommonAddressResult!!.getAddress().base_info.lng
                ),
                mPoiMapElementControl!!.bottomPadding, source
            )
        }
    }

    /**
     * Eases the map padding toward paddingByCardHeight over 200 ms on the UI thread. Left and
     * right jump straight to the target; top and bottom move by value/100 of the gap, so with a
     * start bottom of 300, a target of 500 and a value of 50, the bottom is 300 + 200 * 50 / 100 =
     * 400. Nothing animates when there is no camera or padding, or when the bottoms already match.
     */
    fun animateBottomLayout() {
        UiThreadHandler.post {
            val limitPadding = paddingByCardHeight
            if (mMap == null || mMap!!.getCameraPosition() == null) {
                return@post
            }
            val startPadding = mMap!!.getPadding() ?: return@post
            if (startPadding.bottom != limitPadding.bottom) {
                val animator = ValueAnimator.ofInt(0, 100)
                animator.setDuration(200)
                animator.addUpdateListener { animation: ValueAnimator ->
                    val value = animation.animatedValue as Int
                    val bottom =
                        startPadding.bottom + (limitPadding.bottom - startPadding.bottom) * value / 100
                    val top =
                        startPadding.top + (limitPadding.top - startPadding.top) * value / 100
                    mMap!!.setPadding(limitPadding.left, top, limitPadding.right, bottom)
                }
                animator.start()
            }
        }
    }

    /**
     * Slides the card down by its own height over 360 ms.
     */
    private fun hideBottomCard() {
        val translation = ObjectAnimator.ofFloat(
            mBottomConfirmCard!!, "translationY", *floatArrayOf(
                0f,
                mBottomConfirmCard!!.getConfirmCardHeight().toFloat()
            )
        )
        translation.setDuration(360)
        translation.setInterpolator(AnimInterpolators.getInstance().decelerate())
        translation.addListener(object : AnimatorListenerAdapter() {
            // At the end the translation is reset to 0 only after the card is hidden and GONE, so
            // the reset does not make it reappear.
            override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
                //动画结束
                mBottomConfirmCard!!.setTranslationY(0f)
                mBottomConfirmCard!!.hideConfirmCard()
                mBottomConfirmCard!!.setVisibility(View.GONE)
            }

            override fun onAnimationStart(animation: Animator, isReverse: Boolean) {
            }
        })
        translation.start()
    }

    /**
     * Central handler for both fetch paths; it dereferences mSearchPin in the log before the null
     * check on the result.
     */
    fun onCommonAddressChanged(commonAddressResult: CommonAddressResult?, source: String) {
        Logger.debug(
            TAG,
            "$source:onCommonAddressChanged--isDrag =" + mSearchPin!!.isDragging.toString() + "--result=" + commonAddressResult
        )
        if (commonAddressResult == null) {
            return
        }
        // Tracking runs before the result is stored, with the poi's position in the result's list,
        // or -1.
        DropoffMapTracking.trackPoiClick(
            mPoiSelectParam,
            getPageMode(),
            indexOfPoi(commonAddressResult),
            commonAddressResult.getAddress().base_info.poi_id,
            commonAddressResult.getAddress().base_info.displayname,
            commonAddressResult.getOperation(),
            commonAddressResult.getAddress().searchId
        )
        scheduleLogoBottomUpdate()
        curCommonAddressResult = commonAddressResult
        if (mBottomConfirmCard != null) {
            // The card receives the drag state before showDropOffBubble clears it on the next
            // step.
            mBottomConfirmCard!!.showConfirmCard(
                mSearchPin!!.isDragging,
                commonAddressResult
            )
        }
        showDropOffBubble(commonAddressResult)
        // Only results whose source is "backend" or "none", compared case-insensitively, trigger a
        // best-view move.
        if ("backend".equals(
                commonAddressResult.getAddressSource(),
                ignoreCase = true
            ) || "none".equals(
                commonAddressResult.getAddressSource(),
                ignoreCase = true
            )
        ) {
            scheduleBestView("handleAddressResult")
        }
    }

    /**
     * 气泡逻辑
     *
     * @param commonAddressResult
     */
    fun showDropOffBubble(commonAddressResult: CommonAddressResult?) {
        var rpcPoi: RpcPoi? = null
        if (commonAddressResult != null) {
            rpcPoi = commonAddressResult.getAddress()
        }
        if (mSearchPin != null) {
            // The pin is marked as not dragging here, before any early return, because an
            // address result has arrived and any drag is over.
            mSearchPin!!.setDragging(false)
        }
        // No bubble unless there is both an address and a pin.
        if (rpcPoi == null || mSearchPin == null) {
            return
        }
        val isPoiType = rpcPoi.isBaseInfoValid()
        if (!isPoiType) {
            return
        }
        // A bubble needs extend info with drop-off bubble info; otherwise the method returns and
        // nothing is shown.
        val extendInfo = rpcPoi.extend_info ?: return
        val startBubbleInfo = extendInfo.dropOffBubbleInfo ?: return
        val bubbleTop = startBubbleInfo.bubbleTop
        val bubbleBottom = startBubbleInfo.bubbleBottom
        // The bubble is a component of the pin, fetched by class; if the pin has none, nothing is
        // shown.
        val component =
            mSearchPin?.getComponent(CommonPoiSelectBubble::class.java) as CommonPoiSelectBubble?
        if (component == null) {
            return
        }
        // Tags the bubble's tracking with the drop-off confirm page id.
        val omegaParam = BubbleOmega.ExtOmegaParam()
        omegaParam.pageId = "dropoff_confirm"
        component.setExtOmegaParam(omegaParam)
        if (bubbleTop != null) {
            //气泡上面的文字主体
            component.setText(bubbleTop.content)
                .setTextColor(bubbleTop.contentColor)
        }
        // An explicit bottom content color wins. Otherwise the first content attribute's color is
        // used when it is non-empty; failing both, the tips color is left unchanged.
        if (bubbleBottom != null) {
            component.setTipsText(bubbleBottom.content)
            if (!TextUtils.isEmpty(bubbleBottom.contentColor)) {
                component.setTipsTextColor(bubbleBottom.contentColor)
            } else if (!CollectionUtils.isEmpty(bubbleBottom.contentattribute)) {
                //气泡底部的一行小字
                val addressAttribute = bubbleBottom.contentattribute[0]
                if (!TextUtils.isEmpty(addressAttribute.color)) {
                    component.setTipsTextColor(addressAttribute.color)
                }
            }
        }
        val latLng = LatLng(rpcPoi.base_info.lat, rpcPoi.base_info.lng)
        //延迟展示大头针气泡动效
        val delay: Long =
            if ("click_poi" == commonAddressResult?.getOperation() || "click_card_list_poi" == commonAddressResult?.getOperation()) {
                DELAY_MILLIS_SHOW_BUBBLE_AFTER_CLICK_SELECT_POI
            } else 0
        component.setShowRightArrow(false)
        UiThreadHandler.postDelayed({ showBubble(component, latLng) }, delay)
    }

    private fun showBubble(component: CommonPoiSelectBubble, latLng: LatLng) {
        component.show(mMap, latLng, false)
    }

    private fun disableConfirmButton() {
        mBottomConfirmCard!!.setConfirmButtonClickableAndEnable(false)
    }

    /**
     * Does nothing unless the logo-bottom flag is set; otherwise it posts updateLogoBottom 100 ms
     * later on the UI thread, after the card has been shown in the same handler.
     */
    private fun scheduleLogoBottomUpdate() {
        if (!mPageFlags.isLogoBottomEnabled()) {
            return
        }
        UiThreadHandler.postDelayed(
            Runnable { updateLogoBottom() },
            100
        )
    }

    /**
     * 脚卡出来 异步调用
     */
    fun updateLogoBottom() {
        // Skipped when the map, its view or the card is missing, or when the card is flagged
        // hidden.
        if (mMap == null || mMap!!.getView() == null || mBottomConfirmCard == null || mPageFlags.isBottomCardHidden) {
            return
        }
        // The logo sits 6 dp below the card top, with 8 dp as the second argument; for a 600 px
        // card at density 3 this gives 600 - 18 = 582 and 24.
        logoBottom = mBottomConfirmCard!!.getConfirmCardHeight()
        setLogoPadding(
            logoBottom - ViewUtils.dp2px(mBottomConfirmCard!!.context, 6F),
            ViewUtils.dp2px(mBottomConfirmCard!!.context, 8F)
        )
    }

    /**
     * Returns the position of the first list poi whose poi_id equals the address's poi_id. An
     * empty list, a missing address or base info, or no match gives -1; with list [A, B, C] and an
     * address matching B, the result is 1.
     */
    fun indexOfPoi(commonAddressResult: CommonAddressResult): Int {
        if (CollectionUtils.isEmpty(commonAddressResult.getPoiList())) {
            return -1
        }
        if (commonAddressResult.getAddress() == null || commonAddressResult.getAddress().base_info == null) {
            return -1
        }
        for (rpcPoi in commonAddressResult.getPoiList()) {
            if (rpcPoi.base_info != null && rpcPoi.base_info.poi_id == commonAddressResult.getAddress().base_info.poi_id) {
                return commonAddressResult.getPoiList().indexOf(rpcPoi)
            }
        }
        return -1
    }

    /**
     * A configured search target address wins and is wrapped in a new RpcPoi; otherwise the end
     * poi is returned when there is one, else null.
     */
    fun getSearchTargetPoi(): RpcPoi? {
        val searchTargetAddress = mPoiSelectParam.searchTargetAddress
        if (searchTargetAddress != null) {
            return RpcPoi(searchTargetAddress)
        } else {
            if (mPoiSelectParam.hasEndPoi()) {
                return mPoiSelectParam.endPoiAddressPair.rpcPoi
            }
        }
        return null
    }

    /**
     * Left and right are 20 px. Top is dp2px(64) plus 20 px, and bottom is dp2px(95) plus the
     * guide card height; at density 3 this is 212 for the top and 285 + H for the bottom.
     */
    private val paddingByCardHeight: MapPadding
        private get() {
            val paddingTop = AddressUtils.dp2px(mContext, (44 + DEFAULT_BEST_VIEW_PADDING).toFloat()) + DEFAULT_BEST_VIEW_PADDING
            val paddingBottom =
                AddressUtils.dp2px(mContext, 95F) + mBottomConfirmCard!!.guideBestViewCardHeight
            return MapPadding(
                DEFAULT_BEST_VIEW_PADDING,
                paddingTop,
                DEFAULT_BEST_VIEW_PADDING,
                paddingBottom
            )
        }

    /**
     * 在主线程中执行 doBestView
     *
     * @param logSource
     */
    fun scheduleBestView(logSource: String) {
        // Posting defers doBestView to the UI thread, after the current handler returns.
        UiThreadHandler.post({ doBestView(logSource) })
    }

    /**
     * 匹配entranceType 设置state 初始化位置
     *
     * @param param
     * @param entranceType
     */
    fun initByEntranceType(
        param: PoiSelectParam<*, *>?,
        entranceType: String
    ) {
        // initLatLng stays null for any other entrance type, so the pin is then left where it is.
        var initLatLng: LatLng? = null
        var state = "default"
        when (entranceType) {
            "sug_map_choose_t", "rec_map_choose_t" -> {
                state = if (entranceType.equals(
                        "sug_map_choose_t",
                        true
                    )
                ) "sug_poi" else "rec_poi"
                if (param != null && param.endPoiAddressPair != null) {
                    val rpcPoi = param.endPoiAddressPair.rpcPoi
                    if (rpcPoi != null) {
                        sugRecPoi = rpcPoi
                        val searchPoiDataPair: SearchPoiDataPair = SearchPoiDataPair.createSearchPoiDataPair(
                            rpcPoi, "second_page_poi_type"
                        )
                        mPoiMapElementControl!!.setPoiDataPair(
                            true,
                            searchPoiDataPair
                        )
                        initLatLng =
                            LatLng(rpcPoi.base_info.lat, rpcPoi.base_info.lng)
                    }
                }
            }
            "top_tab_map_choose_t" -> {
                // The top tab prefers a valid end poi with state "default" and falls back to a
                // valid start poi with "rec_tab_head". It does not set sugRecPoi, so the pin
                // receives whatever value was stored before.
                if (param != null && param.endPoiAddressPair != null && param.endPoiAddressPair.isRpcPoiValid()) {
                    //! 设置state 初始化位置
                    initLatLng = LatLng(
                        param.endPoiAddressPair.rpcPoi.base_info.lat,
                        param.endPoiAddressPair.rpcPoi.base_info.lng
                    )
                    state = "default"
                } else if (param != null && param.startPoiAddressPair != null && param.startPoiAddressPair.isRpcPoiValid()) {
                    initLatLng = LatLng(
                        param.startPoiAddressPair.rpcPoi.base_info.lat,
                        param.startPoiAddressPair.rpcPoi.base_info.lng
                    )
                    state = "rec_tab_head"
                }
            }
        }
        Logger.debug("MapSearchPoiPage", "entranceType =$entranceType--initLatLng =$initLatLng")
        if (initLatLng != null) {
            if (mSearchPin != null) {
                mSearchPin!!.setPoi(sugRecPoi)
            }
            if (mSearchPin != null) {
                mSearchPin!!.setEntranceType(state)
            }
            if (mSearchPin != null) {
                // Animated move to the configured normal zoom, treating the coordinates as gcj02.
                mSearchPin!!.moveMap(
                    initLatLng, true,
                    MapConfig.getZoomLevel("normal_maplevel"), true, "gcj02"
                )
            }
        }
    }

    /**
     * sug选择设置,或者推荐tab点选择
     *
     * @param rpcPoi
     * @param operation
     */
    fun setSelectedPoi(rpcPoi: RpcPoi, operation: String?) {
        // Stored for the failure fallback in onFetchAddressFailed; the operation becomes the pin's
        // entrance type before the pin moves, in the same way as initByEntranceType.
        sugRecPoi = rpcPoi
        if (mSearchPin != null) {
            mSearchPin!!.setEntranceType(operation)
        }
        if (mSearchPin != null) {
            mSearchPin!!.setPoi(rpcPoi)
        }
        if (mSearchPin != null) {
            mSearchPin!!.moveMap(
                LatLng(rpcPoi.base_info.lat, rpcPoi.base_info.lng), true,
                MapConfig.getZoomLevel("normal_maplevel"), true, "gcj02"
            )
        }
    }

    /**
     * 底卡动画
     */
    fun showBottomCardAnimated() {
        // The card is first placed one default height (400 dp) below its rest position, then
        // slides up to 0 over 360 ms after a 360 ms delay.
        if (mBottomConfirmCard != null) {
            mBottomConfirmCard!!.setTranslationY(cardDefaultHeight.toFloat())
        }
        val translation = ObjectAnimator.ofFloat(
            mBottomConfirmCard,
            "translationY",
            *floatArrayOf(cardDefaultHeight.toFloat(), 0f)
        )
        translation.setDuration(360)
        translation.setStartDelay((360 * 1f).toLong())
        translation.setInterpolator(AnimInterpolators.getInstance().decelerate())
        translation.start()
    }

    companion object {
        private const val TAG = "MapSearchPoiPage"
        private const val DEFAULT_BEST_VIEW_PADDING = 20
        private const val DELAY_MILLIS_SHOW_BUBBLE_AFTER_CLICK_SELECT_POI: Long = 400
        /**
         * Shared by all instances and overwritten by each construction; 700 applies only before
         * the first init.
         */
        private var cardDefaultHeight = 700
    }

    /**
     * Runs after the property initializers above, so the listener already exists when it is
     * registered. The card receives a clone rather than the page's own param object, and mContext
     * is set before initSearchPin needs it.
     */
    init {
        cardDefaultHeight = AddressUtils.dp2px(mBottomConfirmCard.context, 400F)
        mContext = mBottomConfirmCard.context.applicationContext
        mBottomConfirmCard.setOnDestinationBottomLayoutListener(mOnDestinationBottomLayoutListener)
        mBottomConfirmCard.setPoiSelectParam(mPoiSelectParam.clone())
        initSearchPin()
    }
}
