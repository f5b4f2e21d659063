/*
 * Reads Apollo toggles by key, fetching the toggle again on every call, and returns the "params"
 * object, one param with a fallback, or the toggle's hundredfiftyoneiddcgrvo Boolean.
 */
package gx

import com.didichuxing.apollo.sdk.Apollo
import org.json.JSONObject

object ApolloHelper {

    fun getParams(apolloKey: String?): JSONObject? {
        val experiment = Apollo.getToggle(apolloKey).hundredfiftyonekpplezxma()
        // A null result gives an empty JSONObject, but a result without a "params" object gives
        // null.
        return if (experiment == null) {
            JSONObject()
        } else experiment.toJsonObject().optJSONObject("params")
    }

    fun <T : Any> getParam(switchKey: String, key: String, defaultValue: T): T {
        val experiment = Apollo.getToggle(switchKey).hundredfiftyonekpplezxma()
        // A null result returns defaultValue unchanged, without looking up key.
        return if (experiment == null) {
            defaultValue
        } else experiment.getParam(key, defaultValue)
    }

    fun isEnabled(switchKey: String): Boolean {
        return Apollo.getToggle(switchKey).hundredfiftyoneiddcgrvo()
    }
}
