package v60

import android.content.Context

/**
 * Applies the open Apollo toggle's mapping config (params "prefix", "log") to the mapper.
 */
internal object ApolloInitializer {
    fun start(context: Context) {
        val prefix = ApolloSwitch.param("prefix", "")
        if (prefix.isEmpty()) {
            return
        }
        val config = MappingConfig("apollo")
        config.setLogging(ApolloSwitch.param("log", false))
        config.setServer(prefix)
        config.setEnabled(true)
        config.commit()
    }
}
