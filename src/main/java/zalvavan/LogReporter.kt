/*
 * Turns log objects into EventTracker events: an ordinary log becomes an "apollo_log" event
 * carrying each of its entries as a parameter, and an error log becomes an "apollo_error" event
 * with one key-value parameter. The methods are static to Java callers and keep no state.
 */
package zalvavan

import com.didi.sdk.business.api.EventTracker
import com.didichuxing.apollo.sdk.log.ApolloErrorLog
import com.didichuxing.apollo.sdk.log.ApolloLog

class LogReporter {
    companion object {
        /**
         * 上传普通日志。
         */
        @JvmStatic
        fun sendLog(log: ApolloLog) {
            val params = HashMap<String, Any>()
            // A null or empty entry collection still sends the event, only with no parameters.
            log.getLogEntries()?.let {
                if (it.isNotEmpty()) {
                    for (entry in it) {
                        params[entry.key] = entry.value
                    }
                }
            }
            EventTracker.getInstance()
                    .trackEventWithParams("apollo_log", params)
        }

        /**
         * 上传错误日志。
         */
        @JvmStatic
        fun sendErrorLog(log: ApolloErrorLog) {
            val key: String? = log.getKey()
            val value: String? = log.getValue()
            // If either the key or the value is null, no error event is sent at all.
            if (key != null && value != null) {
                val params = HashMap<String, Any>()
                params[key] = value
                EventTracker.getInstance()
                        .trackEventWithParams("apollo_error", params)
            }
        }
    }
}
