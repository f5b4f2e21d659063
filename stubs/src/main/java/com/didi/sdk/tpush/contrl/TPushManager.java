// Stand-in for the TPush SDK's push channel. No push server: startPush marks the channel started
// with the parameters set; deliver() hands a message to the listeners of its type, and
// deliverPassThrough() a plain text message to the pass-through listeners, as the channel does
// with what the server sends.
package com.didi.sdk.tpush.contrl;

import android.util.Log;

import com.didi.sdk.foundation.push.didi.listener.base.DiPushListener;
import com.didi.sdk.tpush.entity.TPushConnParams;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TPushManager {

    private static final String TAG = "TPushManager";
    private static final TPushManager INSTANCE = new TPushManager();

    /** Gets each plain text message of the channel. */
    public interface PassThroughListener {
        void onPassThrough(String content);
    }

    private final List<DiPushListener> listeners = new CopyOnWriteArrayList<>();
    private final List<PassThroughListener> passThroughListeners = new CopyOnWriteArrayList<>();
    private volatile TPushConnParams connParams;
    private volatile boolean started;

    public static TPushManager getInstance() {
        return INSTANCE;
    }

    public void setConnParams(TPushConnParams params) {
        connParams = params;
    }

    public TPushConnParams getConnParams() {
        return connParams;
    }

    public void startPush() {
        if (connParams == null || connParams.address == null) {
            throw new IllegalStateException("No connection params");
        }
        started = true;
        Log.i(TAG, "push started for " + connParams.address.getHost() + ":" + connParams.address.getPort());
    }

    public boolean isStarted() {
        return started;
    }

    public void registerListener(DiPushListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterListener(DiPushListener listener) {
        listeners.remove(listener);
    }

    public void registerPassThroughListener(PassThroughListener listener) {
        if (listener != null && !passThroughListeners.contains(listener)) {
            passThroughListeners.add(listener);
        }
    }

    /** Hands a message of the given type to each listener of that type. */
    public void deliver(int msgType, byte[] data) {
        for (DiPushListener listener : listeners) {
            if (listener.getMessageType() == msgType) {
                listener.onReceive(data);
            }
        }
    }

    public void deliverPassThrough(String content) {
        for (PassThroughListener listener : passThroughListeners) {
            listener.onPassThrough(content);
        }
    }
}
