package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.ActivityService

/**
 * Function-typed object, so it can be passed wherever a () -> ActivityService is expected.
 */
object ActivityServiceProvider : () -> ActivityService {
    override fun invoke(): ActivityService {
        return ActivityService.get()
    }
}
