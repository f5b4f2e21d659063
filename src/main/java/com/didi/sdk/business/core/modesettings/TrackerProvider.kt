package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.Tracker

/**
 * Nothing is cached here; each call goes through Tracker.get().
 */
object TrackerProvider : () -> Tracker {
    override fun invoke(): Tracker {
        return Tracker.get()
    }
}
