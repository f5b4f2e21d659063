package com.didi.sdk.business.core.modesettings

import com.didi.sdk.foundation.passport.PassportManager

/**
 * Each invoke() calls PassportManager.getInstance() again; this object keeps no state.
 */
object PassportProvider : () -> PassportManager {
    override fun invoke(): PassportManager {
        return PassportManager.getInstance()
    }
}
