/*
 * The listener list is filled and sorted only in the constructor, which get() runs once, so every
 * push goes to the same listeners in the same order. TPushManager registrations are also made
 * once: first this object for plain text pushes, then the DMC listener, then each loaded
 * DiPushListener.
 */
package push;

import com.didi.sdk.business.api.LogHolder;
import com.didi.sdk.foundation.push.didi.listener.HhDmcDiPushListenerInner;
import com.didi.sdk.foundation.push.didi.listener.base.DiPushListener;
import com.didi.sdk.tpush.contrl.TPushManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import spi.SpiLoader;

/**
 * The app's push service, made once at start: puts the unified DMC dispatcher and the
 * DiPushListeners registered through the SPI on the push channel, and hands each plain text push
 * of the channel to the PushListeners registered through the SPI, highest priority first. A
 * listener that throws is logged and the others still get the push.
 */
public final class PushService implements TPushManager.PassThroughListener {

    private static final String TAG = "PushService";
    /**
     * Volatile, together with the two checks in get(), so the object is built at most once and no
     * thread sees it half built.
     */
    private static volatile PushService sInstance;

    private final List<PushListener> listeners = new ArrayList<>();

    private PushService() {
        for (PushListener listener : SpiLoader.load(PushListener.class)) {
            listeners.add(listener);
        }
        // Priorities 1, 5 and 3 give the order 5, 3, 1. Collections.sort is stable, so listeners
        // of equal priority keep their load order.
        Collections.sort(listeners, (a, b) -> Integer.compare(b.getPriority(), a.getPriority()));
        TPushManager manager = TPushManager.getInstance();
        manager.registerPassThroughListener(this);
        manager.registerListener(new HhDmcDiPushListenerInner());
        for (DiPushListener listener : SpiLoader.load(DiPushListener.class)) {
            manager.registerListener(listener);
        }
    }

    public static PushService get() {
        if (sInstance == null) {
            synchronized (PushService.class) {
                if (sInstance == null) {
                    sInstance = new PushService();
                }
            }
        }
        return sInstance;
    }

    @Override
    public void onPassThrough(String content) {
        LogHolder.getLogger().info(TAG, "push to " + listeners.size() + " listeners: " + content);
        for (PushListener listener : listeners) {
            // Only Exception is caught; an Error thrown by a listener ends the loop.
            try {
                listener.onMessage(content);
            } catch (Exception e) {
                LogHolder.getLogger().error(TAG, "push listener " + listener.getClass().getName() + " failed", e);
            }
        }
    }
}
