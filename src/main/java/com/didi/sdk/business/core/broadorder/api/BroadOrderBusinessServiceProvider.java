/*
 * A contract only: it covers the order on offer and its cache, where orders may show, the
 * speed-order card, detail requests, sounds, amounts, the host config, the manual listen state and
 * recovery.
 */
package com.didi.sdk.business.core.broadorder.api;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.PageType;
import com.didi.sdk.business.core.broadorder.api.model.BroadOrderI;
import com.didi.sdk.business.core.broadorder.model.BroadOrder;
import com.didi.sdk.business.core.broadorder.model.IBroadOrderCache;
import com.didi.sdk.foundation.net.NetRequestCallback;

import java.math.BigInteger;

/**
 * The broadcast-order business, implemented by the provider listed for this interface in
 * META-INF/services; BroadOrderBusinessService finds it.
 */
public interface BroadOrderBusinessServiceProvider {

    boolean canOpenSpeedOrder(FragmentActivity activity, Intent args);

    BroadOrderI getBroadOrder();

    PageType.PageTypeFetcher getPageTypeFetcher();

    boolean canShowOnActivity(Activity activity);

    IBroadOrderCache getOrderCache();

    boolean isBroadOrderEnabled();

    Object requestDetail(BroadOrderI order, NetRequestCallback<String> callback);

    BroadOrderBusinessConfig getConfig();

    int playAcceptSound(BroadOrder order);

    /**
     * Takes the same arguments as BroadOrderManager.calculateAmount: the order and the grab
     * outcome, where OUTCOME_SUCCEED means the order was taken.
     */
    BigInteger getAmount(BroadOrderI order, int outCome);

    boolean isSerialOrderPerfEnabled();

    void setConfig(BroadOrderBusinessConfig config);

    /**
     * ManualStatusFilter defines the states STATE_LISTEN (1) and STATE_STOP (2).
     */
    void setManualListenState(int state);

    void requestRecovery(RecoveryCallback callback);

    /** Handed to the manager, which keeps it for the recovery of an order. */
    interface RecoveryCallback {
    }
}
