/*
 * One eager instance holds a resolver that returns null for every fragment it is given; callers
 * always get that same resolver.
 */
package com.didi.sdk.business.core.orderselector.api;

import pageid.PageIdResolver;

/**
 * The order selector as other modules see it. Its page is an activity (OrderSelectorActivity), not
 * a fragment, so its resolver knows no fragment.
 */
public final class OrderSelectorBusinessService {

    private static final OrderSelectorBusinessService INSTANCE = new OrderSelectorBusinessService();

    private final PageIdResolver pageIdResolver = fragment -> null;

    public static OrderSelectorBusinessService getInstance() {
        return INSTANCE;
    }

    public PageIdResolver getPageIdResolver() {
        return pageIdResolver;
    }
}
