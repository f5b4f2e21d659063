/*
 * Turns a text element into a render payload for one block, returning null when the block id or
 * text is blank or the type is not text.
 */
package com.didi.sdk.business.core.ai_assistant.view

import com.didi.sdk.business.core.ai_assistant.model.AiElement

internal fun AiElement.createRenderPayload(blockId: String?): MessageRenderPayload? {
    val safeBlockId = blockId?.takeIf { it.isNotBlank() } ?: return null
    val text = this.text?.takeIf { it.isNotBlank() } ?: return null
    if (this.type != "text") return null
    return MessageRenderPayload(
        blockId = safeBlockId,
        text = text,
        type = "text"
    )
}
