/*
 * Implements the broad-order provider mostly by forwarding calls to the BroadOrderManager
 * singleton and its order cache, BroadOrderBiz, SpeedOrderCardFragment and ManualStatusFilter. The
 * config given to setConfig is kept in a field that getConfig returns, so setConfig must run
 * first. A nested fetcher maps the two broad-order fragment types to page-type strings.
 */
package com.didi.sdk.business.core.broadorder;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.ExperimentManager;
import com.didi.sdk.business.api.PageType;
import com.didi.sdk.business.core.broadorder.api.BroadOrderBiz;
import com.didi.sdk.business.core.broadorder.api.BroadOrderBusinessConfig;
import com.didi.sdk.business.core.broadorder.api.BroadOrderBusinessServiceProvider;
import com.didi.sdk.business.core.broadorder.api.model.BroadOrderI;
import com.didi.sdk.business.core.broadorder.filter.ManualStatusFilter;
import com.didi.sdk.business.core.broadorder.model.BroadOrder;
import com.didi.sdk.business.core.broadorder.model.IBroadOrderCache;
import com.didi.sdk.business.core.broadorder.view.show.BroadGrabOrderShowFragment;
import com.didi.sdk.business.core.broadorder.view.speedorder.SpeedOrderCardFragment;
import com.didi.sdk.foundation.net.NetRequestCallback;

import java.math.BigInteger;

import spi.ServiceRegistration;

@ServiceRegistration(BroadOrderBusinessServiceProvider.class)
public class BroadOrderBusinessServiceProviderImpl implements BroadOrderBusinessServiceProvider {

    /**
     * One stateless fetcher per provider, returned as is by getPageTypeFetcher.
     */
    public final PageType.PageTypeFetcher pageTypeFetcher = new DriverPageTypeFetcher();

    /**
     * Null until setConfig runs, despite getConfig being marked NonNull.
     */
    public BroadOrderBusinessConfig config;


    @Override
    public boolean canOpenSpeedOrder(FragmentActivity activity, @Nullable Intent args) {
        // The show-or-not decision for the speed-order card is left entirely to
        // SpeedOrderCardFragment; the intent may be null.
        return SpeedOrderCardFragment.tryShow(activity, args);
    }

    @Override
    public BroadOrderI getBroadOrder() {
        // Reads from the same cache that getOrderCache returns.
        return BroadOrderManager.getInstance().getCache().getOrder();
    }

    @NonNull
    @Override
    public PageType.PageTypeFetcher getPageTypeFetcher() {
        return pageTypeFetcher;
    }

    @Override
    public boolean canShowOnActivity(Activity activity){
        return BroadOrderManager.getInstance().canShowOnActivity(activity);
    }

    @Override
    public IBroadOrderCache getOrderCache() {
        return BroadOrderManager.getInstance().getCache();
    }

    @Override
    public boolean isBroadOrderEnabled() {
        return BroadOrderManager.getInstance().isBroadOrderEnabled();
    }

    @Override
    public Object requestDetail(@NonNull BroadOrderI order, @NonNull NetRequestCallback<String> callback) {
        // Returns whatever handle fetchDetail gives back; the detail itself arrives through the
        // callback.
        return BroadOrderBiz.fetchDetail(order, callback);
    }

    @NonNull
    @Override
    public BroadOrderBusinessConfig getConfig() {
        return config;
    }

    @Override
    public int playAcceptSound(BroadOrder order) {
        // Uses the accept-success raw sound and passes on the manager's int result.
        return BroadOrderManager.getInstance().playSound(order, R.raw.hh_broadorder_accept_succeed);
    }

    @Override
    public BigInteger getAmount(BroadOrderI order, int outCome) {
        // The amount comes from the manager as a BigInteger, depending on both the order and the
        // outcome code.
        return BroadOrderManager.getInstance().calculateAmount(order, outCome);
    }

    @Override
    public boolean isSerialOrderPerfEnabled() {
        // The experiment flag is looked up on each call, so nothing is cached here.
        return ExperimentManager.getInstance().get("hhdriver_serialorder_perf").isEnabled();
    }

    @Override
    public void setConfig(@NonNull BroadOrderBusinessConfig config) {
        this.config = config;
        // Touch the manager so it is created once the config is available
        BroadOrderManager.getInstance();
    }

    @Override
    public void setManualListenState(int state) {
        // A static field, so the state is shared by all ManualStatusFilter users, not held by this
        // provider.
        ManualStatusFilter.sManualListenState = state;
    }

    @Override
    public void requestRecovery(RecoveryCallback callback) {
        BroadOrderManager.getInstance().setRecoveryCallback(callback);
    }

    public static class DriverPageTypeFetcher implements PageType.PageTypeFetcher {
        @Override
        public String getFragmentPageType(Fragment fragment) {
            // SpeedOrderCardFragment is checked first; any other fragment type yields null.
            if (fragment instanceof SpeedOrderCardFragment) {
                return "broadorder_speed";
            } else if (fragment instanceof BroadGrabOrderShowFragment) {
                return "broadorder_grab";
            }
            return null;
        }

        @Override
        public String getActivityPageType(Activity activity){
            // Activities are never mapped, so page types come only from the two fragment types
            // above.
            return null;
        }
    }
}
