/*
 * Gives the handler's running-dispatch permission as a Boolean function that is read again on each
 * call.
 */
package com.didi.sdk.business.core.home

class RunningDispatchEnabledProvider(private val handler: HHHomeRepository.RequestHandler) : () -> Boolean {

    override fun invoke(): Boolean {
        return handler.isRunningDispatchAllowed
    }
}
