/*
 * Copies params into a new map, then sets type, host and path over any entries of the same name,
 * sending a null host or path as an empty string.
 */
package report

import com.didichuxing.omega.sdk.Omega

/**
 * Reports the parameters of a web page (type 0) or bridge call (type 1) as a tracking event.
 */
object ReportHelper {
    @JvmStatic
    fun report(type: Int, host: String?, path: String?, params: Map<String, String>) {
        val attrs = HashMap<String, Any>(params)
        attrs["type"] = type
        attrs["host"] = host ?: ""
        attrs["path"] = path ?: ""
        Omega.trackEvent("hhdriver_h5_common_params", attrs)
    }
}
