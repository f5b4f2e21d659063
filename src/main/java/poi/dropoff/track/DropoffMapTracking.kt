/*
 * Reports analytics events for the drop-off map page and the suggestion tips bar through
 * Omega.trackEvent. Each function builds a fresh HashMap, fills it from the PoiSelectParam and its
 * own arguments, and sends it under a fixed event name. No state is kept between calls, so the
 * functions can be called in any order. Nullable inputs become "" because the map's value type is
 * the non-null Any.
 */
package poi.dropoff.track

import com.didichuxing.omega.sdk.Omega
import com.sdk.poibase.PoiSelectParam

/**
 * Description: 打车点上车点地图页埋点
 */
class DropoffMapTracking {

    /**
     * The two page-type constants are not read anywhere in this object; callers pass the page type
     * in as the type argument.
     */
    companion object {

        /** 上车点地图页类型 - 拖拽式 */
        const val DROPOFF_MAP_PAGE_TYPE_DRAG = 3

        /** 上车点地图页类型 - 点式 */
        const val DROPOFF_MAP_PAGE_TYPE_POINT = 2

        /**
         * omega_event: map_wyc_select_dropoff_map_page_poi_ck
         * desc: POI卡片点击事件
         */
        fun trackPoiClick(
            param: PoiSelectParam<*, *>,
            type: Int,
            clickType: Int,
            poiId: String?,
            poiName: String?,
            query: String?,
            searchId: String?
        ) {
            val map = HashMap<String, Any>()
            // Becomes "" when either the callback or its uid is null, so the key is always
            // present.
            map["passenger_id"] = param.getUserInfoCallback?.uid ?: ""
            map["dropoff_map_page_type"] = type
            // Forwarded unchanged; this function does not check its range.
            map["click_type"] = clickType
            map["poi_id"] = poiId ?: ""
            map["poi_name"] = poiName ?: ""
            map["query"] = query ?: ""
            map["searchid"] = searchId ?: ""
            Omega.trackEvent("map_wyc_select_dropoff_map_page_poi_ck", map)
        }

        /**
         * omega_event: map_wyc_select_dropoff_map_page_dropoff_confirm_ck
         * desc: 点击确认按钮
         */
        fun trackDropoffConfirm(
            param: PoiSelectParam<*, *>,
            type: Int,
            poiId: String?,
            poiName: String?,
            dropoffId: String,
            dropoffName: String,
            searchId: String?
        ) {
            val map = HashMap<String, Any>()
            map["passenger_id"] = param.getUserInfoCallback?.uid ?: ""
            map["dropoff_map_page_type"] = type
            map["poi_id"] = poiId ?: ""
            map["poi_name"] = poiName ?: ""
            // Both drop-off fields are non-null parameters, so they are stored without a fallback.
            map["dropoff_id"] = dropoffId
            map["dropoff_name"] = dropoffName
            map["searchid"] = searchId ?: ""
            Omega.trackEvent("map_wyc_select_dropoff_map_page_dropoff_confirm_ck", map)
        }

        /**
         * omega_event: map_wyc_select_dropoff_map_page_dropoff_move_ck
         * desc: 打车页上车点移动的回调
         */
        fun trackDropoffMove(
            param: PoiSelectParam<*, *>,
            cId: String?,
            cName: String?,
            index: String?,
            reason: String?,
            absorbType: String?,
            searchId: String?
        ) {
            val map = HashMap<String, Any>()
            map["passenger_id"] = param.getUserInfoCallback?.uid ?: ""
            // Only this event also sends the caller id from the param.
            map["caller_id"] = param.callerId ?: ""
            map["pin_current_dropoff_id"] = cId ?: ""
            map["pin_current_dropoff_name"] = cName ?: ""
            // Although the key says "num", the value is the index string as given, or "" when it
            // is null.
            map["current_card_opt_num"] = index ?: ""
            map["move_reason"] = reason ?: ""
            map["absorb_type"] = absorbType ?: ""
            map["searchid"] = searchId ?: ""
            Omega.trackEvent("map_wyc_select_dropoff_map_page_dropoff_move_ck", map)
        }

        /**
         * omega_event: map_wyc_sug_tipsbar_ck
         * desc: 点击提示条事件
         */
        fun trackSuggestionTipsBarClick(
            param: PoiSelectParam<*, *>,
            searchId: String?
        ) {
            val map = HashMap<String, Any>()
            // Only address types 1, 2 and 5 map to a page id. Any other value, for example 3,
            // sends the event with no page_id key at all rather than an empty one.
            when (param.addressType) {
                1 -> map["page_id"] = "indvpickup"
                2 -> map["page_id"] = "indvdestination"
                5 -> map["page_id"] = "waypoint"
            }
            map["entrance_page_id"] = param.entrancePageId ?: ""
            // This key is spelled "passager_id", unlike the "passenger_id" sent by the drop-off
            // events. Renaming it would change what the analytics side receives.
            map["passager_id"] = param.getUserInfoCallback?.uid ?: ""
            map["searchid"] = searchId ?: ""
            Omega.trackEvent("map_wyc_sug_tipsbar_ck", map)
        }

        /**
         * omega_event: map_wyc_sug_tipsbar_sw
         */
        fun trackSuggestionTipsBarSwitch(
            param: PoiSelectParam<*, *>,
            searchId: String?,
            isHaveSearchButton: Boolean
        ) {
            val map = HashMap<String, Any>()
            when (param.addressType) {
                1 -> map["page_id"] = "indvpickup"
                2 -> map["page_id"] = "indvdestination"
                5 -> map["page_id"] = "waypoint"
            }
            map["entrance_page_id"] = param.entrancePageId ?: ""
            map["passager_id"] = param.getUserInfoCallback?.uid ?: ""
            // The boolean is sent as an integer flag, 1 or 0, rather than true or false.
            map["is_have_search_button"] = if (isHaveSearchButton) 1 else 0
            map["searchid"] = searchId ?: ""
            Omega.trackEvent("map_wyc_sug_tipsbar_sw", map)
        }

        /**
         * omega_event: map_wyc_select_dropoff_map_page_en
         * desc: 进入上车点地图页埋点
         */
        fun trackEnter(param: PoiSelectParam<*, *>) {
            val map = HashMap<String, Any>()
            map["passenger_id"] = param.getUserInfoCallback?.uid ?: ""
            // The enter event carries only the passenger id.
            Omega.trackEvent("map_wyc_select_dropoff_map_page_en", map)
        }

        /**
         * omega_event: map_wyc_select_dropoff_map_page_ex
         * desc: 上车点地图页页面时长
         */
        fun trackPageDuration(
            param: PoiSelectParam<*, *>?,
            duration: Long
        ) {
            val map = HashMap<String, Any>()
            // Here the param itself may be null, so the whole chain is safe-called and falls back
            // to "".
            map["passenger_id"] = param?.getUserInfoCallback?.uid ?: ""
            // The division by 1000f gives seconds as a Float, so a duration of 2500 is reported as
            // 2.5 rather than truncated to 2.
            map["pub_page_duration"] = duration / 1000f  // 单位秒
            Omega.trackEvent("map_wyc_select_dropoff_map_page_ex", map)
        }

    }

}
