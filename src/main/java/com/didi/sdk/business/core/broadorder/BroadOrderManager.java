/*
 * A lazily created process-wide singleton. The order on offer lives in its BroadOrderCache.
 * Whether orders may appear combines the stored online state with ManualStatusFilter's static
 * listen state. Sounds share one SoundPool created on first play, and the grab amount is parsed
 * from the order's price text.
 */
package com.didi.sdk.business.core.broadorder;

import android.app.Activity;
import android.content.Context;
import android.media.SoundPool;

import com.didi.sdk.business.api.AppContextProvider;
import com.didi.sdk.business.api.OrderPageChecker;
import com.didi.sdk.business.core.broadorder.api.BroadOrderBusinessServiceProvider;
import com.didi.sdk.business.core.broadorder.api.model.BroadOrderI;
import com.didi.sdk.business.core.broadorder.filter.ManualStatusFilter;
import com.didi.sdk.business.core.broadorder.model.BroadOrder;
import com.didi.sdk.business.core.broadorder.model.IBroadOrderCache;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;

/**
 * The broadcast-order module's core: the order on offer, whether orders may be shown, the sounds
 * and the amount an order brings.
 */
public final class BroadOrderManager {

    /** The outcome of a grab that took the order. */
    public static final int OUTCOME_SUCCEED = 1;

    /**
     * Volatile, so the double-checked creation in getInstance publishes a fully built manager to
     * other threads.
     */
    private static volatile BroadOrderManager sInstance;

    private final BroadOrderCache cache = new BroadOrderCache();
    /**
     * Maps each raw resource id to the SoundPool id it was loaded under, so each raw sound is
     * loaded only once.
     */
    private final Map<Integer, Integer> soundIds = new HashMap<>();
    private SoundPool soundPool;
    private BroadOrderBusinessServiceProvider.RecoveryCallback recoveryCallback;

    public static BroadOrderManager getInstance() {
        if (sInstance == null) {
            synchronized (BroadOrderManager.class) {
                if (sInstance == null) {
                    sInstance = new BroadOrderManager();
                }
            }
        }
        return sInstance;
    }

    public BroadOrderCache getCache() {
        return cache;
    }

    /** Orders come while the driver is on duty and has not stopped listening. */
    public boolean isBroadOrderEnabled() {
        return OnlineStateBusinessService.getInstance().isOnline()
                && ManualStatusFilter.sManualListenState != ManualStatusFilter.STATE_STOP;
    }

    /** A live page that is not the order-serving page may show an order. */
    public boolean canShowOnActivity(Activity activity) {
        return activity != null && !activity.isFinishing() && isBroadOrderEnabled()
                && !OrderPageChecker.getInstance().isOrderServingPage(activity);
    }

    /** Plays the raw sound (once loaded); gives its sound id, 0 when there is no context. */
    public synchronized int playSound(BroadOrder order, int rawId) {
        Context context = AppContextProvider.getInstance().getAppContext();
        if (context == null) {
            return 0;
        }
        // One stream at a time, shared by all sounds.
        if (soundPool == null) {
            soundPool = new SoundPool.Builder().setMaxStreams(1).build();
            // Loading is asynchronous, so a sound's first play happens here once its load ends
            // with status 0. A load that fails is never played.
            soundPool.setOnLoadCompleteListener((pool, id, status) -> {
                if (status == 0) {
                    pool.play(id, 1f, 1f, 1, 0, 1f);
                }
            });
        }
        // For example, the first call for a sound loads it and returns the new id, and the second
        // call plays that id straight away.
        Integer soundId = soundIds.get(rawId);
        if (soundId == null) {
            soundId = soundPool.load(context, rawId, 1);
            soundIds.put(rawId, soundId);
        } else {
            soundPool.play(soundId, 1f, 1f, 1, 0, 1f);
        }
        return soundId;
    }

    /** A taken order brings its price, in cents; any other outcome, or no price, brings nothing. */
    public BigInteger calculateAmount(BroadOrderI order, int outCome) {
        if (outCome != OUTCOME_SUCCEED || !(order instanceof BroadOrder) || ((BroadOrder) order).price == null) {
            return BigInteger.ZERO;
        }
        try {
            // The price is read as a decimal amount. movePointRight(2) scales it to cents and
            // toBigInteger drops the remainder, so "12.345" becomes 1234.5 and then 1234, and " 8
            // " becomes 800. Text that BigDecimal rejects, such as "" or "abc", gives zero.
            return new BigDecimal(((BroadOrder) order).price.trim()).movePointRight(2).toBigInteger();
        } catch (NumberFormatException e) {
            return BigInteger.ZERO;
        }
    }

    public void setRecoveryCallback(BroadOrderBusinessServiceProvider.RecoveryCallback callback) {
        recoveryCallback = callback;
    }

    /** The order on offer. */
    public static class BroadOrderCache implements IBroadOrderCache {
        /**
         * Volatile, so a reader on any thread sees the last setOrder.
         */
        private volatile BroadOrderI order;

        @Override
        public BroadOrderI getOrder() {
            return order;
        }

        public void setOrder(BroadOrderI order) {
            this.order = order;
        }
    }
}
