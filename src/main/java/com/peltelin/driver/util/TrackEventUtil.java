/*
 * Builds analytics events for the driver app and sends them through the EventTracker singleton.
 * Every public track method builds a new HashMap of parameters, or none at all, and passes it with
 * an event id to trackEvent or trackEventWithParams. Most ids are EVENT_ID_PREFIX plus a suffix.
 * The class keeps no state of its own beyond constants. Two helpers read live order state and feed
 * some events: getCurrentOrderInfo asks OrderServingClient for the serving order, and
 * getCurrentPageName turns the OrderCache current order's status into a page label. Where a
 * caller-supplied map is merged, it is merged after the fixed keys, so its entries win on key
 * clashes.
 */
package com.peltelin.driver.util;

import com.didi.sdk.business.api.EventTracker;
import com.didi.sdk.tools.utils.TextUtil;
import com.peltelin.driver.order_serving.OrderServingClient;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;

import java.util.HashMap;
import java.util.Map;

/**
 * 埋点事件上报工具类
 */
public final class TrackEventUtil {

  /**
   * Prepended to every event suffix in this class except the one in trackKfPrivacyReport; for
   * example "dri_pg_sw" is sent as "hh_dri_pg_sw". Changing this value renames all of those events
   * at once.
   */
  public static final String EVENT_ID_PREFIX = "hh_";

  /**
   * 订单取消来源参数
   */
  public interface CancelSource {
    /**
     * 首页
     */
    int MAIN_CANCEL = 1;
    /**
     * 订单详情页
     */
    int ORDER_DETAIL = 2;
  }

  /**
   * Values intended for the logic_version parameter of the online and offline click events; the
   * Default variants always pass this "old" value.
   */
  public static final String TRIP_END_LOGIC_VERSION_OLD = "old";
  public static final String TRIP_END_LOGIC_VERSION_NEW = "new";

  /**
   * 获取当前订单信息，获取异常时返回新建的订单对象
   */
  public static NOrderInfo getCurrentOrderInfo() {
    // Preallocated so that a throw from getServingOrderInfo still leaves a non-null object to
    // return. If the call returns normally, its result replaces this object, whatever that result
    // is.
    NOrderInfo orderInfo = new NOrderInfo();
    try {
      orderInfo = OrderServingClient.getServingOrderInfo();
    } catch (Exception e) {
      // The exception is only printed, not rethrown; callers then receive the empty NOrderInfo
      // created above, whose fields keep their default values.
      e.printStackTrace();
    }
    return orderInfo;
  }

  /**
   * 司机页面曝光
   * event_id: hh_dri_pg_sw
   */
  public static void trackDriverPageShow(String page) {
    // Passing null extras means the event carries only the "page" key.
    trackDriverPageShowWithExtras(page, null);
  }

  /**
   * 司机页面曝光，可附带额外参数
   */
  public static void trackDriverPageShowWithExtras(String page, Map<String, Object> extras) {
    Map<String, Object> params = new HashMap<>();
    params.put("page", page);
    if (extras != null) {
      // Merged after "page", so an extras entry keyed "page" replaces the page argument.
      params.putAll(extras);
    }
    EventTracker.getInstance().trackEventWithParams(EVENT_ID_PREFIX + "dri_pg_sw", params);
  }

  /**
   * 主页：司机上线点击，行程结束或取消页附带 logic_version
   * event_id: hh_home_online_ck
   */
  public static void trackHomeOnlineClick(String page, String logicVersion) {
    Map<String, Object> params = new HashMap<>();
    params.put("page", page);
    // For example, page "trip_end" with "new" sends {page: trip_end, logic_version: new}, while
    // page "home" sends only {page: home} and logicVersion is ignored.
    if (isTripEndOrCancel(page)) {
      params.put("logic_version", logicVersion);
    }
    EventTracker.getInstance().trackEventWithParams(EVENT_ID_PREFIX + "home_online_ck", params);
  }
  public static void trackHomeOnlineClickDefault(String page) {
    // Used by callers with no version in hand; logic_version then reads "old" on trip end or
    // cancel pages.
    trackHomeOnlineClick(page, TRIP_END_LOGIC_VERSION_OLD);
  }
  public static boolean isTripEndOrCancel(String page) {
    // The literal is the receiver of equals, so a null page returns false instead of throwing; the
    // match is exact and case sensitive.
    return "trip_end".equals(page) || "trip_cancel".equals(page);
  }

