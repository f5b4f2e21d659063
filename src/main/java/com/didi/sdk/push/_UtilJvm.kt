/*
 * Reports a socket connection failure. On an IO coroutine it adds the local IP stack kind to the
 * caller's map, then sends that map as a tracking event.
 */
package com.didi.sdk.push

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

fun upConnectFail(map: MutableMap<String?, Any?>){
    GlobalScope.launch(Dispatchers.IO) {
        val localIPStackDetect = PushClient.getClient().localIPStackDetect()
        // Any code other than 0 to 3 is reported as IPv4.
        val ipStack = when(localIPStackDetect){
            0 -> "None"
            1 -> "IPv4"
            2 -> "IPv6"
            3 -> "Dual"
            else -> "IPv4"
        }
        map.put("ip_stack",ipStack)
        EventTracker.getInstance().trackEvent("socket_conn_callback",map)
    }
}
