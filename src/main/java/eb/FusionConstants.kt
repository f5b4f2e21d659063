/*
 * Holds top-level constants for a web cache and offline layer: cache sizing, header names and
 * their source values, and offline broadcast keys. It also defines cache entry array indices,
 * numeric source codes, sensitive-parameter monitoring keys and string error codes.
 */
package eb

const val VERSION = 202206
const val WEB_ASSEMBLER = "webAssembler"
const val WEB_DELEGATE = "webDelegate"
const val WHITE_CHECKER = "whiteChecker"
/**
 * Scales available space into a size limit: with 1000 MB free, a multiplier of 0.1 gives 100 MB.
 */
const val MAX_SIZE_MULTIPLIER = 0.1f // 默认可用空间的0.1倍
/**
 * Multiplying any amount of available space by 0.0 gives a limit of zero.
 */
const val LOW_MEMORY_MAX_SIZE_MULTIPLIER = 0.0f
const val MAX_DIR_LEN_M = 150 // 默认存储空间最大值150M
const val HYBRID_DIR = "fusioncache"

const val PRELOAD_TAG: String = "[PreLoadBackground]"
const val TRACE_ID_LENGTH = 11

const val FUSION_HEADER_ACCESS_ORIGIN = "Access-Control-Allow-Origin"
/**
 * The header named here marks where a response came from, using one of the three source strings
 * below.
 */
const val FUSION_HEADER_KEY = "fusion_source"
const val FUSION_HEADER_SOURCE_NET = "net"
const val FUSION_HEADER_SOURCE_CACHE = "cache"
const val FUSION_HEADER_SOURCE_OFFLINE = "offline"
const val FUSION_URL_SENSITIVE_PARAM = "fusion_url_sensitive_param"
const val FUSION_URL_SENSITIVE_KRY = "param_key"
const val FUSION_URL_SENSITIVE_VALUE = "param_value"
const val FUSION_UA = "FusionKit/2.0.0"
const val FUSION_OFFLINE_EVENT_BROADCAST_RECEIVER = "fusion_offline_event"
const val FUSION_OFFLINE_EVENT_TYPE = "fusion_offline_event_type"
/**
 * The event type values are strings, while the download message code below is the int 10023.
 */
const val FUSION_OFFLINE_DEF_EVENT = "0"
const val FUSION_OFFLINE_DOWNLOAD_EVENT = "1"
const val FUSION_OFFLINE_DOWNLOAD_EVENT_MSG = 10023
const val FUSION_WEB_PERFORMANCE_EVENT = "tech_fusion_web_performace"
//for js upload pagePerformance
const val UPLOAD_JS = "javascript:(function () { \n                             window.FKMetrics={}; \n                              window.FKMetrics.webviewLoadTime = %s;\n                               window.FKMetrics.behavior_id='%s'; \n                               window.FKMetrics.launch_state='%s'; \n                               window.FKMetrics.net_state='%s'; \n                               window.FKMetrics.brand='%s'; \n                               window.FKMetrics.async_load='%s'; \n                               window.FKMetrics.login_state='%s'; \n                               window.FKMetrics.prior_start_web='%s'; \n                              })();"


// 缓存条目中对应的数组下标
const val ENTRY_METADATA = 0
/**
 * With metadata at index 0 and body at index 1, ENTRY_COUNT of 2 is the length of the entry array.
 */
const val ENTRY_BODY = 1
const val ENTRY_COUNT = 2
/**
 * These are distinct int codes from 1 through 5, and none of them is 0.
 */
const val OFFLINE = 1
const val DISK = 2
const val HTTP = 3
const val SYSTEM = 4
const val ACTIVE = 5

// webview 敏感参数监控 | begin
const val OMEGA_EVENT_SENSITIVE_PARAM_MONITOR = "tech_sensitive_param_monitor"
/**
 * 上报来源的字段名,1代表原生
 */
const val ATTRS_SENSITIVE_PARAM_MONITOR_FROM = "from"
/**
 * 上报来源的字段值
 */
const val ATTRS_SENSITIVE_PARAM_MONITOR_FROM_VALUE = 1 // 原生上报
/**
 * 拿到的接口的path参数
 */
const val ATTRS_SENSITIVE_PARAM_MONITOR_PATH = "path"
/**
 * 拿到的接口的敏感参数，即内容
 */
const val ATTRS_SENSITIVE_PARAM_MONITOR_PARAM = "param"
// webview 敏感参数监控 | end

// 错误码
const val ERROR_CODE_NO_INTERFACE = "400"
/**
 * The error codes are strings, continuing the sequence from "400" up to "403".
 */
const val ERROR_CODE_INVALID_ARGUMENTS = "401"
const val ERROR_CODE_CALLBACK = "402"
const val ERROR_CODE_NO_MODULE = "403"

// webview调试工具开关变量
const val DEBUG_MONITOR_ENABLE="webview_debug_monitor_enable"
