/*
 * Handles payment push messages by forwarding each one whose order id is non-empty and differs
 * from the last remembered id to BusinessApi, then reporting it as paid to every listener in
 * PayServiceProviderImpl. The remembered id lives in companion state shared by all receiver
 * instances.
 */
package com.didi.sdk.foundation.pay

import android.text.TextUtils
import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.foundation.protobuf.DriverMsgPayReq
import com.didi.sdk.foundation.push.didi.listener.PayDiPushListener
import com.didi.sdk.foundation.push.didi.listener.base.DiPushListener
import com.didi.sdk.foundation.tools.getResString
import com.squareup.wire.Wire
import payrecord.PayRecordManager
import spi.ListenerType

@ListenerType(DiPushListener::class)
class BusinessPayPushReceiver : PayDiPushListener() {

    override fun onReceive(wire: Wire, msg: DriverMsgPayReq) {
        // A missing oid becomes an empty string, which isNewPayOid rejects.
        val oid = Wire.get(msg.oid, "")
        if (isNewPayOid(oid)) {
            recordLastOid(oid)
            BusinessApi.getInstance().onPayPushMessage(msg)
            //通知listeners
            notifyListeners(oid)
        }
    }

    companion object {

        /**
         * Only one oid is kept, so for pushes A, B, A the second A counts as new again.
         */
        private var sLastPushPayMsgOid = ""

        private fun isNewPayOid(oid: String?): Boolean {
            return !TextUtils.isEmpty(oid) && !TextUtils.equals(oid, sLastPushPayMsgOid)
        }

        private fun recordLastOid(oid: String) {
            val record = PayRecordManager.getInstance().controller.findPayRecord(oid)
            // The oid is remembered only when PayRecordManager already holds a record for it;
            // otherwise a repeated push with that oid passes the check again and is delivered
            // again.
            if (record != null) {
                sLastPushPayMsgOid = oid
            }
        }

        private fun notifyListeners(oid: String) {
            val resMsg = getResString(R.string.has_paied)
            for (listener in PayServiceProviderImpl.listeners) {
                listener.onPayResult(oid, true, resMsg)
            }
        }
    }
}
