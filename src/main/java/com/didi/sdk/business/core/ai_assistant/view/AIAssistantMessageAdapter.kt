/*
 * Builds a key for a chat message from its local id, its message id or its list index.
 */
package com.didi.sdk.business.core.ai_assistant.view

import com.didi.sdk.business.core.ai_assistant.model.AiMessage

fun AiMessage.resolveMessageKey(index: Int): String {
    // Blank ids count as missing, so a blank local id falls through to the message id.
    val localId = this.localId?.takeIf { it.isNotBlank() }
    if (localId != null) return "local:$localId"
    val msgId = this.messageId?.takeIf { it.isNotBlank() }
    if (msgId != null) return "box:$msgId"
    return "fallback:$index"
}
