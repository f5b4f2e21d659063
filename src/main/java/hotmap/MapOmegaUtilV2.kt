/*
 * Reports hot map page clicks and exposures as analytics events through the OmegaApi singleton,
 * one method per event id. Methods that carry data build a fresh HashMap on each call. The
 * recommend card show and click events share buildRecommendParams, and the click method adds the
 * online status to the map it gets back. No method keeps state, so they can be called in any
 * order.
 */
package hotmap

import com.didi.sdk.business.api.OmegaApi
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService
import com.didi.sdk.business.core.hotmap.mode.RecommendListResponse
import com.didi.sdk.business.core.hotmap.mode.RecommendTag
import com.didi.sdk.business.core.hotmap.mode.XHotMapInfoResponse
import com.didi.sdk.tools.utils.TextUtil
import util.CollectionUtil

object MapOmegaUtilV2 {
    const val PAGE_HOT_MAP = "hotmap"

    /**
     * 点击事件
     */
    /**
     * hotmap: 刷新点击
     */
    fun trackRefreshClick() {
        OmegaApi.getInstance().trackEvent("hh_hotmap_refresh_ck")
    }

    /**
     * hotmap: 返回点击
     */
    fun trackBackClick() {
        OmegaApi.getInstance().trackEvent("hh_hotmap_back_ck")
    }

    /**
     * hotmap: 推荐卡片点击，附带在线状态
     */
    fun trackRecommendCardClick(recommend: RecommendListResponse.RecommendItem?) {
        val params = buildRecommendParams(recommend)
        // Online state is read at click time and sent as 1 when online, else 0. It is added after
        // the shared build, so the card-show event never carries this key.
        params["online_status"] = if (OnlineStateBusinessService.getInstance().isOnline()) 1 else 0
        OmegaApi.getInstance().trackEvent("hh_hotmap_recommend_card_ck", params)
    }

    /**
     * hotmap: 指引区点击
     */
    fun trackGuideClick(dispCenter: XHotMapInfoResponse.XHotMapInfo.DispCenter?) {
        // A null dispCenter sends no event. Each empty or null text field is sent as the string
        // "0", so all three keys are present whenever the event fires.
        dispCenter?.let {
            val params = HashMap<String, Any?>()
            params["is_red"] = if (TextUtil.isEmpty(it.recType)) "0" else dispCenter.recType!!
            params["route"] = if (TextUtil.isEmpty(it.distDesc)) "0" else dispCenter.distDesc!!
            params["time"] = if (TextUtil.isEmpty(it.etaDesc)) "0" else dispCenter.etaDesc!!
            OmegaApi.getInstance().trackEvent("hh_hotmap_guide_ck", params)
        }
    }

    /**
     * hotmap: 确认弹窗-关闭点击
     *
     * @param popupText 弹窗内容
     */
    fun trackConfirmPopupClose(popupText: String?) {
        val params = HashMap<String, Any?>()
        // Null or empty popup text is sent as an empty string, so popup_txt is always present.
        params["popup_txt"] = if (TextUtil.isEmpty(popupText)) "" else popupText!!
        OmegaApi.getInstance().trackEvent("hh_hotmap_confirm_popup_close_ck", params)
    }

    /**
     * hotmap: 弹窗单按钮点击
     */
    fun trackPopupOnlyButtonClick() {
        OmegaApi.getInstance().trackEvent("hh_hotmap_popup_onlybt_ck")
    }

    /**
     * hotmap: 弹窗双按钮点击
     */
    fun trackPopupBothButtonClick() {
        OmegaApi.getInstance().trackEvent("hh_hotmap_popup_bothbt_ck")
    }

    /**
     * hotmap: 路况开关点击
     */
    fun trackRoadStatusClick() {
        OmegaApi.getInstance().trackEvent("hh_hotmap_road_status_ck")
    }

    /**
     * hotmap: 推荐POI引导点击，上报以逗号拼接的推荐标签
     */
    fun trackRecommendPoiGuide(recommendTags: List<RecommendTag>?) {
        // A null or empty list sends no event at all.
        if (CollectionUtil.isEmpty(recommendTags)) {
            return
        }
        val sb = StringBuilder()
        // Names are joined in list order. A comma follows a non-empty name unless it sits at the
        // last index, and empty names add nothing, so names a, empty, b give "a,b".
        recommendTags?.forEachIndexed { index, item ->
            if (!TextUtil.isEmpty(item.name)) {
                sb.append(item.name)
                if (index < recommendTags.size - 1) {
                    sb.append(",")
                }
            }
        }
        val params = HashMap<String, Any?>()
        params["hot_tag"] = sb.toString()
        OmegaApi.getInstance().trackEvent("hh_hotmap_recommend_poi_guide_ck", params)
    }

    /**
     * 曝光事件
     */
    /**
     * hotmap: 页面展示
     */
    fun trackPageShow() {
        OmegaApi.getInstance().trackEvent("hh_hotmap_pg_sw")
    }

    /**
     * hotmap: 推荐模块展示
     */
    fun trackRecommendModuleShow() {
        OmegaApi.getInstance().trackEvent("hh_hotmap_recommend_module_sw")
    }

    /**
     * hotmap: 推荐卡片展示
     */
    fun trackRecommendCardShow(recommend: RecommendListResponse.RecommendItem?) {
        OmegaApi.getInstance().trackEvent("hh_hotmap_recommend_card_sw", buildRecommendParams(recommend))
    }

    /**
     * hotmap: 推荐POI展示
     *
     * @param poiNum poi数量
     */
    fun trackRecommendPoiShow(poiNum: Int) {
        val params = HashMap<String, Any?>()
        // The count is sent as a raw Int with no range check.
        params["poi_num"] = poiNum
        OmegaApi.getInstance().trackEvent("hh_hotmap_recommend_poi_sw", params)
    }

    /**
     * hotmap: 弹窗展示
     */
    fun trackPopupSwitch() {
        OmegaApi.getInstance().trackEvent("hh_hotmap_popup_sw")
    }

    /**
     * 构建推荐相关的统计参数
     */
    fun buildRecommendParams(recommend: RecommendListResponse.RecommendItem?): MutableMap<String, Any?> {
        // A new mutable map is returned on each call, so trackRecommendCardClick can add keys
        // without touching other events. A null recommend gives an empty map.
        val params = HashMap<String, Any?>()
        // Keys are added only when their value is present: hot_tag when non-empty, distance when
        // non-null.
        val hotTag = recommend?.homeCompanyInfo?.hotTag
        if (!TextUtil.isEmpty(hotTag)) {
            params["hot_tag"] = hotTag
        }
        recommend?.distance?.let { params["distance"] = recommend.distance }
        val sb = StringBuilder()
        // Tag texts are joined with commas and empty texts are skipped, so texts x and y give
        // "x,y".
        recommend?.recommendTags?.forEachIndexed { index, tag ->
            if (!TextUtil.isEmpty(tag.text)) {
                sb.append(tag.text)
                if (index < recommend.recommendTags.size - 1) {
                    sb.append(",")
                }
            }
        }
        val featureTag = sb.toString()
        // feature_tag is left out when no tag had text.
        if (!TextUtil.isEmpty(featureTag)) {
            params["feature_tag"] = featureTag
        }
        return params
    }
}
