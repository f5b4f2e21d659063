/*
 * Sends the home page's backend requests and routes their replies. A good home index reply
 * triggers the home update listeners. RequestHandler keeps one load's state, including a
 * running-dispatch counter that rises with each such request. ResponseHandler compares the id it
 * took when built with the current one, so replies to older requests are dropped. A volatile
 * listening flag is shared across threads and cleared whenever a running-dispatch request goes
 * out.
 */
package com.didi.sdk.business.core.home

import com.didi.sdk.business.api.LocationService
import com.didi.sdk.business.core.home.api.HomeUpdater
import com.didi.sdk.business.core.home.model.HomeDIndexResponse
import com.didi.sdk.foundation.passport.PassportStore
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import com.didichuxing.foundation.rpc.annotation.ThreadType
import java.util.concurrent.atomic.AtomicInteger

/**
 * The home page's requests: the city id, the driver's running dispatch and the listen cards, sent
 * to the backend; their replies go to the home callbacks.
 */
object HHHomeRepository {

    /**
     * Volatile, so a change made on one thread is seen by readers on others; only setListening
     * writes it.
     */
    @Volatile
    private var listening = false

    @JvmStatic
    fun setListening(listening: Boolean) {
        this.listening = listening
    }

    @JvmStatic
    fun isListening() = listening

    /** Looks up the city id of the driver's location; the listener gets it or the failure. */
    @JvmStatic
    fun requestCityId(handler: RequestHandler) {
        val cityId = LocationService.getInstance().cityId
        // Null and empty both count as no city id, so an empty string never reaches the listener
        // as a result.
        if (cityId.isNullOrEmpty()) CityIdListener(handler).onCityIdFailed() else CityIdListener(handler).onCityIdReceived(cityId)
    }

    /** Asks for the home data; the reply sets the registered flag and refreshes the home page. */
    @JvmStatic
    fun requestHomeIndex(): Any? {
        // A missing uid is sent as the empty string rather than left out.
        val param = NetParam.Builder().api("dIndex").param("uid", PassportStore.instance().getString("uid") ?: "").threadType(ThreadType.MAIN).build()
        return NetRequestManager.getInstance().sendRequest(param, object : NetRequestCallback<HomeDIndexResponse> {
            override fun onReceiveResponse(id: String?, response: HomeDIndexResponse?) {
                // Only a non-null reply with errno 0 updates the page; other replies and transport
                // errors change nothing.
                if (response != null && response.errno == 0) {
                    HandleHomeDataAction(response.data).invoke()
                    HomeUpdater.instance().notifyChanged()
                }
            }

            override fun onReceiveError(id: String?, response: BaseNetResponse?) {}
        })
    }

    /** Asks for the running dispatch; listening pauses until the reply. Null when not allowed. */
    @JvmStatic
    fun requestRunningDispatch(handler: RequestHandler): Any? {
        // When not allowed, neither the id nor the listening flag is touched.
        if (!handler.isRunningDispatchAllowed) return null
        // The id is raised before the callback is built. A reply handler that reads it on
        // construction therefore takes the new value, and an earlier request's reply no longer
        // matches.
        handler.nextRunningDispatchId()
        setListening(false)
        val param = NetParam.Builder().api("dGetRunningDispatch")
            .param("city_id", LocationService.getInstance().cityId).threadType(ThreadType.MAIN).build()
        return NetRequestManager.getInstance().sendRequest(param,
            RunningDispatchCallback(RunningDispatchIdProvider(handler), RunningDispatchEnabledProvider(handler)))
    }

    /** Switches a listen card (HomeListenAssistant.ListenCardType) on the backend. */
    @JvmStatic
    fun requestListenCard(cardType: Int, open: Boolean): Any? {
        // status is 1 to open the card and 0 to close it; card_type is the raw int, such as a
        // ListenCardType code from 1 to 3.
        val param = NetParam.Builder().api("dSetListenCard").param("card_type", cardType)
            .param("status", if (open) 1 else 0).threadType(ThreadType.MAIN).build()
        return NetRequestManager.getInstance().sendRequest(param, ListenCardRequestCallback(cardType))
    }

    /** The state of one home load. */
    class RequestHandler {
        private var pendingRequest: Any? = null
        /**
         * The same AtomicInteger is returned on each call, so all callers share and update one
         * count.
         */
        private val retryCounter = AtomicInteger()
        /**
         * Starts at 0; the first running-dispatch request makes it 1, the next one 2, and so on.
         */
        private var runningDispatchId = 0

        @Volatile
        var state = 0
            private set

        @Volatile
        var isRunningDispatchAllowed = true

        fun setPendingRequest(request: Any?) {
            pendingRequest = request
        }

        fun pendingRequest(): Any? = pendingRequest

        fun retryCounter(): AtomicInteger = retryCounter

        fun setState(state: Int) {
            this.state = state
        }

        fun runningDispatchId(): Int = runningDispatchId

        fun nextRunningDispatchId(): Int = ++runningDispatchId
    }

    /**
     * A reply handler bound to the request id current when it was made: replies to an older
     * request, or while the request is no longer allowed, are dropped. errno 0 is a response,
     * any other a failure.
     */
    abstract class ResponseHandler<T : BaseNetResponse>(
        private val idProvider: () -> Int,
        private val enabledProvider: () -> Boolean
    ) : NetRequestCallback<T> {

        /**
         * Read once, when the handler is built; later calls to idProvider give the current id to
         * compare against.
         */
        private val requestId = idProvider()

        /**
         * Example: a handler built when the id was 3 ignores a reply that arrives after the id
         * moved to 4. It also ignores one that arrives after enabledProvider turned false.
         */
        private fun current() = enabledProvider() && idProvider() == requestId

        override fun onReceiveResponse(id: String?, response: T?) {
            if (!current()) return
            if (response != null && response.errno == 0) onReceiveResponse(response) else onReceiveFailure(response)
        }

        override fun onReceiveError(id: String?, response: BaseNetResponse?) {
            if (current()) onReceiveError(response)
        }

        abstract fun onReceiveResponse(response: T)

        abstract fun onReceiveFailure(response: T?)

        abstract fun onReceiveError(response: BaseNetResponse?)
    }
}
