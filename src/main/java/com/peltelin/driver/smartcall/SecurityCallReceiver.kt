/*
 * Handles incoming security-call messages: without the needed permission it reports NO_PERMISSION
 * through CallStatusUploader and stops; otherwise it marks SecurityCallHandler as busy and passes
 * the entity to it, and it drops any message that arrives while SecurityCallHandler reports one as
 * still processing.
 */
package com.peltelin.driver.smartcall

import bh.MessageReceiver
import ch.DmcMessage
import com.didi.sdk.business.core.smartcall.CallStatus
import com.didi.sdk.business.core.smartcall.api.model.SecurityCallEntity
import com.didi.sdk.foundation.tools.PermissionUtils
import securitycall.SecurityCallHandler

class SecurityCallReceiver : MessageReceiver<SecurityCallEntity> {

    override fun getTargetMsgTypes(): IntArray {
        // This is the only message type this receiver subscribes to.
        return intArrayOf(990005)
    }

    override fun onReceived(dmcMsg: DmcMessage<SecurityCallEntity>) {
        val callEntity = dmcMsg.msgBody ?: return
        if (!PermissionUtils.hasPermission()) {
            CallStatusUploader.uploadCallStatus(callEntity.phoneId, callEntity.phoneType, CallStatus.Status.NO_PERMISSION.state, callEntity.oid, null)
            return
        }
        // 正在处理中时忽略新的消息
        if (SecurityCallHandler.getInstance().isProcessing()) return
        // The flag is set before handle, so a message arriving during handling is dropped by the
        // check above.
        SecurityCallHandler.getInstance().setProcessing(true)
        SecurityCallHandler.getInstance().handle(callEntity)
    }
}
