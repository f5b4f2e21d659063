package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.EventTracker

/**
 * Nothing is cached here; each call goes through EventTracker.getInstance().
 */
object TrackerProvider : () -> EventTracker {
    override fun invoke(): EventTracker {
        return EventTracker.getInstance()
    }
}
