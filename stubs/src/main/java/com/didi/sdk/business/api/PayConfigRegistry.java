// Stand-in for the pay SDK's config registry: holds the host's pay config provider, which the pay
// SDK (not rebuilt) reads when it pays.
package com.didi.sdk.business.api;

public final class PayConfigRegistry {

    private static final PayConfigRegistry INSTANCE = new PayConfigRegistry();

    private volatile PayConfigApi.Provider provider;

    public static PayConfigRegistry getInstance() {
        return INSTANCE;
    }

    public void setConfigProvider(PayConfigApi.Provider provider) {
        this.provider = provider;
    }

    public PayConfigApi.Provider getConfigProvider() {
        return provider;
    }
}
