/*
 * Subclasses implement only the two-argument onReceive. The one-argument onReceive parses each
 * payload with a new Wire and calls it only when parsing succeeds. getMessageType gives the pay
 * request type's value.
 */
package com.didi.sdk.foundation.push.didi.listener

import com.didi.sdk.business.api.LogHolder
import com.didi.sdk.foundation.protobuf.DriverMsgPayReq
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.didi.listener.base.DiPushListener
import com.squareup.wire.Wire
import java.io.IOException

/**
 * Base of the pay push listeners: each payload of the pay push type is read as a [DriverMsgPayReq]
 * and handed on with the [Wire] that read it; a payload that is no such message is logged and
 * dropped.
 */
abstract class PayDiPushListener : DiPushListener {

    override fun getMessageType(): Int {
        return PushMessageType.kPushMessageTypeDriverMsgPayReq.value
    }

    override fun onReceive(data: ByteArray) {
        val wire = Wire()
        // Only IOException is caught and logged; any other exception from parseFrom reaches the
        // caller, and the subclass is not called.
        val msg = try {
            wire.parseFrom(data, DriverMsgPayReq::class.java)
        } catch (e: IOException) {
            LogHolder.getLogger().error("PayDiPushListener", "bad pay push", e)
            return
        }
        onReceive(wire, msg)
    }

    abstract fun onReceive(wire: Wire, msg: DriverMsgPayReq)
}
