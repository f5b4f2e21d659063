/*
 * Holds one volatile callback, so a registration made on any thread is seen by the next emergency
 * check; register(null) clears it.
 */
package sj

/**
 * The app's answer to a service that asks, when an emergency comes in, whether the app is to
 * handle it now. The app registers one callback at start.
 */
object ServiceCallback {

    abstract class Callback {
        abstract fun checkEmergency(isEmergencyType: Boolean): Boolean
    }

    @Volatile
    private var callback: Callback? = null

    @JvmStatic
    fun register(callback: Callback?) {
        // A later registration replaces the earlier one.
        this.callback = callback
    }

    /** The registered callback's answer; true (handle it) while none is registered. */
    @JvmStatic
    fun checkEmergency(isEmergencyType: Boolean): Boolean =
        callback?.checkEmergency(isEmergencyType) ?: true
}
