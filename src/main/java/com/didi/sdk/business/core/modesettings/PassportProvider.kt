package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.Passport

/**
 * Each invoke() calls Passport.get() again; this object keeps no state.
 */
object PassportProvider : () -> Passport {
    override fun invoke(): Passport {
        return Passport.get()
    }
}
