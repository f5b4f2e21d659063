/*
 * Turns home-screen UI events into analytics calls and works out a page type for a fragment. Each
 * reporting method builds a parameter map and sends it with an event id to the shared event
 * tracker, through `trackEvent`, or through `trackSimpleEvent` when there are no parameters.
 * `getPageId` asks a fixed chain of page-id resolvers in turn and falls back to local constants.
 * The object holds only constants, so its methods can be called in any order; the error-card
 * events also read the live online state at call time.
 */
package com.didi.sdk.business.core.home.util

import androidx.fragment.app.Fragment
import com.didi.sdk.business.api.SchemeRouter
import com.didi.sdk.business.api.EventTracker as Tracker
import com.didi.sdk.business.core.broadorder.api.BroadOrderBusinessService
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService
import com.didi.sdk.business.core.orderselector.api.OrderSelectorBusinessService
import host.ModuleHost
import navigation.NavigationHelper
import pageid.PageIdService
import sidepage.HomeSidePageFragment

object HomeTracking {

    /**
     * Every event id sent from this object starts with this prefix, so
     * `"${EVENT_ID_PREFIX}boom_order_card_sw"` goes out as `hh_boom_order_card_sw`. Changing it
     * renames every event at once.
     */
    private const val EVENT_ID_PREFIX = "hh_"

    const val PAGE_TYPE_HOME = "home"
    /**
     * `getPageId` returns this value and `PAGE_TYPE_UNKNOWN` itself, but only after every resolver
     * has returned null.
     */
    const val PAGE_TYPE_HOME_SIDE_PAGE = "home_side_page"
    const val PAGE_TYPE_UNKNOWN = "unknown"

    const val POSITION_HOME_BAR = "home_bar"

    /**
     * btn 为关闭
     */
    const val RESOURCE_BT_TYPE_BUTTON_CLOSE = 1
    /**
     * btn 为X
     */
    const val RESOURCE_BT_TYPE_X_CLOSE = 2

    /**
     * 获取 fragment 对应的页面类型，依次询问各业务，都无结果时按侧滑页或未知处理
     */
    @JvmStatic
    fun getPageId(fragment: Fragment?): String? {
        // Holds the answer from each resolver in turn; the first non-null answer is returned at
        // once. The order therefore sets precedence: if two resolvers both claim a fragment, the
        // earlier one's id wins. Although the return type is nullable, every path returns a
        // non-null value. A null fragment is handed to each resolver as it is, and if none of them
        // claims it, the result is "unknown".
        var resultPageId: String?
        // broadorder
        resultPageId = BroadOrderBusinessService.getInstance().pageIdResolver.getPageId(fragment)
        if (resultPageId != null) return resultPageId
        resultPageId = ModuleHost.getInstance().pageIdResolver.getPageId(fragment)
        if (resultPageId != null) return resultPageId
        resultPageId = PageIdService.getInstance().pageIdResolver.getPageId(fragment)
        if (resultPageId != null) return resultPageId
        // orderselector
        resultPageId = OrderSelectorBusinessService.getInstance().pageIdResolver.getPageId(fragment)
        if (resultPageId != null) return resultPageId
        // This resolver is reached through a Java-style getter, unlike the property access used by
        // the others.
        resultPageId = NavigationHelper.getInstance().getPageIdResolver().getPageId(fragment)
        if (resultPageId != null) return resultPageId
        resultPageId = SchemeRouter.getInstance().getPageId(fragment)
        if (resultPageId != null) return resultPageId

        // This check runs only after all resolvers have returned null, so a resolver that claims a
        // `HomeSidePageFragment` overrides "home_side_page".
        if (fragment is HomeSidePageFragment) {
            return PAGE_TYPE_HOME_SIDE_PAGE
        }

        return PAGE_TYPE_UNKNOWN
    }

