/*
 * Keeps two order-keyed caches of recording state: orders still in the trip, and orders whose
 * recording runs on for a number of seconds after the trip ends. Callers change the caches through
 * init, update, delete and trip-end calls, and most of these funnel into startRecord. startRecord
 * first applies the elapsed seconds, then either ends the trip (when nothing is cached) or
 * restarts the countdown and broadcasts a change. The countdown is a main-looper Handler that
 * counts ticks in mTempStepTime. The seconds are only subtracted from the extended entries when
 * updateCacheDuration runs, so every path that reads or changes a duration calls it first.
 */
package com.peltelin.driver.app.third.audiorecorder

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.didi.sdk.foundation.tools.BroadcastUtil
import com.didi.sdk.tools.utils.TextUtil
import com.google.gson.Gson
import com.peltelin.driver.app.third.audiorecorder.AudioRecorderInitHelper.Companion.logD
import com.peltelin.driver.order_serving.serving.model.NCheckVoiceRecordResponse
import com.peltelin.driver.order_serving.serving.model.NOrderInfo
import com.peltelin.driver.order_serving.serving.model.RecordInfo
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache
import order.BaseOrderInfo
import serving.OrderServingPresenter
import java.util.concurrent.ConcurrentHashMap

object AudioRecordServingCacheManager {

    const val TAG = "AudioRecordServingCacheManager -> "

    const val ACTION_ORDER_SERVING_ACTIVITY_FINISHED = "action_order_serving_activity_finished"

    const val ACTION_RECORD_START_BY_CACHE_CHANGE = "action_record_start_by_cache_change"

    /**
     * 订单行程中正常录音缓存
     */
    private val mRecordMap = ConcurrentHashMap<String, ServingRecordCacheModel>()

    /**
     * 延长录音缓存
     */
    private var mExtendMap: ConcurrentHashMap<String, ServingRecordCacheModel> = ConcurrentHashMap()

    /**
     * Extended recording length in seconds for orders closed normally; set by
     * initNoCarpoolRecordDelayDuration.
     */
    private var prolongedDurationForNormal: Long = 0L

    private var prolongedDurationForPreFinish: Long = 0L

    /**
     * Countdown ticks counted since the last startCountDownByDelay and not yet subtracted from
     * mExtendMap durations; updateCacheDuration consumes and resets it.
     */
    private var mTempStepTime :Int = 0

    /**
     * Tick count at which the handler stops and calls startRecord, taken from the shortest
     * remaining extended duration.
     */
    private var mCountDownTime : Long = 0

    /**
     * 延长录音倒计时消息
     */
    const val WHAT_RECORD_COUNT_DOWN = 1

    /**
     * 行程结束：将录音缓存转入延长录音缓存并开始倒计时
     */
    fun onTravelEnd() {
        logD(TAG + "onTravelEnd")
        // Order matters: entries must be in mExtendMap before the countdown reads the minimum
        // duration.
        moveRecordToExtendMap()
        updateCacheDuration()
        startCountDownByDelay()
        BroadcastUtil.sendBroadcast(ACTION_ORDER_SERVING_ACTIVITY_FINISHED)
    }

    fun moveRecordToExtendMap() {
        mExtendMap.putAll(mRecordMap)
        mRecordMap.clear()
    }

    fun isAllRecordFinished(): Boolean {
        if (getAllRecordCache().isNotEmpty()) {
            // An empty cache counts as finished and returns true.
            return getAllRecordCache().values.all { it.orderInfo.isRecordFinished() }
        }
        return true
    }

    fun getValidRecordOrderIds(): String {
        // Returns an empty string rather than null when nothing can be recorded; for example,
        // recordable orders A and B give "A,B".
        if (!hasRecordableOrder()) return ""
        return getAllRecordCache()
            .values
            .filter { it.orderInfo.isRecordable() }
            .joinToString(",") { it.orderInfo.mOrderId }
    }

    fun getRecordOrderIds(): List<String>? {
        // Unlike getValidRecordOrderIds, signals "none" with null instead of an empty value.
        if (!hasRecordableOrder()) return null
        return getAllRecordCache()
            .values
            .filter { it.orderInfo.isRecordable() }
            .map { it.orderInfo.mOrderId }
    }

