/*
 * Reads the remote toggle on every call. A null param from the experiment is also replaced by the
 * default, so the result is never null.
 */
package mc

import com.didichuxing.apollo.sdk.Apollo

/**
 * The hybrid container's remote config: a parameter of an Apollo toggle, the default when the
 * toggle is off or lacks it.
 */
object FusionConfig {
    @JvmStatic
    fun getString(toggleName: String, key: String, defaultValue: String): String {
        val toggle = Apollo.getToggle(toggleName)
        if (!toggle.allow()) {
            return defaultValue
        }
        return toggle.experiment.getParam(key, defaultValue) ?: defaultValue
    }
}