    /**
     * 折现
     */
    fun boomOrderCardSw(
        rightName: String?,
        actId: String?,
        boomDate: String,
        boomRange: String
    ) {
        // The show and click events for this card send the same four keys, so they can be matched.
        // A null `rightName` or `actId` is stored as a null value, and the key is still present.
        Tracker.getInstance().trackEvent(
            "${EVENT_ID_PREFIX}boom_order_card_sw",
            HashMap<String, Any?>().apply {
                put("right_name", rightName)
                put("act_id", actId)
                put("boom_date", boomDate)
                put("boom_range", boomRange)
            }
        )
    }
    /**
     *  首页折现 卡片点击
     */
    fun boomOrderCardClick(
        rightName: String?,
        actId: String?,
        boomDate: String,
        boomRange: String
    ) {
        Tracker.getInstance().trackEvent(
            "${EVENT_ID_PREFIX}boom_order_card_ck",
            HashMap<String, Any?>().apply {
                put("right_name", rightName)
                put("act_id", actId)
                put("boom_date", boomDate)
                put("boom_range", boomRange)
            }
        )
    }
    /**
     * 首页折现 到手红包按钮曝光
     */
    fun boomOrderBottomBtSw(
        btTxt: String,
        boomDate: String,
        boomRange: String
    ){
        // This show event and `boomOrderBottomBtClick` share the keys `bt_txt`, `boom_date` and
        // `boom_range`.
        Tracker.getInstance().trackEvent(
            "${EVENT_ID_PREFIX}boom_order_bottombt_sw",
            HashMap<String, Any?>().apply {
                put("bt_txt", btTxt)
                put("boom_date", boomDate)
                put("boom_range", boomRange)
            }
        )
    }
    /**
     * 首页折现 到手红包按钮点击
     */
    fun boomOrderBottomBtClick(
        btTxt: String,
        boomDate: String,
        boomRange: String
    ){
        Tracker.getInstance().trackEvent(
            "${EVENT_ID_PREFIX}boom_order_bottombt_ck",
            HashMap<String, Any?>().apply {
                put("bt_txt", btTxt)
                put("boom_date", boomDate)
                put("boom_range", boomRange)
            }
        )
    }

    /**
     * 上线按钮点击
     */
    fun homeOnlineClick(page: String, isShowMkt: Int){
        // `is_show_mkt` is sent exactly as the caller passes it; no check is made on its value.
        Tracker.getInstance().trackEvent(
            "${EVENT_ID_PREFIX}home_online_ck",
            HashMap<String, Any?>().apply {
                put("page", page)
                put("is_show_mkt", isShowMkt)
            }
        )
    }

    /**
     * 新版侧滑点击
     */
    @JvmStatic
    fun sidebarItemClick(itemId: String?){
        // `@JvmStatic` lets Java call this as `HomeTracking.sidebarItemClick(...)`. The methods
        // without it need `HomeTracking.INSTANCE` from Java. A null `itemId` is sent as a null
        // value.
        Tracker.getInstance().trackEvent(
            "${EVENT_ID_PREFIX}sidebar_item_ck",
            HashMap<String, Any?>().apply {
                put("item_id", itemId)
            }
        )
    }

    /**
     * 新版侧滑页切换
     */
    @JvmStatic
    fun sidebarPageSw(page: String?){
        Tracker.getInstance().trackEvent(
            "${EVENT_ID_PREFIX}sidebar_pg_sw",
            HashMap<String, Any?>().apply {
                put("page", page)
            }
        )
    }

    /**
     * 现金红包弹框点击
     */
    fun redPacketPopupClick(isReward: Int,btTxt: String){
        // The button text is sent under `bt_txt`, next to the integer reward flag.
        Tracker.getInstance().trackEvent(
            "${EVENT_ID_PREFIX}home_red_packet_popup_ck",
            HashMap<String, Any?>().apply {
                put("is_reward", isReward)
                put("bt_txt", btTxt)
            }
        )
    }

    /**
     * 现金红包弹框曝光
     */
    fun redPacketPopupSw(isReward: Int){
        Tracker.getInstance().trackEvent(
            "${EVENT_ID_PREFIX}home_red_packet_popup_sw",
            HashMap<String, Any?>().apply {
                put("is_reward", isReward)
            }
        )
    }

    /**
     * 预出点击
     */
    fun predispatchBtClick(driType: Int?,hasRight: Int?){
        // `hasRight` is reported under the key "status", not under a key of its own name. Both
        // values may be null and are then stored as null.
        Tracker.getInstance().trackEvent(
            "${EVENT_ID_PREFIX}home_predispatch_bt_ck",
            HashMap<String, Any?>().apply {
                put("dri_type", driType)
                put("status", hasRight)
            }
        )
    }

    /**
     * dashBoard icon曝光
     */
    fun dashboardIconSw(dashboardName: String){
        // Pairs with `dashboardIconClick`, which sends no name.
        Tracker.getInstance().trackEvent(
            "${EVENT_ID_PREFIX}home_dashboard_icon_sw",
            HashMap<String, Any?>().apply {
                put("dashboard_name", dashboardName)
            }
        )
    }

