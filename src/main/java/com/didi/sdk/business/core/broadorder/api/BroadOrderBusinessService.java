/*
 * An eagerly made singleton. Most of its work goes to a provider that ProviderLoader loads once,
 * but tracking a filtered order needs no provider. The page-id resolver asks the provider's page
 * type fetcher on each call and answers null while no provider has loaded.
 */
package com.didi.sdk.business.core.broadorder.api;

import com.didi.sdk.business.api.OmegaTracker;
import com.didi.sdk.business.core.broadorder.api.model.BroadOrderI;

import java.util.HashMap;
import java.util.Map;

import pageid.PageIdResolver;
import spiloader.ProviderLoader;

/**
 * The broadcast-order service that other modules call; the business itself is the provider listed
 * for BroadOrderBusinessServiceProvider in META-INF/services, made once on first use.
 */
public final class BroadOrderBusinessService {

    private static final BroadOrderBusinessService INSTANCE = new BroadOrderBusinessService();

    /**
     * Volatile, so the double-checked load in getProvider hands out a fully set reference. While
     * the load yields null, each call tries again.
     */
    private volatile BroadOrderBusinessServiceProvider provider;

    /** The page type of the module's fragments, from the provider's page type fetcher. */
    private final PageIdResolver pageIdResolver = fragment -> {
        BroadOrderBusinessServiceProvider p = getProvider();
        return p == null ? null : p.getPageTypeFetcher().getFragmentPageType(fragment);
    };

    public static BroadOrderBusinessService getInstance() {
        return INSTANCE;
    }

    private BroadOrderBusinessServiceProvider getProvider() {
        if (provider == null) {
            synchronized (this) {
                if (provider == null) {
                    provider = ProviderLoader.load(BroadOrderBusinessServiceProvider.class).get();
                }
            }
        }
        return provider;
    }

    public PageIdResolver getPageIdResolver() {
        return pageIdResolver;
    }

    /** Tracks an order that a filter took out, with the filter's type. */
    public void reportFilteredOrder(BroadOrderI order, int filterType) {
        Map<String, Object> params = new HashMap<>();
        // The "tech_broadorder_filter" event carries the order id and the filter type number
        // exactly as it was passed in.
        params.put("oid", order.getOrderId());
        params.put("filter_type", filterType);
        OmegaTracker.getInstance().trackEvent("tech_broadorder_filter", params);
    }
}
