/*
 * Starts a push connection on its own thread. run first prunes the static registry of running
 * threads and then adds itself. It builds TPushConnParams from the PushConnParam plus the device
 * id, hands them to the TPushManager singleton and starts push. It removes itself from the
 * registry in finally. Any failure while building or starting is logged, not thrown.
 */
package com.didi.sdk.foundation.push.didi.connection;

import android.content.Context;

import com.didi.sdk.foundation.push.SpiDepsApi;
import com.didi.sdk.foundation.push.didi.model.PushConnParam;
import com.didi.sdk.tpush.contrl.TPushManager;
import com.didi.sdk.tpush.entity.PushAddress;
import com.didi.sdk.tpush.entity.TPushConnParams;

import java.util.concurrent.ConcurrentHashMap;

final class PushConnThread extends Thread {
    public static final String TAG = "PushConnThread";
    /**
     * Age in milliseconds, measured from construction, at which checkTimeouts interrupts a
     * registered thread.
     */
    public static final long TIMEOUT_MS = 5000;
    /**
     * Used as a concurrent set of threads currently inside run, shared by every instance.
     */
    public static final ConcurrentHashMap<PushConnThread, Boolean> runningThreads = new ConcurrentHashMap<>();

    public final Context context;
    public final PushConnParam param;
    public final long startTime;

    public PushConnThread(final Context context, final PushConnParam param) {
        super("PushConnThread");
        this.context = context;
        this.param = param;
        // Recorded at construction rather than at start, so any delay before run begins counts
        // toward the timeout.
        startTime = System.currentTimeMillis();
    }

    /**
     * 删除其他timeout的线程
     */
    public static void checkTimeouts() {
        final long currentTime = System.currentTimeMillis();
        // Iterates over a snapshot array, so entries removed inside the loop do not disturb it.
        final PushConnThread[] threads = runningThreads.keySet().toArray(new PushConnThread[0]);
        final boolean isDebug = SpiDepsApi.isDebug();
        if (isDebug && threads.length <= 0) {
            SpiDepsApi.logDebug(TAG, " -> No starter threads");
        }
        for (final PushConnThread thread : threads) {
            final long elapsedTime = currentTime - thread.startTime;
            if (isDebug) {
                SpiDepsApi.logDebug(TAG, "Thread (" + thread.getId() + ") " + thread.getName() + " elapsed time: " + elapsedTime);
            }
            // For example, an entry created 6000 ms ago has 6000 >= 5000 and is interrupted, while
            // one at 4999 ms is left running.
            if (elapsedTime >= TIMEOUT_MS) {
                if (isDebug) {
                    SpiDepsApi.logDebug(TAG, "Trying to interrupt timeout thread (" + thread.getId() + ") " + thread.getName() + " (" + elapsedTime + " ms)");
                }
                try {
                    thread.interrupt();
                } catch (Throwable tr) {
                    if (isDebug) {
                        SpiDepsApi.logDebug(TAG, "Interrupt timeout thread (" + thread.getId() + ") " + thread.getName() + " failed");
                    }
                }
            }
            // An entry is dropped once it has finished or its interrupt flag is set, even if it is
            // still alive.
            if (!thread.isAlive() || thread.isInterrupted()) {
                runningThreads.remove(thread);
            }
        }
    }

    @Override
    public void run() {
        // Runs before this thread registers itself, so only other threads are checked and possibly
        // interrupted.
        checkTimeouts();

        try {
            runningThreads.put(this, Boolean.TRUE);

            // A non-numeric port makes Integer.parseInt throw; the catch logs it, and push is not
            // started.
            TPushConnParams tPushConnParams = new TPushConnParams.TPushConnParamsBuilder()
                    .context(context)
                    .deviceId(SpiDepsApi.getDeviceId())
                    .uid(param.getUid())
                    .phone(param.getPhone())
                    .token(param.getToken())
                    .address(new PushAddress(param.getHost(), Integer.parseInt(param.getPort())))
                    .channel(param.getChannel())
                    .appId(param.getAppId())
                    .extraParams(TPushConnParams.ExtraParams.create(context))

                    .build();

            TPushManager.getInstance().setConnParams
                    (tPushConnParams);

            // Called after setConnParams, so the manager already holds this thread's parameters
            // when push starts.
            TPushManager.getInstance().startPush();
        } catch (Throwable tr) {
            SpiDepsApi.logError(TAG, " -> Failed to startPush" + tr.getLocalizedMessage());
        } finally {
            // Deregisters whether startPush returned normally or threw.
            runningThreads.remove(this);
        }
    }
}
