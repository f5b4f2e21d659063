/*
 * Declares only the callback a route detail search answers through: success or failure.
 */
package com.didi.nav.sdk.common.navigation;

import ca.RouteItem;

/**
 * Route planning of the navigation pages.
 */
public interface NavigationRouter {

    interface SearchRouteDetailCallback {
        void onSuccess(RouteItem route, String recommendInfo);

        void onFail(String msg);
    }
}
