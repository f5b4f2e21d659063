/*
 * Feeds device, order, route, raw navigation, location and Wi-Fi data into the native layer
 * through JniUtils, and wires the GNSS measurement and VDR sensor listeners. Each public setter
 * wraps its arguments in a small Runnable and posts it to one shared worker thread, so native
 * calls run one at a time in posting order rather than on the caller's thread. The listeners are
 * built lazily once and reused, so every add or remove call uses the same instance. Some setters
 * also forward data to GnssMeasurementsManager directly on the calling thread.
 */
package com.didi.flp.v3

import android.location.Location
import android.os.Handler
import android.os.HandlerThread

import com.didi.flp.utils.ApolloProxy
import com.didi.flp.utils.FlpLogger
import com.didichuxing.bigdata.dp.locsdk.common.DidiWifiLocation
import com.didichuxing.bigdata.dp.locsdk.common.log.LogHelper
import com.didi.flp.v3.jni.JniUtils

import coordinate.CoordinateTransform

import device.DeviceUtils

import sensor.GnssMeasurementsListener
import sensor.GnssMeasurementsManager
import sensor.VDRSensorManager

object LocationDataCenter {

    /**
     * The HandlerThread is created and started on first use; all tasks from this object queue on
     * its single looper, which keeps native calls serialized.
     */
    private val mWorkHandler: Handler by lazy { Handler(HandlerThread("flp-work").apply { start() }.looper) }

    private fun Handler.dispatch(task: Runnable) = post(task)

    /**
     * The factory object is the lazy initializer, so one listener instance is built on first
     * access and reused for every register call.
     */
    private val mVDRSensorListenerLazy: Lazy<VDRSensorListenerFactory.VDRSensorListener> =
        lazy(VDRSensorListenerFactory)

    private val mVDRSensorListener: VDRSensorListenerFactory.VDRSensorListener
        get() = mVDRSensorListenerLazy.value

    private val mVDRSensorListenerV3Lazy: Lazy<VDRSensorListenerV3Factory.VDRSensorListenerV3> =
        lazy(VDRSensorListenerV3Factory)

    private val mVDRSensorListenerV3: VDRSensorListenerV3Factory.VDRSensorListenerV3
        get() = mVDRSensorListenerV3Lazy.value

    @Suppress("LargeClass")
    private object GnssMeasurementsCallbackFactory :
        () -> GnssMeasurementsCallbackFactory.GnssMeasurementsCallback {
        /**
         * Measurement callbacks arrive on the manager's thread and are re-posted to the worker so
         * they stay ordered with the other native updates.
         */
        class GnssMeasurementsCallback : GnssMeasurementsListener {

            override fun onGnssMeasurements(eventArgs: String?) {
                mWorkHandler.dispatch(GnssMeasurementsRunnable(eventArgs))
            }

            @Suppress("MatchingDeclarationName")
            class GnssMeasurementsRunnable(private val measurements: String?) : Runnable {
                override fun run() {
                    // A null measurement string is dropped without a native call.
                    measurements?.let { JniUtils.setGNSSMeasurements(it) }
                }
            }
        }

        override fun invoke(): GnssMeasurementsCallback {
            return GnssMeasurementsCallback()
        }
    }

    /**
     * Keeping one cached callback lets removeGnssMeasurementsListener unregister the same instance
     * that was added.
     */
    private val gnssMeasurementsListenerLazy: Lazy<GnssMeasurementsCallbackFactory.GnssMeasurementsCallback> =
        lazy(GnssMeasurementsCallbackFactory)

    private val gnssMeasurementsListener: GnssMeasurementsCallbackFactory.GnssMeasurementsCallback
        get() = gnssMeasurementsListenerLazy.value

    fun addGnssMeasurementsListener() {
        val configInfo = ApolloProxy.getInstance().getFlpConfig()
        if (configInfo.isOpenGnss) {
            GnssMeasurementsManager.getInstance()
                .addListener(gnssMeasurementsListener)
            LogHelper.log("addGnssMeasurementsListener")
        }
    }

    fun removeGnssMeasurementsListener() {
        val configInfo = ApolloProxy.getInstance().getFlpConfig()
        // The config flag is read again here rather than remembered from the add call.
        if (configInfo.isOpenGnss) {
            GnssMeasurementsManager.getInstance()
                .removeListener(gnssMeasurementsListener)
            LogHelper.log("removeGnssMeasurementsListener")
        }
    }

    private object DeviceModelRunnable : Runnable {
        override fun run() {
            // A null model is passed to native code as an empty string.
            JniUtils.setDeviceModel(DeviceUtils.getModel() ?: "")
        }
    }

    fun setDeviceModel() {
        mWorkHandler.dispatch(DeviceModelRunnable)
    }


    @Suppress("MatchingDeclarationName")
    class FlagRunnable(private val flag: Int) : Runnable {
        override fun run() {
            JniUtils.setFlag(flag)
        }
    }