    fun getRelatedTravelOrderIds():  ConcurrentHashMap<String, ServingRecordCacheModel> {
        logD(TAG + "getRelatedTravelOrderIds = ${mExtendMap.size}")
        // Hands out the live extended map, not a copy, so changes made by the caller alter this
        // cache.
        return mExtendMap
    }
    fun hasRecordableOrder(): Boolean {
        if (getAllRecordCache().isNotEmpty()) {
            return getAllRecordCache()
                .values
                .any { it.orderInfo.isRecordable() }
        }
        return false
    }

    fun initRecordCache(orderList: ArrayList<NOrderInfo>?) {
        logD(TAG + "init")
        // Normal entries are rebuilt from scratch, but only tailwind entries are dropped from the
        // extended cache unless an order asks for a full clear.
        clearRecordCache()
        clearTailwindRecordCache()
        if (orderList.isNullOrEmpty()) return
        for (order in orderList) {
            if (order.isNeedClearExtend()) {
                // Also cancels the pending countdown tick and resets the counters.
                clearExtendRecordCache()
            }
            if (order.mOrderId == null || TextUtil.isEmpty(order.mOrderId)) continue
            // 深拷贝订单信息，拷贝异常时使用原对象
            try {
                val gson = Gson()
                // A JSON round trip gives a separate object, so later changes to the caller's
                // order do not reach the cached copy.
                val newOrderInfo: NOrderInfo = gson.fromJson(gson.toJson(order), NOrderInfo::class.java)
                mRecordMap[order.mOrderId] = ServingRecordCacheModel(newOrderInfo, 0)
            }catch (e: Exception) {
                logD(TAG + "NOrderInfo copy exception, errMessage = " + e.message)
                mRecordMap[order.mOrderId] = ServingRecordCacheModel(order, 0)
            }
            logD(TAG + "进入行程中的订单 order_list =${order.mOrderId}是否可录音${order.isRecordable()}")
        }
        if (OrderServingPresenter.getInstance().isServingActive) {
            startRecord("type_record_cache_init")
        }
    }

    fun initExtendRecordCache(orderList: ArrayList<NCheckVoiceRecordResponse.Data.RecordData>?) {
        clearExtendRecordCache()
        if (orderList.isNullOrEmpty()) return
        // With a stale order cache the extended map stays empty and no recording restart happens.
        if (OrderCache.getInstance().isStale()) return
        for (order in orderList) {
            order.orderId ?: continue
            if (TextUtil.isEmpty(order.orderId)) continue
            val extensionTime = order.voiceRecordExtensionTime
            extensionTime ?: continue
            // Zero or negative extension times are skipped, so they never enter the countdown.
            if (extensionTime > 0) {
                logD(TAG + "当前延长录音的订单 order_list =${order.orderId}")
                val orderInfo = NOrderInfo()
                orderInfo.mOrderId = order.orderId
                orderInfo.baseProductId = order.baseProductId
                orderInfo.mRecordInfo = RecordInfo(1)
                mExtendMap[order.orderId] = ServingRecordCacheModel(
                    orderInfo,
                    order.voiceRecordExtensionTime.toLong()
                )
            }
        }
        startRecord("type_extend_record_duration_change")
    }

    fun updateExtendRecordByDmc(oid: String, baseProductId: String?, duration: Long) {
        logD(TAG + "updateExtendRecordByDmc：oid = $oid, baseProductId = $baseProductId, duration = $duration")
        val cacheRecord = mRecordMap[oid]
        val extendRecord = mExtendMap[oid]
        val cacheModel = extendRecord ?: cacheRecord
        if(cacheModel != null) {
            // For an extended entry the ticks not yet applied are subtracted to get the true
            // remaining seconds; for example, 60 stored with 20 ticks pending gives 40.
            val currentDuration = if (extendRecord != null) {
                (cacheModel.duration - mTempStepTime).coerceAtLeast(0L)
            } else {
                cacheModel.duration
            }
            // The longer of the current and the new duration wins: 40 remaining against a new 30
            // keeps the entry unchanged.
            if(currentDuration >= duration) {
                logD(TAG + "updateExtendRecordByDmc 保留当前延长录音，oid = $oid, currentDuration = $currentDuration, dmcDuration = $duration")
                return
            }else{
                // Pending ticks are applied before the new value is written, so they are not later
                // subtracted from it.
                updateCacheDuration()
                logD(TAG + "updateExtendRecordByDmc 更新延长录音，oid = $oid, currentDuration = $currentDuration, dmcDuration = $duration")
                cacheModel.updateDuration(duration)
                // Moving the entry into mExtendMap puts it under the countdown, which only reads
                // that map.
                mRecordMap.remove(oid)
                mExtendMap[oid] = cacheModel
            }
        }else{
            updateCacheDuration()
            val orderInfo = NOrderInfo()
            orderInfo.mOrderId = oid
            orderInfo.baseProductId = baseProductId
            orderInfo.mRecordInfo = RecordInfo(1)
            mExtendMap[oid] = ServingRecordCacheModel(orderInfo, duration)
        }
        startRecord("type_extend_record_duration_change")
    }

