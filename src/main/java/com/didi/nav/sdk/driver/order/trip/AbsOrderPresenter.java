/*
 * Subclasses get the navigator at construction, so a listener may be set before or after onStart.
 * Arrivals reach a listener only once onStart has run, and each onStart call replaces the callback
 * on the navigator.
 */
package com.didi.nav.sdk.driver.order.trip;

import com.didi.nav.sdk.core.SdkContext;

import c0.NavigatorFactory;
import i0.Navigator;

/**
 * Base of the order presenters: the order's navigator (the app's navigator on the context's map),
 * the view and the listener of navigation events. Started, it hands the navigator's arrival to the
 * listener while the listener is active.
 */
public abstract class AbsOrderPresenter<V> {

    protected final SdkContext sdkContext;
    protected final int orderType;
    protected final Navigator orderNavigator;
    protected V view;
    protected BaseOrderContract.NaviEventListener naviEventListener;

    public AbsOrderPresenter(SdkContext sdkContext, int orderType) {
        this.sdkContext = sdkContext;
        this.orderType = orderType;
        this.orderNavigator = NavigatorFactory.initNavigator(sdkContext.getContext(), sdkContext.getMap());
    }

    public void setNaviEventListener(BaseOrderContract.NaviEventListener listener) {
        this.naviEventListener = listener;
    }

    public V getView() {
        return view;
    }

    public void onStart() {
        orderNavigator.setNaviCallback(() -> {
            // Read once into a local, so the null check, isActive and onArrive all use the same
            // listener even if setNaviEventListener swaps or clears it meanwhile.
            BaseOrderContract.NaviEventListener listener = naviEventListener;
            if (listener != null && listener.isActive()) {
                listener.onArrive();
            }
        });
    }
}
