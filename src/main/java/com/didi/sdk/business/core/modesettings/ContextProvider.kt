package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.Context

/**
 * Each invoke() re-fetches through Context.get(), so callers see its current result.
 */
object ContextProvider : () -> Context {
    override fun invoke(): Context {
        return Context.get()
    }
}
