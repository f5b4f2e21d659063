/*
 * Hands out the login store and action APIs, looking each one up in ServiceRegistry on every call
 * with no caching here.
 */
package com.didi.unifylogin.api;

import spi.ServiceRegistry;

/**
 * The login module's entry: its APIs as the app's service registry provides them.
 */
public class OneLoginFacade {

    public static ILoginStoreApi getStoreApi() {
        return ServiceRegistry.lookup(ILoginStoreApi.class).getService();
    }

    public static ILoginActionApi getActionApi() {
        return ServiceRegistry.lookup(ILoginActionApi.class).getService();
    }
}
