/*
 * Shared string keys and int codes for the home page: an action name for day info, extras for
 * payment results, and the running-order result, whose 0 and -1 codes mark no order and an error.
 */
package com.didi.sdk.business.core.home.util;

public interface HomeConstants {

    String PAGE_TYPE_HOME = "home";

    String ACTION_GET_DAYINFO = "action.get.dayinfo";

    String PARAMS_OID = "params_oid";
    String PARAMS_PAY_STATUS = "params_pay_status";

    String ACTION_GOT_PAYMENT = "ACTION_GET_PAYMENT";

    /**
     * 支付成功标示
     */
    int ACTION_PAYMENT_SUCCESS = 1;
    String ACTION_RUNNING_ORDER_RESULT = "action_running_order_result";//running_order 返回的结果
    String PARAM_RUNNING_ORDER_RESULT = "param_running_order_result";
    int RUNNING_ORDER_RESULT_NO = 0;
    int RUNNING_ORDER_RESULT_ERROR = -1;

}
