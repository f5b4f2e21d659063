/*
 * Subclasses supply the page id and mode and extend the lifecycle hooks, which the host calls as
 * the page shows, hides, stops, resumes and is destroyed. Only show and hide do work here, by
 * flipping the bottom-card flag. Anyone can read the logo padding, but only a subclass can set it.
 */
package com.sdk.address.address.confirm.search.page

import app.layout.MapElementControl
import com.didi.common.map.Map
import com.sdk.address.address.confirm.search.SearchView
import com.sdk.poibase.PoiSelectParam

/**
 * A page of the map search: the map, the selection's parameters, the search bar and the page's
 * elements on the map; the page's flags and where the map logo sits.
 */
abstract class BaseSearchPage(
    protected val mMap: Map?,
    protected val mPoiSelectParam: PoiSelectParam<*, *>,
    protected val searchView: SearchView,
    protected val mPoiMapElementControl: MapElementControl?
) {
    protected val mPageFlags = PageFlags()
    protected val defaultLogoBottom = 0
    var logoPaddingBottom = 0
        private set
    var logoPaddingLeft = 0
        private set

    abstract fun getPageId(): String

    abstract fun getPageMode(): Int

    /**
     * Overrides need to call super to keep isBottomCardHidden in step with the page.
     */
    open fun onPageShow(isAnimDelay: Boolean) {
        mPageFlags.isBottomCardHidden = false
    }

    open fun onPageHide() {
        mPageFlags.isBottomCardHidden = true
    }

    open fun onPageStop() {
    }

    open fun onPageResume() {
    }

    open fun onPageDestroy() {
    }

    protected fun setLogoPadding(bottom: Int, left: Int) {
        logoPaddingBottom = bottom
        logoPaddingLeft = left
    }

    class PageFlags {
        /**
         * Starts true, so a page counts as hidden until onPageShow runs.
         */
        var isBottomCardHidden = true
        private val logoBottomEnabled = true

        /**
         * Always true, because logoBottomEnabled is a private constant.
         */
        fun isLogoBottomEnabled(): Boolean = logoBottomEnabled
    }
}