    fun updateRecordOrderCache(oid: String, orderInfo: NOrderInfo) {
        logD(TAG + "updateRecordOrderCache：oid = $oid, record_flag = ${orderInfo.mRecordInfo?.flag}")
        if (isOrderNotCached(oid)) return
        // The merged copy holds the same model objects, so updateOrderInfo changes the cached
        // entry itself.
        getAllRecordCache()[oid]?.let {
            val isNeedRefresh: Boolean = it.updateOrderInfo(orderInfo)
            if (isNeedRefresh) {
                startRecord("type_record_flag_change")
            }
        }
    }

    fun clearTotalRecordCache(){
        logD(TAG + "clearTotalRecordCache")
        clearRecordCache()
        clearExtendRecordCache()
    }

    fun startBilling() {
        logD(TAG + "startBilling")
        // Only acts while extended recordings exist; dropping them and restarting lets startRecord
        // decide whether the trip is now over.
        if(getRelatedTravelOrderIds().isNotEmpty()) {
            clearExtendRecordCache()
            startRecord("type_extend_record_duration_change")
        }
    }

    /**
     * 设置订单结束后的延长录音时长
     * @param isOrderPreFinished 订单是否提前结束
     */
    fun initRecordCacheDelayDuration(
        oid: String,
        duration: Long,
        isOrderPreFinished: Boolean = false
    ) {
        logD(TAG + "initRecordCacheDelayDuration：oid = $oid, duration = $duration, isOrderPreFinished = $isOrderPreFinished")
        if (isOrderNotCached(oid)) return
        getAllRecordCache()[oid]?.let {
            // Pending ticks are applied first so the new duration is not shortened by time counted
            // before it was set.
            updateCacheDuration()
            if (it.orderInfo.isTailwind()) {
                if (duration > 0) {
                    it.updateDuration(duration)
                } else {
                    // A tailwind order given no positive duration is removed at once rather than
                    // recorded on.
                    deleteRecord(oid)
                }
            } else {
                it.updateDuration(
                    (if (isOrderPreFinished) prolongedDurationForPreFinish else prolongedDurationForNormal)
                )
            }
            startRecord("type_record_duration_change")
        }
    }

    /**
     * True for an empty id, an empty cache, or an id found in neither map.
     */
    fun isOrderNotCached(oid: String): Boolean =
        TextUtil.isEmpty(oid) || getAllRecordCache().isEmpty() || !getAllRecordCache().containsKey(oid)

    /**
     * 设置正常结单与提前结单的延长录音时长
     */
    fun initNoCarpoolRecordDelayDuration(
        prolongedDurationInMillis: Long,
        prolongedDurationInMillisForPreFinished: Long
    ) {
        logD(TAG + "initNoCarpoolRecordDelayDuration normalDuration = $prolongedDurationInMillis, preFinishDuration = $prolongedDurationInMillisForPreFinished")
        // Integer division truncates milliseconds to whole seconds: 90500 becomes 90.
        this.prolongedDurationForNormal = prolongedDurationInMillis / 1000
        this.prolongedDurationForPreFinish = prolongedDurationInMillisForPreFinished / 1000
    }

    fun deleteRecord(oid: String) {
        if (isOrderNotCached(oid)) return
        logD(TAG + "delete： oid = $oid")
        // Removes the id from both maps, so an order present in both is dropped entirely.
        mExtendMap.remove(oid)
        mRecordMap.remove(oid)
    }

    fun startRecord(type: String) {
        // Filtered trigger types make the call a no-op, including the countdown-finish trigger.
        if(AudioRecordFilterManager.isTypeFiltered(type)){
            return
        }
        logD(TAG + "startRecord type： $type")
        updateCacheDuration()
        // With nothing left to record, the trip-end path runs and broadcasts that the serving
        // screen finished.
        if (getAllRecordCache().isEmpty()) {
            onTravelEnd()
        } else {
            startCountDownByDelay()
            BroadcastUtil.sendBroadcast(ACTION_RECORD_START_BY_CACHE_CHANGE)
        }
    }

