/*
 * Gives the handler's current running-dispatch ID each time it is invoked.
 */
package com.didi.sdk.business.core.home

class RunningDispatchIdProvider(private val handler: HHHomeRepository.RequestHandler) : () -> Int {

    override fun invoke(): Int {
        return handler.runningDispatchId()
    }
}