    /**
     * 消息列表item消息关闭
     */
    fun msgCloseClick(
        page: String?,
        statisticsContent: String?,
        position: String?,
    ){
        // A null argument leaves its key out of the map, unlike methods such as `msgPushClick`,
        // which store the null. With all three arguments null, the event is sent with an empty
        // map.
        Tracker.getInstance().trackEvent(
            "${EVENT_ID_PREFIX}msg_close_ck",
            HashMap<String, Any?>().apply {
                if (page != null) {
                    put("page", page)
                }
                if (statisticsContent != null) {
                    put("statistics_content", statisticsContent)
                }
                if (position != null) {
                    put("position", position)
                }
            }
        )
    }

    /**
     * 数据面板点击
     */
    fun dataItemClick(title: String){
        // Uses a read-only one-entry map instead of a `HashMap`.
        Tracker.getInstance().trackEvent(
            "${EVENT_ID_PREFIX}home_dataitem_ck",
            mapOf("data_item" to title)
        )
    }

    /**
     * AI 按钮点击
     */
    fun aiIconClick(){
        // Sends the event id alone, with no parameter map.
        Tracker.getInstance().trackSimpleEvent("${EVENT_ID_PREFIX}ai_icon_ck")
    }

    /**
     * 首页底部组件曝光
     */
    fun homeBottomComSw(styleType: Int) {
        Tracker.getInstance().trackEvent(
            "${EVENT_ID_PREFIX}home_bottom_com_sw",
            HashMap<String, Any?>().apply {
                put("style_type", styleType)
            }
        )
    }

    /**
     * 资源请求失败
     */
    fun mktResourceFailSw(resName: String, reason: Int, logData: Map<String, Any>?) {
        // `putAll` runs after the fixed keys, so a `logData` entry with the same key replaces the
        // argument. For example, `reason` 2 with `logData` `{"failure_reason": 5}` sends 5. A null
        // `logData` just adds nothing.
        val params = HashMap<String, Any?>().apply {
            put("resource_name", resName)
            put("failure_reason", reason)
            if (logData != null) {
                putAll(logData)
            }
        }
        Tracker.getInstance().trackEvent("${EVENT_ID_PREFIX}mkt_resource_fail_sw", params)
    }

    /**
     * 首页营销资源曝光
     */
    @JvmStatic
    fun mktResourceSw(
        logData: Map<String, Any?>?,
        title: String?,
        cityId: String?,
        uid: String?,
    ) {
        // `title`, `uid` and `city_id` are always present, and null values are kept. The `logData`
        // entries are merged last and overwrite any of these three keys; for example, a `logData`
        // "title" replaces the `title` argument.
        val params = HashMap<String, Any?>().apply {
            put("title", title)
            put("uid", uid)
            put("city_id", cityId)
            if (logData != null && logData.isNotEmpty()) {
                putAll(logData)
            }
        }
        Tracker.getInstance().trackEvent("${EVENT_ID_PREFIX}mkt_resource_sw", params)
    }

    /**
     * 首页营销资源点击
     */
    @JvmStatic
    fun mktResourceClick(
        logData: Map<String, Any?>?,
        title: String?,
        btType: Int? = RESOURCE_BT_TYPE_BUTTON_CLOSE,
    ) {
        // The default `btType` (1, the button-close type) applies only when the argument is left
        // out; an explicit null is sent as null. Without `@JvmOverloads`, Java callers see only
        // the three-argument form and must pass `btType` themselves. As in `mktResourceSw`,
        // `logData` entries override `title` and `bt_type`.
        val params = HashMap<String, Any?>().apply {
            put("title", title)
            put("bt_type", btType)
            if (logData != null && logData.isNotEmpty()) {
                putAll(logData)
            }
        }
        Tracker.getInstance().trackEvent("${EVENT_ID_PREFIX}mkt_resource_ck", params)
    }

    /**
     * 消息列表item点击，不带位置
     */
    fun msgItemClickWithoutPosition(page: String?, statisticsContent: String?) {
        // Sends the same `msg_item_ck` event as `msgItemClick`; passing null means the "position"
        // key is left out, not stored as null.
        msgItemClick(page, statisticsContent, null)
    }

