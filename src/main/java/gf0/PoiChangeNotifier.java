/*
 * Keeps a list of PoiChangeListener objects and fans out reset, finished, refreshed and POI
 * update, change and replace events to them on the main thread. Each notify method returns at once
 * when no listener is registered. When called from another thread it posts itself to mainHandler;
 * on the main thread it calls every listener, in registration order, over a copy of the list. The
 * dispatch methods are the posted targets for the POI-carrying events and re-enter the matching
 * notify method, now on the main thread.
 */
package gf0;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.sdk.poibase.model.RpcPoi;

import java.util.ArrayList;

/**
 * Poi对象修改通知者
 */
public class PoiChangeNotifier {
    /**
     * Holds each listener at most once, in registration order, which is also the order of every
     * callback.
     */
    public final ArrayList<PoiChangeListener> listeners = new ArrayList<>();  //监听者集合
    public final Handler mainHandler = new Handler(Looper.getMainLooper()); //主线程的handler，用于在主线程中执行

    /**
     * 添加Poi变化监听者
     * @param listener 监听者
     */
    public void addListener(PoiChangeListener listener) {
        // contains compares with equals, so re-adding a registered listener is ignored and it
        // still gets each event once.
        if(!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * 移除Poi变化监听者
     * @param listener 监听者
     */
    public void removeListener(PoiChangeListener listener) {
        // Removing a listener that is not registered changes nothing.
        listeners.remove(listener);
    }

    /**
     * 通知重置监听者
     */
    public void notifyReset() {
        // This check runs on the calling thread; the posted call checks again on the main thread,
        // so listeners removed in between are not called.
        if(listeners.isEmpty()) {
            return;
        }
        // A thread without a looper gets null from myLooper, which also differs from the main
        // looper, so its events are posted as well.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            mainHandler.post(this::notifyReset);
            return;
        }

        // Iterating over a copy lets a listener remove itself inside its callback without
        // modifying the list during this for-each.
        for (PoiChangeListener listener : new ArrayList<>(listeners)) {
            listener.onReset();
        }

    }

    /**
     * 通知完成监听者
     */
    public void notifyFinished() {
        if(listeners.isEmpty()) {
            return;
        }
        if (Looper.getMainLooper() != Looper.myLooper()) {
            mainHandler.post(this::notifyFinished);
            return;
        }

        for (PoiChangeListener listener : new ArrayList<>(listeners)) {
            listener.onFinished();
        }

    }

    /**
     * 通知刷新监听者
     */
    public void notifyRefreshed() {
        if(listeners.isEmpty()) {
            return;
        }
        if (Looper.getMainLooper() != Looper.myLooper()) {
            mainHandler.post(this::notifyRefreshed);
            return;
        }

        for (PoiChangeListener listener : new ArrayList<>(listeners)) {
            listener.onRefreshed();
        }

    }

    /**
     * 通知Poi刷新监听者
     * @param poi Poi对象
     */
    public void notifyPoiUpdated(@Nullable final RpcPoi poi) {
        if(listeners.isEmpty()) {
            return;
        }
        if (Looper.getMainLooper() != Looper.myLooper()) {
            // The lambda captures poi, and dispatchPoiUpdated calls notifyPoiUpdated again on the
            // main thread, where the looper check passes and the loop delivers it.
            mainHandler.post(() -> PoiChangeNotifier.this.dispatchPoiUpdated(poi));
            return;
        }

        for (PoiChangeListener listener : new ArrayList<>(listeners)) {
            listener.onPoiUpdated(poi);
        }
    }

    public final void dispatchPoiUpdated(RpcPoi poi) {
        notifyPoiUpdated(poi);
    }

    /**
     * 通知Poi变化监听者
     * @param poi Poi对象
     */
    public void notifyPoiChanged(@Nullable final RpcPoi poi) {
        if(listeners.isEmpty()) {
            return;
        }
        if (Looper.getMainLooper() != Looper.myLooper()) {
            mainHandler.post(() -> PoiChangeNotifier.this.dispatchPoiChanged(poi));
            return;
        }

        for (PoiChangeListener listener : new ArrayList<>(listeners)) {
            listener.onPoiChanged(poi);
        }
    }

    public final void dispatchPoiChanged(RpcPoi poi) {
        notifyPoiChanged(poi);
    }

    /**
     * 通知Poi被替换
     * @param oldPoi 原先Poi
     * @param newPoi 新的Poi
     */
    public void notifyPoiReplaced(@Nullable final RpcPoi oldPoi, @Nullable final RpcPoi newPoi) {
        if(listeners.isEmpty()) {
            return;
        }
        if (Looper.getMainLooper() != Looper.myLooper()) {
            // Both POIs are captured, so the old and new values arrive together in one posted
            // call.
            mainHandler.post(() -> PoiChangeNotifier.this.dispatchPoiReplaced(oldPoi, newPoi));
            return;
        }

        for (PoiChangeListener listener : new ArrayList<>(listeners)) {
            listener.onPoiReplaced(oldPoi, newPoi);
        }

    }

    public final void dispatchPoiReplaced(RpcPoi oldPoi, RpcPoi newPoi) {
        notifyPoiReplaced(oldPoi, newPoi);
    }

}