    fun setFlag(flag: Int) {
        val task = FlagRunnable(flag)
        mWorkHandler.dispatch(task)
    }


    @Suppress("MatchingDeclarationName")
    private class OrderStartRunnable(private val orderStartFlag: Int, private val orderId: String) : Runnable {
        override fun run() {
            JniUtils.setOrderStart(orderStartFlag, orderId)
        }
    }

    fun setOrderStart(orderStartFlag: Int, orderId: String) {
        val task = OrderStartRunnable(orderStartFlag, orderId)
        mWorkHandler.dispatch(task)
    }

    @Suppress("MatchingDeclarationName")
    private class OrderStageRunnable(private val orderStage: Int) : Runnable {
        override fun run() {
            JniUtils.setOrderStage(orderStage)
        }
    }

    fun setOrderStage(orderStage: Int) {
        val task = OrderStageRunnable(orderStage)
        mWorkHandler.dispatch(task)
    }

    @Suppress("MatchingDeclarationName")
    private class RouteIdsRunnable(
        private val allRouteID: LongArray?,
        private val currentRouteID: Long
    ) : Runnable {
        override fun run() {
            JniUtils.setRouteIds(allRouteID, currentRouteID)
        }
    }

    fun setRouteIds(allRouteID: LongArray?, currentRouteID: Long) {
        val task = RouteIdsRunnable(allRouteID, currentRouteID)
        mWorkHandler.dispatch(task)
        // This call runs on the caller's thread, before the posted task. It sends an empty byte
        // array because only the route IDs change here.
        GnssMeasurementsManager.getInstance()
            .updateNavData(ByteArray(0), allRouteID, currentRouteID)
    }

    @Suppress("MatchingDeclarationName")
    private class RawDataRunnable(private val data: ByteArray) : Runnable {
        override fun run() {
            JniUtils.setRawData(data)
        }
    }

    fun setRawData(data: ByteArray) {
        val task = RawDataRunnable(data)
        mWorkHandler.dispatch(task)
        // The route arguments are an empty array and -1 because only raw data changes here.
        GnssMeasurementsManager.getInstance()
            .updateNavData(data, LongArray(0), -1)
    }

    @Suppress("MatchingDeclarationName")
    private class LocationRunnable(private val location: Location) : Runnable {
        override fun run() {
            // The location's own timestamp is passed alongside it.
            JniUtils.setLocationV2(location, location.time)
        }
    }

    fun handleLocation(location: Location) {
        val configInfo = ApolloProxy.getInstance().getFlpConfig()

        // Coordinates are converted in place unless WGS-84 output is configured
        if (!configInfo.is84) {
            // The returned array holds longitude at index 0 and latitude at index 1. Altitude is
            // passed in but not written back.
            val gcjLocation =
                CoordinateTransform.wgs84ToGcj02(location.longitude, location.latitude, location.altitude)
            location.longitude = gcjLocation[0]
            location.latitude = gcjLocation[1]
        }

        // The same Location object is queued, so the worker reads its fields when the task runs,
        // not when it was posted.
        val task = LocationRunnable(location)
        mWorkHandler.dispatch(task)
    }

    @Suppress("MatchingDeclarationName")
    class WifiLocationRunnable(private val didiWifiLocation: DidiWifiLocation) : Runnable {
        override fun run() {
            JniUtils.updateWifiLocation(didiWifiLocation)
        }
    }

    fun updateWifiLocation(didiWifiLocation: DidiWifiLocation) {
        // If Wi-Fi location navigation is switched off, the update is logged and dropped before
        // anything is queued.
        if (!ApolloProxy.isOpenWifiLocationNav()) {
            FlpLogger.log("[FLP] --> isOpenWifiLocationNav:false")
            return
        }
        val task = WifiLocationRunnable(didiWifiLocation)
        mWorkHandler.dispatch(task)
    }

    fun registerVDRSensorListener() {
        // This path calls registerSensorListener, while the try variant calls startSensorListener
        // on the same manager.
        VDRSensorManager.getInstance().registerSensorListener(mVDRSensorListener)
    }

    fun tryRegisterVDRSensorListener(): Boolean {
        // Any Throwable from starting the listener becomes a false result instead of propagating,
        // so callers can fall back to another path.
        return try {
            VDRSensorManager.getInstance()
                .startSensorListener(mVDRSensorListener)
            true
        } catch (e: Throwable) {
            false
        }
    }

    fun registerVDRSensorListenerV3() {
        VDRSensorManagerV3.getInstance().registerSensorListener(mVDRSensorListenerV3)
    }

    /**
     * This mirrors tryRegisterVDRSensorListener but uses the V3 manager and its own lazily built
     * listener.
     */
    fun tryRegisterVDRSensorListenerV3(): Boolean {
        return try {
            VDRSensorManagerV3.getInstance().startSensorListener(mVDRSensorListenerV3)
            true
        } catch (e: Throwable) {
            false
        }
    }
}
