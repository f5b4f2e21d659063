package com.didi.nav.sdk.common.navigation;

/**
 * Route detail lookup of an order trip.
 */
public interface RouteDetailSearch {

    /** Told the route details found. */
    interface SearchRouteDetailCallback {
    }
}
