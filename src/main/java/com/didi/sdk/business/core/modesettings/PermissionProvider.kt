package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.Permission

/**
 * Callers needing () -> Permission can take this object or a replacement.
 */
object PermissionProvider : () -> Permission {
    override fun invoke(): Permission {
        return Permission.get()
    }
}
