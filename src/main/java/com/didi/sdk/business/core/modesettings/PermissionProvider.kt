package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.PermissionService
import spi.ServiceRegistry

/**
 * Callers needing () -> PermissionService can take this object or a replacement.
 */
object PermissionProvider : () -> PermissionService {
    override fun invoke(): PermissionService {
        return ServiceRegistry.lookup(PermissionService::class.java).service
    }
}
