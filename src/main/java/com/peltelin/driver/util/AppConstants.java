/*
 * Holds app-wide constants that any class can read or inherit: string keys for passed values and
 * configuration entries, an activity request code, integer business type IDs, and a three-state
 * code for whether an order is running. Fields of an interface are implicitly public static final,
 * and these are all compile-time constants. Their values are therefore copied into every class
 * that uses them, and a change needs those classes rebuilt.
 */
package com.peltelin.driver.util;

public interface AppConstants {

    String EXTRA_PARAMS = "extra_params";
    String COUNTRY_CODE = "";

    String EXTRA_BUNDLE_KEY = "extra_bundle_key";

    int REQ_GPS_SETTING = 100;  //打开gps设置的请求码

   String BIZ_API_URL = "api_url";    //万能http的请求域名
    String BIZ_API_V2_URL = "api_v2_url";
    String BIZ_API_V2_OTHER_URL = "api_v2_other_url";
    String BIZ_PASSPORT_URL = "passport_url";
    String SERV_STANDARD_URL = "serv_standard_url"; //服务规范域名地址
    String BIZ_PUSH_HOST = "push_ip";
    String BIZ_PUSH_PORT = "push_port";

    //各个业务的ID
    int BIZID_ONE_SPECIAL_CAR = 283;
    int BIZID_UBER_SPECIAL_CAR = 280;                //uber专车
    int BIZID_SPECIAL_CAR = 258;                     //专车brandtype=258
    int BIZID_FAST_CAR = 260;                        //快车brandtype=260
    int BIZID_FIRST_CLASS_SPECIAL_CAR = 276;         //皇家专车brandtype=276
    int BIZID_HK_SPECIAL_CAR = 312;                  //香港专车brandtype=312
    int BIZID_EP_SPECIAL_CAR = 313;                  //电商专车brandtype=313
    int WAY_SIDE_CAR = 450;

    String PARAMS_ORDER_TYPE = "params_order_type";     // 订单类型
    String PARAMS_MSG = "params_msg";                   // 消息体
    String PARAM_SHOW_DIALOG_CARD = "show_dialog_card";
    String PARAMS_OID = "params_oid";
    String PARAM_COLLECT_INFO = "param_collect_info";
    String PARAMS_SCENE = "params_scene";//从哪里来
    String PARAMS_TRAVEL_ID = "params_travel_id";
    String PARAMS_PAY_STATUS = "params_pay_status";
    String PARAMS_OIDS = "params_oids";
    String PARAMS_NEW_ORDER = "params_new_order";

    String FEE_DETAIL_URL = "fee_detail_url";

    /**
     * Matching happens on the string value, which reads GET where the field name reads GOT, so
     * compare against this constant rather than a retyped string.
     */
    String ACTION_GOT_PAYMENT = "ACTION_GET_PAYMENT";

    int ORDER_COMPETITION_DELAY = 3;

    String DEVELOP_CONFIG_FILE = "udache_dev.txt";

    /**
     * 消息业务类型，公告消息
     */
    String MSG_ACTION_ANNOUNCE = "msg_action_announce";

    String MSG_PAY = "msg_pay";

    String MSG_EXTRA_PROTOBUF_BYTES = "msg_extra_protobuf_bytes";

    int PUSH_UPLOAD = 1;            //上传到推送层的业务类型 - TRACK
    int REQ_UP_ORDR_TRACK = 10;     //上传推单

    String PARAMS_END_CHARGE_RESPONSE = "params_end_charge_response";
    String PARAMS_PAY_TYPE_TXT = "params_pay_type_txt";
    String PARAMS_TTS = "params_tts";

    String PARAM_RUNNING_ORDER_RESULT = "param_running_order_result";
    String ACTION_RUNNING_ORDER_RESULT = "action_running_order_result";
    String PARAMS_GOPICK_NEW_ORDER = "params_gopick_new_order";

    //存在进行中的订单: -1 出错 0不存在 1存在
    int RUNNING_ORDER_RESULT_ERROR = -1;
    /**
     * The three values are distinct so one int can report error, none or present; check for the
     * error value before treating the result as a plain yes or no.
     */
    int RUNNING_ORDER_RESULT_NO = 0;
    int RUNNING_ORDER_RESULT_YES = 1;
}
