/*
 * Keeps one shared snapshot of the latest location, the stack trace captured with it and the
 * wall-clock time it was stored, for suspected mock-location checks. Callers reach the single
 * instance through getInstance, store a snapshot with update, and call isStale before relying on
 * getLastLocation or getStackTrace. The fields are public, so they can also be read or written
 * directly.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.location.Location;

import androidx.annotation.Nullable;

/**
 * 获取疑似虚拟定位的辅助类
 */
public class DIDILocFraudCheckHelper {

    /** 最后一次位置和栈信息的更新时间 */
    public long lastUpdateTime;

    /** 最后一次位置的stackTrace信息 */
    public StackTraceElement[] stackTrace;

    /** 最后一次的位置信息 */
    public Location lastLocation;

    /** 虚拟定位检测存储数据的时间间隔，30秒 */
    public static final long UPDATE_DETAL_TIME = 30 * 1000L;

    private DIDILocFraudCheckHelper() {
    }

    public static class SingletonHolder {
        /**
         * Created when SingletonHolder is first touched, which happens on the first getInstance
         * call.
         */
        public static final DIDILocFraudCheckHelper INSTANCE = new DIDILocFraudCheckHelper();

        private SingletonHolder() {
        }
    }

    /**
     * 获取针对虚拟定位检测的实例
     */
    public static DIDILocFraudCheckHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 最新的stackTrace和location信息是否过期
     * @return true：已经有UPDATE_DETAL_TIME的间隔没有更新数据，或者尚未有信息
     */
    public boolean isStale() {
        long currentTime = System.currentTimeMillis();
        // Example: stored at 100000 ms, a check at 130001 ms gives 30001 > 30000, so stale; before
        // any update lastUpdateTime is 0, so every check is stale.
        if (currentTime - this.lastUpdateTime > UPDATE_DETAL_TIME) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取最后一次记录的位置
     */
    @Nullable
    public Location getLastLocation() {
        return lastLocation;
    }

    /**
     * 获取当前的stackTrace栈信息，尚未更新过时为null
     */
    @Nullable
    public StackTraceElement[] getStackTrace() {
        return stackTrace;
    }

    /**
     * 更新caller和location信息
     * @param stackTrace 栈信息
     * @param location 位置
     */
    public void update(StackTraceElement[] stackTrace, Location location) {
        this.stackTrace = stackTrace;
        this.lastLocation = location;
        // Stamped after both fields are assigned, so the time covers the new pair.
        this.lastUpdateTime = System.currentTimeMillis();
    }

}