    fun startCountDownByDelay() {
        // Ticks restart from zero against the shortest remaining duration; 0 means no tick is
        // scheduled.
        mCountDownTime = getMinExtendDuration()
        mTempStepTime = 0
        logD(TAG + "startCountDownByDelay： time = $mCountDownTime")
        if (mCountDownTime > 0) {
            // The first tick is queued without delay; later ticks are one second apart.
            mHandler.sendEmptyMessage(WHAT_RECORD_COUNT_DOWN)
        }
    }

    fun clearExtendRecordCache() {
        logD(TAG + "clearExtendRecordCache")
        mExtendMap.clear()
        mHandler.removeMessages(WHAT_RECORD_COUNT_DOWN)
        mCountDownTime = 0
        mTempStepTime = 0
    }

    fun clearRecordCache() {
        logD(TAG + "clearRecordCache")
        // The extended cache and countdown are left running.
        mRecordMap.clear()
    }

    /**
     * 更新延长录音倒计时
     */
    fun updateCacheDuration() {
        logD(TAG + "updateCacheDuration mTempStepTime = $mTempStepTime")
        // Cancelling the pending tick stops the countdown; a later startCountDownByDelay restarts
        // it.
        mHandler.removeMessages(WHAT_RECORD_COUNT_DOWN)
        if (mTempStepTime <= 0) return
        mExtendMap.let {
            for (orderRecord in it.values) {
                if (orderRecord.duration > 0) {
                    logD(TAG + "updateCacheDuration 更改延长前" + orderRecord.orderInfo.mOrderId + "时间" + orderRecord.duration)
                    // For example, 40 seconds with 15 ticks becomes 25, while 10 seconds with 15
                    // ticks deletes the order.
                    if (orderRecord.duration - mTempStepTime > 0) {
                        orderRecord.duration = orderRecord.duration - mTempStepTime
                        logD(TAG + "updateCacheDuration 更改延长后" + orderRecord.orderInfo.mOrderId + "时间" + orderRecord.duration)
                    } else {
                        // Removing during iteration is allowed because ConcurrentHashMap iterators
                        // do not throw on concurrent change.
                        deleteRecord(orderRecord.orderInfo.mOrderId)
                    }
                }
            }
            mTempStepTime = 0
        }
    }

    // 清除订单顺风录音
    fun clearTailwindRecordCache() {
        logD(TAG + "clearTailwindRecordCache")
        // Filtering first builds a separate map, so removing from mExtendMap inside the loop does
        // not affect the iteration.
        for (orderKey in mExtendMap.filter { it.value.orderInfo.isTailwind() }.keys) {
            mExtendMap.remove(orderKey)
        }
    }

    fun getAllRecordCache(): ConcurrentHashMap<String, ServingRecordCacheModel> =
        ConcurrentHashMap<String, ServingRecordCacheModel>(mRecordMap).apply {
            putAll(mExtendMap)
        }


    /**
     * 获取录音缓存中的第一个订单
     */
    fun getFirstRecordInfo(): BaseOrderInfo? = getAllRecordCache().values.firstOrNull()?.orderInfo

    fun getMinExtendDuration(): Long {
        if (!hasRecordableOrder()) return 0
        // Returns 0 when no order is recordable; otherwise the smallest positive duration among
        // recordable extended orders, so durations 40 and 15 give 15.
        return mExtendMap.values
            .filter { orderRecord -> orderRecord.orderInfo.isRecordable() && orderRecord.duration > 0 }
            .minByOrNull { it.duration }?.duration ?: 0
    }


    //===========================延长录音计时器==============================

    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        // Runs on the main thread; each message adds one tick until the target is reached, then
        // startRecord applies the ticks and picks the next target.
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                WHAT_RECORD_COUNT_DOWN -> {
                    mTempStepTime++
                    if (mTempStepTime>= mCountDownTime) {
                        logD(TAG + "延长录音结束，时长 = ${mTempStepTime}秒")
                        startRecord("type_count_down_finish")
                    } else {
                        sendEmptyMessageDelayed(WHAT_RECORD_COUNT_DOWN, 1000)
                    }
                }
            }
        }
    }

}
