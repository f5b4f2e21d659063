/*
 * Routes incoming DMC push payloads to MessageReceiver objects, keyed by the integer msg_type that
 * each receiver declares. Receivers found through SpiLoader are registered on a background thread
 * after construction, and others are added or removed at runtime. Every change to the map and the
 * lookup on receive hold the instance's monitor. On receive, the matching receivers are copied
 * under that lock and then called outside it, and failures are reported rather than thrown.
 */
package com.didi.sdk.foundation.push.didi.listener

import androidx.collection.ArrayMap
import com.didi.sdk.business.api.LogHolder
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.SpiDepsApi
import com.didi.sdk.foundation.push.didi.listener.base.HhAbsNormalDiPushListener
import com.didi.sdk.tools.utils.Schedulers
import ch.DmcMessage
import org.json.JSONObject
import bh.MessageReceiver
import spi.SpiLoader

class HhDmcDiPushListenerInner : HhAbsNormalDiPushListener() {

    companion object {
        private const val TAG = "HhDmcDiPushListenerInner"
    }

    /**
     * 全部监听对象，以 Msg type 作 key
     */
    private val _listeners = ArrayMap<Int, MutableSet<MessageReceiver<*>>>()

    init {
        // This runs asynchronously, so messages that arrive before it finishes may find no
        // receivers for their type.
        Schedulers.execute {
            // 注册静态添加的监听
            registerStaticListeners(SpiLoader.load(MessageReceiver::class.java))
        }
    }

    /**
     * 静态注册一个 MessageReceiver
     */
    @Synchronized
    private fun registerStaticListener(msg: MessageReceiver<*>) {
        LogHolder.getLogger().info(TAG, "添加HhDmcDiPush监听（静态注册）：${msg.javaClass.name}")
        for (type in msg.getTargetMsgTypes()) {
            // A receiver that targets types 3 and 7 lands in both sets, and the set keeps one
            // entry if the same receiver is registered twice.
            _listeners.getOrPut(type, { mutableSetOf() }).add(msg)
        }
    }

    /**
     * 静态注册多个个 MessageReceiver
     */
    @Synchronized
    private fun registerStaticListeners(msgList: Iterable<MessageReceiver<*>>) {
        for (item in msgList) {
            registerStaticListener(item)
        }
    }

    /**
     * 分发消息
     */
    private fun <T> dispatchMessage(listener: MessageReceiver<T>, data: JSONObject) {
        try {
            listener.onReceived(DmcMessage(data, listener))
        } catch (e: Exception) {
            // Catching here keeps one failing receiver from stopping delivery to the rest of the
            // copied list.
            SpiDepsApi.trackException(
                TAG,
                "Failed to parse dmc msg body. ${e.localizedMessage}"
            )
        }
    }

    /**
     * 收到DMC的消息
     */
    override fun onReceive(data: JSONObject?) {
        // Null payloads are dropped; a payload without msg_type reads as 0 through optInt, so it
        // reaches only type-0 receivers.
        data ?: return
        // The receivers are copied under the same lock as add/remove and the background static
        // registration, then called outside it.
        synchronized(this) { _listeners[data.optInt("msg_type")]?.toList() }?.let {
            // Only the receivers of the message's type get it.
            it.forEach { item ->
                dispatchMessage(item, data)
            }
        }
    }

    override fun getMessageType(): Int {
        return PushMessageType.kPushMessageTypeUnifyReq.value
    }

    /**
     * 添加一个 MessageReceiver
     */
    @Synchronized
    fun addListener(listener: MessageReceiver<*>) {
        LogHolder.getLogger().info(TAG, "添加HhDmcDiPush监听（动态注册）：${listener.javaClass.name}")
        for (type in listener.getTargetMsgTypes()) {
            _listeners.getOrPut(type, { mutableSetOf() }).add(listener)
        }
    }

    /**
     * 移除一个 MessageReceiver
     */
    @Synchronized
    fun removeListener(listener: MessageReceiver<*>) {
        LogHolder.getLogger().info(TAG, "移除HhDmcDiPush监听（动态注册）：${listener.javaClass.name}")
        for (type in listener.getTargetMsgTypes()) {
            // Unknown types are skipped, and sets left empty stay in the map.
            _listeners.get(type)?.remove(listener)
        }
    }

    /**
     * 添加多个个MessageReceiver
     */
    @Synchronized
    fun addListeners(handlers: Iterable<MessageReceiver<*>>) {
        for (item in handlers) {
            // The synchronized addListener re-enters the monitor already held here, so the whole
            // batch is added under one lock.
            addListener(item)
        }
    }

}
