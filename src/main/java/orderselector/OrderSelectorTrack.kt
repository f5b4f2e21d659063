/*
 * Reports order-selector user actions to the tracer from TraceProvider, using a fixed event key
 * for each action. trackRefresh sends a bare event with no parameters. Every other function fills
 * a new HashMap with its arguments and sends it through trackEvent. Nothing is stored between
 * calls, so the functions can be called in any order, and @JvmStatic lets Java code call them
 * without going through Companion.
 */
package orderselector

import com.didi.sdk.business.api.TraceProvider
import java.util.HashMap

class OrderSelectorTrack {

    companion object {
        const val ORDER_SELECTOR_PAGE = "order_selector" //选单主页
        const val ORDER_SELECTOR_INSTANT_PAGE = "order_selector_instant_list" //选单列表页
        const val ORDER_SELECTOR_INSTANT_INTERCEPT_PAGE = "order_selector_instant_intercept" //选单拦截页

        /**
         * 刷新点击
         */
        @JvmStatic
        fun trackRefresh(){
            TraceProvider.getTracer()
                .trackSimpleEvent("hh_choose_order_refresh_ck")
        }

        @JvmStatic
        fun trackSortConfirm(sessionId: String?, sortName: String?){
            // The map is typed Any?, so a null sessionId or sortName is stored as a null value
            // under its key rather than left out.
            val params = HashMap<String, Any?>()
            params["session_id"] = sessionId
            params["sort_name"] = sortName
            // The page value is written as a literal here, not taken from the constants above;
            // trackSortConfirm, trackSortIcon and trackCardSwitch send it, while trackPageSwitch,
            // trackPageSlide and trackCardPick do not.
            params["page"] = "选单大厅"
            TraceProvider.getTracer()
                .trackEvent("hh_choose_order_sort_confirm_ck", params)
        }

        @JvmStatic
        fun trackPageSwitch(sessionId: String?, status: Int){
            val params = HashMap<String, Any?>()
            params["session_id"] = sessionId
            // The Int status is passed through unchanged and ends up boxed as a map value.
            params["status"] = status
            TraceProvider.getTracer()
                .trackEvent("hh_choose_order_pg_sw", params)
        }

        @JvmStatic
        fun trackPageSlide(sessionId: String?){
            val params = HashMap<String, Any?>()
            params["session_id"] = sessionId
            TraceProvider.getTracer()
                .trackEvent("hh_choose_order_pg_sd", params)
        }

        @JvmStatic
        fun trackSortIcon(sessionId: String?){
            val params = HashMap<String, Any?>()
            params["session_id"] = sessionId
            params["page"] = "选单大厅"
            TraceProvider.getTracer()
                .trackEvent("hh_choose_order_sort_icon_ck", params)
        }

        @JvmStatic
        fun trackCardPick(sessionId: String?, orderId: String?, orderDispatchType: Int){
            val params = HashMap<String, Any?>()
            params["session_id"] = sessionId
            params["order_id"] = orderId
            // The dispatch type is reported under the "module" key, so anyone reading the event
            // data must look for it there.
            params["module"] = orderDispatchType
            TraceProvider.getTracer()
                .trackEvent("hh_choose_order_card_pick_ck", params)
        }

        @JvmStatic
        fun trackCardSwitch(sessionId: String?, orderId: String?, orderDispatchType: Int){
            val params = HashMap<String, Any?>()
            params["session_id"] = sessionId
            params["order_id"] = orderId
            params["module"] = orderDispatchType
            params["page"] = "选单大厅"
            TraceProvider.getTracer()
                .trackEvent("hh_choose_order_card_sw", params)
        }
    }
}
