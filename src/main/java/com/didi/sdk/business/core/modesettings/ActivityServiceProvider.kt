package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.AppHolder

/**
 * Function-typed object, so it can be passed wherever a () -> AppHolder is expected.
 */
object ActivityServiceProvider : () -> AppHolder {
    override fun invoke(): AppHolder {
        return AppHolder.instance()
    }
}