    /**
     * 消息列表item点击
     */
    fun msgItemClick(
        page: String?,
        statisticsContent: String?,
        position: String?,
    ){
        // Each null argument leaves its key out, as in `msgCloseClick`.
        Tracker.getInstance().trackEvent(
            "${EVENT_ID_PREFIX}msg_item_ck",
            HashMap<String, Any?>().apply {
                if (page != null) {
                    put("page", page)
                }
                if (statisticsContent != null) {
                    put("statistics_content", statisticsContent)
                }
                if (position != null) {
                    put("position", position)
                }
            }
        )
    }

    /**
     * 消息列表item切换
     */
    fun msgItemSw(
        page: String?,
        statisticsContent: String?,
        position: String?,
    ){
        // The null handling is the same as in `msgItemClick`, but the event id differs.
        Tracker.getInstance().trackEvent(
            "${EVENT_ID_PREFIX}msg_item_sw",
            HashMap<String, Any?>().apply {
                if (page != null) {
                    put("page", page)
                }
                if (statisticsContent != null) {
                    put("statistics_content", statisticsContent)
                }
                if (position != null) {
                    put("position", position)
                }
            }
        )
    }

    /**
     * push消息点击
     */
    fun msgPushClick(title: String?){
        // Here `title` is stored even when null, so the key is always present.
        Tracker.getInstance().trackEvent(
            "${EVENT_ID_PREFIX}msg_push_ck",
            HashMap<String, Any?>().apply {
                put("title", title)
            }
        )
    }

    /**
     * push消息切换
     */
    fun msgPushSw(title: String?){
        Tracker.getInstance().trackEvent(
            "${EVENT_ID_PREFIX}msg_push_sw",
            HashMap<String, Any?>().apply {
                put("title", title)
            }
        )
    }

    /**
     * Sends `title` under the same key as the push events, but with the growup message event id; a
     * null is kept.
     */
    fun growUpMsgClick(title: String?) {
        Tracker.getInstance().trackEvent(
            "${EVENT_ID_PREFIX}growup_msg_ck",
            HashMap<String, Any?>().apply {
                put("title", title)
            }
        )
    }

    /**
     * This is the show counterpart of `growUpMsgClick`, with the same single `title` key.
     */
    fun growUpMsgSw(title: String?) {
        Tracker.getInstance().trackEvent(
            "${EVENT_ID_PREFIX}growup_msg_sw",
            HashMap<String, Any?>().apply {
                put("title", title)
            }
        )
    }

    /**
     * 首页banner点击
     */
    fun homeBannerClick(
        url: String?,
        index: Int,
    ) {
        // Both keys are always present: `url` may be null, and `index` is sent as the caller's
        // integer.
        Tracker.getInstance().trackEvent(
            "${EVENT_ID_PREFIX}home_banner_ck",
            mapOf<String, Any?>(Pair("url", url), Pair("index", index))
        )
    }

    /**
     * 首页banner切换
     */
    fun homeBannerSw(
        url: String?,
        index: Int,
    ) {
        // Carries the same two keys as `homeBannerClick`, so a show and a click of one banner
        // carry matching values.
        Tracker.getInstance().trackEvent(
            "${EVENT_ID_PREFIX}home_banner_sw",
            mapOf<String, Any?>(
                Pair("url", url),
                Pair("index", index)
            )
        )
    }

    /**
     * 首页个人中心
     */
    fun homePersonalClick() {
        // Sends the event id alone, with no parameters.
        Tracker.getInstance().trackSimpleEvent("${EVENT_ID_PREFIX}home_personal_ck")
    }

    /**
     * 首页文案卡片消息
     */
    fun homeMsgClick() {
        // Shares the `home_msg_ck` event id with `homeMsgClickWithPage` but sends no parameters at
        // all.
        Tracker.getInstance().trackSimpleEvent("${EVENT_ID_PREFIX}home_msg_ck")
    }

    /**
     * 首页卡片消息
     */
    fun homeMsgClickWithPage(page: String?, position: String?) {
        // Uses the same event id as `homeMsgClick`. Each null argument is left out, so with both
        // null this sends an empty map through `trackEvent`.
        Tracker.getInstance().trackEvent(
            "${EVENT_ID_PREFIX}home_msg_ck",
            HashMap<String, Any?>().apply {
                if (page != null) {
                    put("page", page)
                }
                if (position != null) {
                    put("position", position)
                }
            }
        )
    }

    /**
     * 首页随赏金暴增
     */
    fun homeRewardAllClick(actName: String?) {
        // A null `actName` is stored as a null value.
        Tracker.getInstance().trackEvent(
            "${EVENT_ID_PREFIX}home_rewardall_ck",
            HashMap<String, Any?>().apply {
                put("act_name", actName)
            }
        )
    }

