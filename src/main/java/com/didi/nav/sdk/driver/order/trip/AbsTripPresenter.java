/*
 * Gives each trip presenter one navigation context, set at construction and never reassigned.
 */
package com.didi.nav.sdk.driver.order.trip;

import com.didi.nav.sdk.common.navigation.NavigationContext;

/**
 * Base of the trip presenters: holds the navigation context they are made with.
 */
public abstract class AbsTripPresenter {

    protected final NavigationContext navigationContext;

    public AbsTripPresenter(NavigationContext navigationContext) {
        this.navigationContext = navigationContext;
    }
}
