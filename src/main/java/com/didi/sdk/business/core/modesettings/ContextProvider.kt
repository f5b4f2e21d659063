package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.BusinessContext

/**
 * Each invoke() re-fetches through BusinessContext.getInstance(), so callers see its current result.
 */
object ContextProvider : () -> BusinessContext {
    override fun invoke(): BusinessContext {
        return BusinessContext.getInstance()
    }
}
