/*
 * Sends and registers broadcasts that stay inside the app's process, all through the
 * LocalBroadcastManager of the application context. Every call looks the manager up again, and
 * getInstance hands back the same manager each time. So a receiver registered through either
 * registerReceiver overload gets what any sendBroadcast overload sends. It must be unregistered
 * here, with the same receiver instance.
 */
package com.didi.sdk.foundation.tools

import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.didi.sdk.business.api.AppContextProvider

/**
 * In-app broadcasts (within this process) through LocalBroadcastManager.
 */
object BroadcastUtil {

    private fun manager() = LocalBroadcastManager.getInstance(AppContextProvider.getInstance().appContext)

    @JvmStatic
    fun sendBroadcast(action: String) {
        manager().sendBroadcast(Intent(action))
    }

    @JvmStatic
    fun registerReceiver(receiver: BroadcastReceiver, vararg actions: String) {
        // With no actions the filter is empty, and the receiver matches nothing.
        manager().registerReceiver(receiver, IntentFilter().apply { actions.forEach { addAction(it) } })
    }

    @JvmStatic
    fun sendBroadcast(intent: Intent) {
        manager().sendBroadcast(intent)
    }

    /** Sends the action with the extras that fill puts in. */
    @JvmStatic
    fun sendBroadcast(action: String, fill: (Intent) -> Unit) {
        manager().sendBroadcast(Intent(action).also(fill))
    }

    @JvmStatic
    fun sendLocalBroadcast(action: String) = sendBroadcast(action)

    @JvmStatic
    fun registerReceiver(receiver: BroadcastReceiver, filter: IntentFilter) {
        manager().registerReceiver(receiver, filter)
    }

    @JvmStatic
    fun unregisterReceiver(receiver: BroadcastReceiver) {
        manager().unregisterReceiver(receiver)
    }
}