    /**
     * 成长卡片切换
     */
    fun growUpCardSw(identity: String?, isNewVersion : Int? = 0) {
        // `is_new_version` is added only when the value equals 1. With the default 0, with null or
        // with any other number, the key is absent; for example, 1 sends `{identity,
        // is_new_version: 1}`, while 0 sends only `identity`.
        Tracker.getInstance().trackEvent(
            "${EVENT_ID_PREFIX}growup_card_sw",
            HashMap<String, Any?>().apply {
                put("identity", identity)
                if (isNewVersion != null && isNewVersion == 1) {
                    put("is_new_version", isNewVersion)
                }
            }
        )
    }

    /**
     * 成长卡片 到达详情页按钮点击
     */
    fun growUpCardToDetailClick(
        identity: String?,
        openType: Int?,
        isNewVersion : Int? = 0
    ) {
        // Follows the same `is_new_version` rule as `growUpCardSw`. `identity` and `open_type` are
        // always present, even when null.
        Tracker.getInstance().trackEvent(
            "${EVENT_ID_PREFIX}growup_card_todetail_ck",
            HashMap<String, Any?>().apply {
                if (isNewVersion != null && isNewVersion == 1) {
                    put("is_new_version", isNewVersion)
                }
                put("identity", identity)
                put("open_type", openType)
            }
        )
    }

    /**
     * 成长卡片升级按钮点击
     */
    fun growUpCardUpgradeTaskClick(
        identity: String?,
        openType: Int?,
        isNewVersion : Int? = 0
    ) {
        // Uses the same keys and the same `is_new_version` rule as the detail-button click, but a
        // different event id.
        Tracker.getInstance().trackEvent(
            "${EVENT_ID_PREFIX}growup_card_upgrade_task_ck",
            HashMap<String, Any?>().apply {
                if (isNewVersion != null && isNewVersion == 1) {
                    put("is_new_version", isNewVersion)
                }
                put("identity", identity)
                put("open_type", openType)
            }
        )
    }

    /**
     * 成长卡片轮播tips切换
     */
    fun growUpCardTagSw(identity: String?, tag: String?) {
        // Both `identity` and `tag` are always present and may be null.
        Tracker.getInstance().trackEvent(
            "${EVENT_ID_PREFIX}growup_card_tag_sw",
            HashMap<String, Any?>().apply {
                put("identity", identity)
                put("tag", tag)
            }
        )
    }

    /**
     * 成长卡片tag点击
     */
    fun growUpCardTagClick(identity: String?, tag: String?) {
        // This is the click counterpart of `growUpCardTagSw`, with the same keys.
        Tracker.getInstance().trackEvent(
            "${EVENT_ID_PREFIX}growup_card_tag_ck",
            HashMap<String, Any?>().apply {
                put("identity", identity)
                put("tag", tag)
            }
        )
    }

    /**
     * 首页dashboard icon 点击
     */
    fun dashboardIconClick() {
        // Sends the event id alone, unlike `dashboardIconSw`, which sends the dashboard name.
        Tracker.getInstance().trackSimpleEvent("${EVENT_ID_PREFIX}home_dashboard_icon_ck")
    }

    /**
     * 首页扫一扫按钮点击
     */
    fun scanIconClick() {
        // Sends the event id alone.
        Tracker.getInstance().trackSimpleEvent("${EVENT_ID_PREFIX}home_scan_icon_ck")
    }

    /**
     * 首页扫一扫按钮曝光
     */
    fun scanIconSw() {
        // Sends the event id alone.
        Tracker.getInstance().trackSimpleEvent("${EVENT_ID_PREFIX}home_scan_icon_sw")
    }

    /**
     * AI 按钮曝光
     */
    fun aiIconSw() {
        // Pairs with `aiIconClick`; both send the event id alone.
        Tracker.getInstance().trackSimpleEvent("${EVENT_ID_PREFIX}ai_icon_sw")
    }

    /**
     * 首页切换下线
     */
    fun homeOfflineClick(page: String) {
        // `page` is non-null here, so the key always carries a value.
        Tracker.getInstance().trackEvent(
            "${EVENT_ID_PREFIX}home_offline_ck",
            HashMap<String, Any?>().apply {
                put("page", page)
            }
        )
    }

