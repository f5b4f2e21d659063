/*
 * Holds per-page hybrid state. isOfflineEnabled and shouldCloseOnLoad read the settings object on
 * every call. Close mode is a local flag that starts false, changes only through
 * setFusionCloseMode, and is reported by isCloseInterceptPending.
 */
package fusion

import sb.FusionSettingSupervisor

/**
 * The state of one hybrid page: its settings and its close mode. In close mode a link opened in
 * the page is loaded again in place.
 */
class FusionContext(private val settings: FusionSettingSupervisor) {
    private var fusionCloseMode = false

    val isOfflineEnabled: Boolean
        get() = settings.isOfflineEnabled()

    fun setFusionCloseMode(closeMode: Boolean) {
        fusionCloseMode = closeMode
    }

    /** Close mode is asked for by the page settings' closeInterceptRemind. */
    fun shouldCloseOnLoad(url: String?): Boolean = settings.closeInterceptRemind

    fun isCloseInterceptPending(): Boolean = fusionCloseMode
}
