package com.didi.sdk.business.core.modesettings

import com.didi.sdk.foundation.passport.PassportManager

/**
 * Each invoke() calls Passport.get() again; this object keeps no state.
 */
object PassportProvider : () -> PassportManager {
    override fun invoke(): PassportManager {
        return PassportManager.getInstance()
    }
}
