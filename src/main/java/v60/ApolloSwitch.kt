package v60

import com.didichuxing.apollo.sdk.Apollo

/**
 * The Apollo toggle that turns IPv6 mapping on; off until a name is set, and while the toggle is.
 */
internal object ApolloSwitch {
    @Volatile
    private var apolloName: String? = null

    fun setApolloName(name: String) {
        apolloName = name
    }

    fun isOpen(): Boolean = apolloName?.let { Apollo.getToggle(it).allow() } ?: false

    /** The toggle's param, or the default when no name is set. */
    fun <T> param(key: String, default: T): T =
        apolloName?.let { Apollo.getToggle(it).experiment.getParam(key, default) } ?: default
}