    /**
     * 首页主界面加载成功
     */
    fun mainPageLoadSuccessSw() {
        // Sends the event id alone.
        Tracker.getInstance().trackSimpleEvent("${EVENT_ID_PREFIX}main_page_load_success_sw")
    }

    /**
     * 首页上线成功
     */
    fun homeOnlineSw(page: String) {
        // Has the same single `page` key as `homeOnlineClick`, but without `is_show_mkt`.
        Tracker.getInstance().trackEvent(
            "${EVENT_ID_PREFIX}home_online_sw",
            HashMap<String, Any?>().apply {
                put("page", page)
            }
        )
    }

    /**
     * 首页下线成功
     */
    fun homeOfflineSw(page: String) {
        // Has the same single `page` key as `homeOfflineClick`.
        Tracker.getInstance().trackEvent(
            "${EVENT_ID_PREFIX}home_offline_sw",
            HashMap<String, Any?>().apply {
                put("page", page)
            }
        )
    }

    /**
     * 首页筛单点击
     */
    fun homeOrderFilterClick() {
        // The "page" value is a literal "home" rather than a caller's argument.
        Tracker.getInstance().trackEvent(
            "${EVENT_ID_PREFIX}home_orderfilter_ck",
            HashMap<String, Any?>().apply {
                put("page", "home")
            }
        )
    }

    /**
     * 首页智能接单器选单模式按钮曝光
     */
    fun homeChooseOrderSw() {
        // Sends an empty parameter map through `trackEvent`, not through `trackSimpleEvent`.
        Tracker.getInstance().trackEvent(
            "${EVENT_ID_PREFIX}home_choose_order_sw",
            HashMap<String, Any?>().apply {
            }
        )
    }

    /**
     * 首页智能接单器选单模式按钮点击
     */
    fun homeChooseOrderClick() {
        // Like the show event, this sends an empty map through `trackEvent`.
        Tracker.getInstance().trackEvent(
            "${EVENT_ID_PREFIX}home_choose_order_ck",
            HashMap<String, Any?>().apply {
            }
        )
    }

    /**
     * 首页报错提醒卡片曝光
     * is_home值为1指在首页报错提醒曝光
     */
    fun homeErrorCardSw(
        detectType: Int,
        errorType: Int,
        dispatchId: String,
        unfoldTitle: String
    ) {
        // `is_home` is always 1 here. `dri_status` is read at send time: 1 if the online-state
        // service reports online, otherwise 0.
        Tracker.getInstance().trackEvent(
            "${EVENT_ID_PREFIX}home_error_card_sw",
            HashMap<String, Any?>().apply{
                put("is_home", 1)
                put("detect_type", detectType)
                put("error_type", errorType)
                put("dispatch_id", dispatchId)
                put("title",unfoldTitle)
                put("dri_status",if (OnlineStateBusinessService.getInstance().isOnline()) 1 else 0)
            }
        )
    }

    /**
     * 首页报错提醒卡片按钮点击
     */
    fun homeErrorCardClick(
        detectType: Int,
        errorType: Int,
        btnTxt: String,
        dispatchId: String,
        unfoldTitle: String
    ) {
        // Unlike the show event, this adds no `is_home` key. The button text goes under `bt_txt`,
        // and `dri_status` is again read at send time.
        Tracker.getInstance().trackEvent(
            "${EVENT_ID_PREFIX}home_error_card_ck",
            HashMap<String, Any?>().apply {
                put("detect_type", detectType)
                put("error_type", errorType)
                put("bt_txt", btnTxt)
                put("dispatch_id", dispatchId)
                put("title",unfoldTitle)
                put("dri_status",if (OnlineStateBusinessService.getInstance().isOnline()) 1 else 0)
            }
        )
    }

    /**
     * 首页申诉卡片曝光
     */
    fun feeAppealCardSw(
        txt: String?
    ) {
        // A null `txt` is stored as a null value under "txt".
        Tracker.getInstance().trackEvent(
            "${EVENT_ID_PREFIX}home_feeappeal_card_sw",
            HashMap<String, Any?>().apply {
                put("txt",txt)
            }
        )
    }

    /**
     * 首页申诉卡片点击
     */
    fun feeAppealCardClick(
        txt: String?
    ) {
        // This is the click counterpart of `feeAppealCardSw`, with the same single key.
        Tracker.getInstance().trackEvent(
            "${EVENT_ID_PREFIX}home_feeappeal_card_ck",
            HashMap<String, Any?>().apply {
                put("txt",txt)
            }
        )
    }
}