  /**
   * 主页：司机下线点击，行程结束或取消页附带 logic_version
   * event_id: hh_home_offline_ck
   */
  public static void trackHomeOfflineClick(String page, String logicVersion) {
    Map<String, Object> params = new HashMap<>();
    params.put("page", page);
    // Same trip end or cancel rule as trackHomeOnlineClick, so both events carry logic_version
    // under the same conditions.
    if (isTripEndOrCancel(page)) {
      params.put("logic_version", logicVersion);
    }
    EventTracker.getInstance().trackEventWithParams(EVENT_ID_PREFIX + "home_offline_ck", params);
  }
  public static void trackHomeOfflineClickDefault(String page) {
    // Offline counterpart of trackHomeOnlineClickDefault; it passes the "old" version.
    trackHomeOfflineClick(page, TRIP_END_LOGIC_VERSION_OLD);
  }
  /**
   * 主页：消息点击
   * event_id: hh_home_msg_ck
   */
  public static void trackHomeMsgClick() {
    // An event with no parameters, so trackEvent is used instead of an empty map.
    EventTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "home_msg_ck");
  }

  /**
   * 主页：扫一扫icon显示
   * event_id: hh_home_scan_icon_sw
   */
  public static void trackHomeScanIconShow() {
    EventTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "home_scan_icon_sw");
  }

  /**
   * 主页：扫一扫icon点击
   * event_id: hh_home_scan_icon_ck
   */
  public static void trackHomeScanIconClick() {
    EventTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "home_scan_icon_ck");
  }

  /**
   * 主页：热力图曝光
   * event_id: hh_home_hotmap_sw
   */
  public static void trackHomeHotmapShow() {
    EventTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "home_hotmap_sw");
  }

  /**
   * 主页：热力图点击
   * event_id: hh_home_hotmap_ck
   */
  public static void trackHomeHotmapClick() {
    EventTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "home_hotmap_ck");
  }

  /**
   * 主页：仪表盘icon点击
   * event_id: hh_home_dashboard_icon_ck
   */
  public static void trackHomeDashboardIconClick() {
    EventTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "home_dashboard_icon_ck");
  }

  /**
   * 主页：个人信息点击
   * event_id: hh_home_personal_ck
   */
  public static void trackHomePersonalClick() {
    EventTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "home_personal_ck");
  }

  /**
   * 主页：奖励卡片曝光
   * params: activity_id string 活动ID
   * event_id: hh_home_reward_card_sw
   */
  public static void trackHomeRewardCardShow(String activityId) {
    Map<String, Object> params = new HashMap<>();
    // activityId is stored as given; HashMap accepts a null value, so a null id is passed on to
    // the tracker unchanged.
    params.put("activity_id", activityId);
    EventTracker.getInstance().trackEventWithParams(EVENT_ID_PREFIX + "home_reward_card_sw", params);
  }

  /**
   * 主容器加载成功
   * event_id: hh_main_container_load_success_sw
   */
  public static void trackMainContainerLoadSuccess() {
    EventTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "main_container_load_success_sw");
  }

  /**
   * 主页：常驻icon曝光
   * event_id: hh_home_icon_sw
   */
  public static void trackHomeIconShow(String iconTxt) {
    Map<String, Object> params = new HashMap<>();
    // The icon label text is the only thing that tells icons apart in this event and in
    // trackHomeIconClick.
    params.put("icon_txt", iconTxt);
    EventTracker.getInstance().trackEventWithParams(EVENT_ID_PREFIX + "home_icon_sw", params);
  }

  /**
   * 主页：常驻icon点击
   * event_id: hh_home_icon_ck
   */
  public static void trackHomeIconClick(String iconTxt) {
    Map<String, Object> params = new HashMap<>();
    params.put("icon_txt", iconTxt);
    EventTracker.getInstance().trackEventWithParams(EVENT_ID_PREFIX + "home_icon_ck", params);
  }

  /**
   * D2P：icon曝光
   * event_id: hh_d2p_icon_sw
   */
  public static void trackD2pIconShow(String actType) {
    Map<String, Object> params = new HashMap<>();
    // The page is not supplied by the caller. It is worked out from the cached current order's
    // status and is "" when there is no current order.
    params.put("page", getCurrentPageName());
    // Any actType that TextUtil.isEmpty reports as empty is replaced by "", so act_type always
    // holds a String.
    params.put("act_type", TextUtil.isEmpty(actType) ? "" : actType);
    EventTracker.getInstance().trackEventWithParams(EVENT_ID_PREFIX + "d2p_icon_sw", params);
  }

  /**
   * D2P：icon点击
   * event_id: hh_d2p_icon_ck
   */
  public static void trackD2pIconClick(String actType) {
    Map<String, Object> params = new HashMap<>();
    params.put("page", getCurrentPageName());
    params.put("act_type", TextUtil.isEmpty(actType) ? "" : actType);
    EventTracker.getInstance().trackEventWithParams(EVENT_ID_PREFIX + "d2p_icon_ck", params);
  }

  /**
   * D2P：自动弹窗曝光
   * event_id: hh_d2p_auto_popup_sw
   */
  public static void trackD2pAutoPopupShow(String actType) {
    Map<String, Object> params = new HashMap<>();
    // Unlike the D2P icon events, the auto-popup events carry no page key, only act_type.
    params.put("act_type", TextUtil.isEmpty(actType) ? "" : actType);
    EventTracker.getInstance().trackEventWithParams(EVENT_ID_PREFIX + "d2p_auto_popup_sw", params);
  }

  /**
   * D2P：自动弹窗点击
   * event_id: hh_d2p_auto_popup_ck
   */
  public static void trackD2pAutoPopupClick(String actType) {
    Map<String, Object> params = new HashMap<>();
    params.put("act_type", TextUtil.isEmpty(actType) ? "" : actType);
    EventTracker.getInstance().trackEventWithParams(EVENT_ID_PREFIX + "d2p_auto_popup_ck", params);
  }

  /**
   * D2P：二维码邀请弹窗点击
   * event_id: hh_d2p_qrinvite_popup_ck
   */
  public static void trackD2pQrinvitePopupClick(String actType) {
    Map<String, Object> params = new HashMap<>();
    // Same page lookup as the D2P icon events: the page label follows the current order's status.
    params.put("page", getCurrentPageName());
    params.put("act_type", TextUtil.isEmpty(actType) ? "" : actType);
    EventTracker.getInstance().trackEventWithParams(EVENT_ID_PREFIX + "d2p_qrinvite_popup_ck", params);
  }

  /**
   * Reports a reward item click with event id "hh_home_rewarditem_ck", carrying only the activity
   * id.
   */
  public static void trackHomeRewardItemClick(String activityId) {
    Map<String, Object> params = new HashMap<>();
    params.put("activity_id", activityId);
    EventTracker.getInstance().trackEventWithParams(EVENT_ID_PREFIX + "home_rewarditem_ck", params);
  }

  /**
   * 侧边栏：设置点击
   * event_id: hh_sidebar_setting_ck
   */
  public static void trackSidebarSettingClick() {
    EventTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "sidebar_setting_ck");
  }

  /**
   * 侧边栏：电话点击
   * event_id: hh_sidebar_phone_ck
   */
  public static void trackSidebarPhoneClick() {
    EventTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "sidebar_phone_ck");
  }

  /**
   * 侧边栏：点击某个节点
   * event_id: hh_sidebar_item_ck
   */
  public static void trackSidebarItemClick(final String itemId) {
    final Map<String, Object> params = new HashMap<>();
    // The sidebar node is identified only by itemId; item_id is the event's only parameter.
    params.put("item_id", itemId);
    EventTracker.getInstance().trackEventWithParams(EVENT_ID_PREFIX + "sidebar_item_ck", params);
  }

  /**
   * 安全入口点击
   * event_id: hh_sec_ck
   */
  public static void trackSecClick() {
    EventTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "sec_ck");
  }

  /**
   * IM 点击埋点
   * event_id: hh_im_ck
   */
  public static void trackImClick(String page, String orderId, String travelId, int orderState) {
    Map<String, Object> params = new HashMap<>();
    params.put("page", page);
    params.put("order_id", orderId);
    params.put("travel_id", travelId);
    // The int order state is boxed into an Integer, so the tracker receives a number rather than a
    // String for order_status.
    params.put("order_status", orderState);
    EventTracker.getInstance().trackEventWithParams(EVENT_ID_PREFIX + "im_ck", params);
  }

  /**
   * 电话外呼埋点
   * event_id: hh_phone_ck
   */
  public static void trackPhoneClick(String page, String orderId, String travelId, int orderState) {
    Map<String, Object> params = new HashMap<>();
    params.put("page", page);
    params.put("order_id", orderId);
    params.put("travel_id", travelId);
    // Same four keys as trackImClick; only the event id differs, so the two events can be compared
    // field by field.
    params.put("order_status", orderState);
    EventTracker.getInstance().trackEventWithParams(EVENT_ID_PREFIX + "phone_ck", params);
  }

  /**
   * 通用服务请求结果
   * event_id: hh_driver_common_service_request_result_en
   */
  public static void trackCommonServiceRequestResult(String method, String code) {
    // Null ext means only method and code are sent.
    trackCommonServiceRequestResultEx(method, code, null);
  }

  /**
   * 通用服务请求结果，code 为空时上报 -1
   * event_id: hh_driver_common_service_request_result_en
   */
  public static void trackCommonServiceRequestResultEx(String method, String code, Map<String, Object> ext) {
    HashMap<String, Object> params = new HashMap<>();
    params.put("method", method);
    // For example, a null or empty code is sent as "-1", and "200" is sent as is. Code stays a
    // String here, unlike the int code in trackServingRequestResult.
    params.put("code", TextUtil.isEmpty(code) ? "-1" : code);
    if (ext != null) {
      // Merged after method and code, so ext entries with those keys override them, including the
      // "-1" default.
      params.putAll(ext);
    }
    EventTracker.getInstance().trackEventWithParams(EVENT_ID_PREFIX + "driver_common_service_request_result_en", params);
  }

  /**
   * 个人信息页面- App-Rights 曝光
   * event_id: hh_personal_info_app_rights_sw
   */
  public static void trackPersonalInfoAppRightsShow(String itemName, String btTxt) {
    Map<String, Object> params = new HashMap<>();
    params.put("item_name", itemName);
    // itemName and btTxt are sent as given; the click variant below uses the same two keys.
    params.put("bt_txt", btTxt);
    EventTracker.getInstance().trackEventWithParams(EVENT_ID_PREFIX + "personal_info_app_rights_sw", params);
  }

  /**
   * 个人信息页面- App-Rights 点击
   * event_id: hh_personal_info_app_rights_ck
   */
  public static void trackPersonalInfoAppRightsClick(String itemName, String btTxt) {
    Map<String, Object> params = new HashMap<>();
    params.put("item_name", itemName);
    params.put("bt_txt", btTxt);
    EventTracker.getInstance().trackEventWithParams(EVENT_ID_PREFIX + "personal_info_app_rights_ck", params);
  }

  /**
   * 营销资源点击打点
   * event_id: hh_mkt_resource_ck
   */
  public static void trackMktResourceClick(final String page, final Map<String, Object> logInfo) {
    Map<String, Object> params = new HashMap<>();
    params.put("page", page);
    if (logInfo != null) {
      // logInfo is merged after page, so a "page" entry in it replaces the page argument. The show
      // and close variants follow the same order.
      params.putAll(logInfo);
    }
    EventTracker.getInstance().trackEventWithParams(EVENT_ID_PREFIX + "mkt_resource_ck", params);
  }

  /**
   * 营销资源曝光打点
   * event_id: hh_mkt_resource_sw
   */
  public static void trackMktResourceShow(final String page, final Map<String, Object> logInfo) {
    Map<String, Object> params = new HashMap<>();
    params.put("page", page);
    if (logInfo != null) {
      // Same merge order as the click event, so all three marketing events carry the same keys for
      // the same logInfo.
      params.putAll(logInfo);
    }
    EventTracker.getInstance().trackEventWithParams(EVENT_ID_PREFIX + "mkt_resource_sw", params);
  }

  /**
   * 营销资源关闭事件
   * event_id: hh_mkt_resource_close
   */
  public static void trackMktResourceClose(final String page, final Map<String, Object> logInfo) {
    Map<String, Object> params = new HashMap<>();
    params.put("page", page);
    if (logInfo != null) {
      // Close event. Its parameters match the click and show events, and only the event id
      // differs.
      params.putAll(logInfo);
    }
    EventTracker.getInstance().trackEventWithParams(EVENT_ID_PREFIX + "mkt_resource_close", params);
  }

  /**
   * 营销资源异常打点
   * event_id: hh_mkt_resource_fail_sw
   */
  public static void trackMktResourceFailShow(final String resName, final int reason, final Map<String, Object> logInfo) {
    Map<String, Object> params = new HashMap<>();
    params.put("resource_name", resName);
    // reason is boxed as an Integer. A logInfo entry keyed resource_name or failure_reason would
    // replace these values, because the merge follows.
    params.put("failure_reason", reason);
    if (logInfo != null) {
      params.putAll(logInfo);
    }
    EventTracker.getInstance().trackEventWithParams(EVENT_ID_PREFIX + "mkt_resource_fail_sw", params);
  }

  /**
   * 启动曝光
   * event_id: hh_launch_sw
   */
  public static void trackLaunchShow() {
    EventTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "launch_sw");
  }

  /**
   * Shows the change-destination popup; this and the next two events identify the order only by
   * its order id.
   */
  public static void trackChangeDestPopupShow(String orderId) {
    Map<String, Object> params = new HashMap<>();
    params.put("order_id", orderId);
    EventTracker.getInstance().trackEventWithParams(EVENT_ID_PREFIX + "trip_changedest_popup_sw", params);
  }

  public static void trackChangeDestRejectClick(String orderId) {
    Map<String, Object> params = new HashMap<>();
    params.put("order_id", orderId);
    // Reject click on the same change-destination popup, reported under the trip_changedest_popup
    // suffix.
    EventTracker.getInstance().trackEventWithParams(EVENT_ID_PREFIX + "trip_changedest_popup_reject_ck", params);
  }

  public static void trackChangeDestAgreeClick(String orderId) {
    Map<String, Object> params = new HashMap<>();
    params.put("order_id", orderId);
    // Agree click on the same popup, completing the show, reject and agree trio.
    EventTracker.getInstance().trackEventWithParams(EVENT_ID_PREFIX + "trip_changedest_popup_agree_ck", params);
  }

  public static void trackServingRequestResult(String method, String target, int ret) {
    Map<String, Object> params = new HashMap<>();
    params.put("method", method);
    params.put("target", target);
    // ret is sent as an int under "code", whereas the common service event sends code as a String.
    params.put("code", ret);
    EventTracker.getInstance().trackEventWithParams(EVENT_ID_PREFIX + "tech_android_serving_req_resp_ck", params);
  }

  /**
   * 首次授权申请弹窗曝光
   * event_id: hh_home_privacy_popup_sw
   */
  public static void trackPrivacyPopupShow(String title) {
    Map<String, Object> params = new HashMap<>();
    // The same fixed popup_type literal appears in all three privacy popup events; keep them
    // identical so the events group together.
    params.put("popup_type", "首次授权申请");
    params.put("title", title);
    EventTracker.getInstance().trackEventWithParams(EVENT_ID_PREFIX + "home_privacy_popup_sw", params);
  }

  /**
   * 首次授权申请弹窗-协议链接点击
   * event_id: hh_home_privacy_popup_link_ck
   */
  public static void trackPrivacyPopupLinkClick(String title, String linkTxt) {
    Map<String, Object> params = new HashMap<>();
    params.put("popup_type", "首次授权申请");
    params.put("title", title);
    // The link text tells which agreement link was tapped within the same titled popup.
    params.put("link_txt", linkTxt);
    EventTracker.getInstance().trackEventWithParams(EVENT_ID_PREFIX + "home_privacy_popup_link_ck", params);
  }

  /**
   * 首次授权申请弹窗-按钮点击
   * event_id: hh_home_privacy_popup_bt_ck
   */
  public static void trackPrivacyPopupBtClick(String title, String btTxt) {
    Map<String, Object> params = new HashMap<>();
    params.put("popup_type", "首次授权申请");
    params.put("title", title);
    // The button text is the only field that separates the choices made on the privacy popup.
    params.put("bt_txt", btTxt);
    EventTracker.getInstance().trackEventWithParams(EVENT_ID_PREFIX + "home_privacy_popup_bt_ck", params);
  }

  public static void trackKfPrivacyReport(String report, String methodStack, String value) {
    Map<String, Object> params = new HashMap<>();
    params.put("report", report);
    params.put("methodStack", methodStack);
    params.put("value", value);
    // This event id does not use EVENT_ID_PREFIX and is sent exactly as written. Its "methodStack"
    // key is camelCase, unlike the snake_case keys elsewhere.
    EventTracker.getInstance().trackEventWithParams("tech_kf_privacy_report", params);
  }

  /**
   * 订单信息页：IM 点击，orderStatus 为 -1 时不上报订单状态
   * event_id: hh_order_info_im_ck
   */
  public static void trackOrderInfoImClick(String page, String orderId, String travelId, int orderStatus) {
    Map<String, Object> params = new HashMap<>();
    params.put("page", page);
    params.put("order_id", orderId);
    params.put("travel_id", travelId);
    // -1 works as a sentinel: the order_status key is left out entirely rather than sent as -1.
    // Any other value, including 0, is sent.
    if (orderStatus != -1)
      params.put("order_status", orderStatus);
    EventTracker.getInstance().trackEventWithParams(EVENT_ID_PREFIX + "order_info_im_ck", params);
  }

  /**
   * 接驾更多按钮点击
   * event_id: hh_pickup_more_bt_ck
   */
  public static void trackPickupMoreButtonClick(String page, String orderId, String travelId) {
    Map<String, Object> params = new HashMap<>();
    params.put("page", page);
    params.put("order_id", orderId);
    params.put("travel_id", travelId);
    // Identifies the trip by page, order id and travel id, with no status field.
    EventTracker.getInstance().trackEventWithParams(EVENT_ID_PREFIX + "pickup_more_bt_ck", params);
  }

  /**
   * 行程步骤滑动
   * event_id: hh_trip_step_sd
   */
  public static void trackTripStepSlide(final String page, final String slideId, String orderId) {
    Map<String, Object> params = new HashMap<>();
    params.put("page", page);
    params.put("slide_id", slideId);
    // slideId marks which trip step was slid to; the page and order id give its context.
    params.put("order_id", orderId);
    EventTracker.getInstance().trackEventWithParams(EVENT_ID_PREFIX + "trip_step_sd", params);
  }

  /**
   * 订单信息弹窗曝光
   * event_id: hh_order_info_popup_sw
   */
  public static void trackOrderInfoPopupShow(String title, String orderId) {
    Map<String, Object> params = new HashMap<>();
    params.put("order_id", orderId);
    params.put("title", title);
    // The title is sent so that different order info popups sharing this event id can be told
    // apart; the confirm and cancel clicks use the same keys.
    EventTracker.getInstance().trackEventWithParams(EVENT_ID_PREFIX + "order_info_popup_sw", params);
  }

  /**
   * 订单信息弹窗确认点击
   * event_id: hh_order_info_popup_confirm_ck
   */
  public static void trackOrderInfoPopupConfirmClick(String title, String orderId) {
    Map<String, Object> params = new HashMap<>();
    params.put("order_id", orderId);
    params.put("title", title);
    EventTracker.getInstance().trackEventWithParams(EVENT_ID_PREFIX + "order_info_popup_confirm_ck", params);
  }

  /**
   * 订单信息弹窗取消点击
   * event_id: hh_order_info_popup_cancel_ck
   */
  public static void trackOrderInfoPopupCancelClick(String title, String orderId) {
    Map<String, Object> params = new HashMap<>();
    params.put("order_id", orderId);
    params.put("title", title);
    EventTracker.getInstance().trackEventWithParams(EVENT_ID_PREFIX + "order_info_popup_cancel_ck", params);
  }

  /**
   * 订单信息取消点击
   * event_id: hh_order_info_cancel_ck
   */
  public static void trackOrderInfoCancelClick(String orderId) {
    Map<String, Object> params = new HashMap<>();
    params.put("order_id", orderId);
    // Only the order id is sent; no page or status goes with this cancel click.
    EventTracker.getInstance().trackEventWithParams(EVENT_ID_PREFIX + "order_info_cancel_ck", params);
  }

  /**
   * 行程：取消订单页面曝光打点
   * event_id: hh_cancel_order_pg_sw
   */
  public static void trackCancelOrderPageShow(int from, String txt, String subTxt) {
    Map<String, Object> params = new HashMap<>();
    // from is an int and is sent unchanged, with no check against any set of values.
    params.put("from", from);
    params.put("txt", txt);
    params.put("sub_txt", subTxt);
    EventTracker.getInstance().trackEventWithParams(EVENT_ID_PREFIX + "cancel_order_pg_sw", params);
  }

  /**
   * 行程：取消订单错误弹窗曝光打点
   * event_id: hh_cancel_order_error_pop_sw
   */
  public static void trackCancelOrderErrorPopupShow() {
    // A parameterless event, like the error text click and the rule and question clicks that
    // follow.
    EventTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "cancel_order_error_pop_sw");
  }

  /**
   * 行程：取消订单错误弹窗文字点击打点
   * event_id: hh_cancel_order_error_txt_ck
   */
  public static void trackCancelOrderErrorTxtClick() {
    EventTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "cancel_order_error_txt_ck");
  }

  /**
   * 行程：取消订单错误弹窗按钮点击打点
   * event_id: hh_cancel_order_error_bt_ck
   * bt_txt,按钮文案
   */
  public static void trackCancelOrderErrorButtonClick(String btTxt) {
    Map<String, Object> params = new HashMap<>();
    // The button label is the only parameter, so different buttons on the error popup are told
    // apart by their text.
    params.put("bt_txt", btTxt);
    EventTracker.getInstance().trackEventWithParams(EVENT_ID_PREFIX + "cancel_order_error_bt_ck", params);
  }

  /**
   * 行程：取消订单规则点击打点
   * event_id: hh_cancel_order_rule_ck
   */
  public static void trackCancelOrderRuleClick() {
    EventTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "cancel_order_rule_ck");
  }

  /**
   * 行程：取消订单常见问题点击打点
   * event_id: hh_cancel_order_question_ck
   */
  public static void trackCancelOrderQuestionClick() {
    EventTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "cancel_order_question_ck");
  }

  /**
   * 取消前页面曝光打点
   * event_id: hh_before_cancel_pg_sw
   */
  public static void trackBeforeCancelPageShow(boolean have_traver, int pageVer, String orderId) {
    Map<String, Object> params = new HashMap<>();
    // The boolean is sent as 1 or 0 under "is_reward"; pageVer is sent unchanged under
    // "is_new_version".
    params.put("is_reward", have_traver ? 1 : 0);
    params.put("is_new_version", pageVer);
    params.put("order_id", orderId);
    EventTracker.getInstance().trackEventWithParams(EVENT_ID_PREFIX + "before_cancel_pg_sw", params);
  }
  /**
   * 连续订单卡片取消点击打点
   * event_id: hh_serial_order_card_cancel_ck
   */
  public static void trackSerialOrderCardCancelClick(int cancelType) {
    HashMap<String, Object> params = new HashMap<>();
    // The order id comes from getCurrentOrderInfo and falls back to "" when that returns null. If
    // the fetch throws, the empty NOrderInfo's mOrderId is sent instead. cancelType is sent under
    // "pull_type".
    params.put("order_id", getCurrentOrderInfo() != null ? getCurrentOrderInfo().mOrderId : "");
    params.put("pull_type", cancelType);
    EventTracker.getInstance().trackEventWithParams(EVENT_ID_PREFIX + "serial_order_card_cancel_ck", params);
  }

  /**
   * 连续订单卡片确认点击打点
   * event_id: hh_serial_order_card_confirm_ck
   */
  public static void trackSerialOrderCardConfirmClick(int cancelType) {
    HashMap<String, Object> params = new HashMap<>();
    // Same order id lookup and pull_type key as the cancel click, so the card's show, cancel and
    // confirm events can be joined on order_id.
    params.put("order_id", getCurrentOrderInfo() != null ? getCurrentOrderInfo().mOrderId : "");
    params.put("pull_type", cancelType);
    EventTracker.getInstance().trackEventWithParams(EVENT_ID_PREFIX + "serial_order_card_confirm_ck", params);
  }

  /**
   * 连续订单卡片曝光打点
   * event_id: hh_serial_order_card_sw
   */
  public static void trackSerialOrderCardShow(int cancelType) {
    HashMap<String, Object> params = new HashMap<>();
    // Exposure of the serial order card, using the same id lookup as its click events.
    params.put("order_id", getCurrentOrderInfo() != null ? getCurrentOrderInfo().mOrderId : "");
    params.put("pull_type", cancelType);
    EventTracker.getInstance().trackEventWithParams(EVENT_ID_PREFIX + "serial_order_card_sw", params);
  }

  /**
   * 取消前页面按钮点击
   * event_id: hh_before_cancel_pg_bt_ck
   */
  public static void trackBeforeCancelPageBtClick(boolean have_traver, String bt_text, int pageVer) {
    Map<String, Object> params = new HashMap<>();
    // Same is_reward 1 or 0 mapping as trackBeforeCancelPageShow, with the button text added and
    // no order id.
    params.put("is_reward", have_traver ? 1 : 0);
    params.put("bt_txt", bt_text);
    params.put("is_new_version", pageVer);
    EventTracker.getInstance().trackEventWithParams(EVENT_ID_PREFIX + "before_cancel_pg_bt_ck", params);
  }

  /**
   * 取消前页面规则点击
   * event_id: hh_before_cancel_pg_rule_ck
   */
  public static void trackBeforeCancelRuleClick() {
    // Rule link click on the page before cancelling; it carries no parameters.
    EventTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "before_cancel_pg_rule_ck");
  }

  /**
   * 根据当前订单状态返回页面名称，无订单时返回空串
   */
  public static String getCurrentPageName() {
    // Reads the OrderCache singleton's current order; when there is none, it returns "" without
    // looking at any status.
    if (OrderCache.getInstance().getCurrentOrder() != null) {
      String page = "";
      // Status 1 maps to the pickup page label, 2 to the waiting-for-passenger label and 4 to the
      // drop-off label. Any other status, such as 3, leaves the initial "". These labels become
      // the "page" value in the D2P events.
      switch (OrderCache.getInstance().getCurrentOrder().getOrderStatus()) {
        case 1:
          page = "接驾页";
          break;
        case 2:
          page = "等待乘客页";
          break;
        case 4:
          page = "送驾页";
          break;
      }
      return page;
    } else {
      return "";
    }
  }

  /**
   * 消息Item曝光事件。
   * event_id:hh_msg_item_sw
   */
  public static void trackMsgItemShow(final String page, final String statistics_content) {
    Map<String, Object> params = new HashMap<>();
    params.put("page", page);
    // statistics_content is passed through as given; the click variant uses the same two keys.
    params.put("statistics_content", statistics_content);
    EventTracker.getInstance().trackEventWithParams(EVENT_ID_PREFIX + "msg_item_sw", params);
  }

  /**
   * 消息Item点击事件。
   * event_id:hh_msg_item_ck
   */
  public static void trackMsgItemClick(final String page, final String statistics_content) {
    Map<String, Object> params = new HashMap<>();
    params.put("page", page);
    params.put("statistics_content", statistics_content);
    EventTracker.getInstance().trackEventWithParams(EVENT_ID_PREFIX + "msg_item_ck", params);
  }

  /**
   * 下一单卡片的曝光事件
   * event_id:hh_serial_order_nextorder_card_sw
   */
  public static void trackNextOrderCardShow() {
    // The next-order card show and click events carry no parameters, so nothing identifies which
    // order the card showed.
    EventTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "serial_order_nextorder_card_sw");
  }

  /**
   * 下一单卡片的点击事件
   * event_id:hh_serial_order_nextorder_card_ck
   */
  public static void trackNextOrderCardClick() {
    EventTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "serial_order_nextorder_card_ck");
  }
}
