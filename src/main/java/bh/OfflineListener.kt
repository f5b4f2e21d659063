/*
 * Callback that is given the new state when the offline status changes.
 */
package bh

interface OfflineListener {
    fun onOfflineChanged(isOffline: Boolean)
}
