// Stand-in for the business API's analytics tracker config: context, hosts and the provider of the
// app identity, built once and handed to OmegaTracker.init.
package com.didi.sdk.business.api;

import android.content.Context;

public class OmegaConfig {

    /** The app identity that the tracker attaches to what it reports. */
    public interface Provider {
        String packageName();

        String appId();

        String companyId();

        String extra();
    }

    private final Context context;
    private final String masHost;
    private final String omegaHost;
    private final Provider provider;

    private OmegaConfig(Builder builder) {
        context = builder.context;
        masHost = builder.masHost;
        omegaHost = builder.omegaHost;
        provider = builder.provider;
    }

    public Context getContext() {
        return context;
    }

    public String getMasHost() {
        return masHost;
    }

    public String getOmegaHost() {
        return omegaHost;
    }

    public Provider getProvider() {
        return provider;
    }

    public static class Builder {
        private Context context;
        private String masHost;
        private String omegaHost;
        private Provider provider;

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder masHost(String masHost) {
            this.masHost = masHost;
            return this;
        }

        public Builder omegaHost(String omegaHost) {
            this.omegaHost = omegaHost;
            return this;
        }

        public Builder listener(Provider provider) {
            this.provider = provider;
            return this;
        }

        public OmegaConfig build() {
            return new OmegaConfig(this);
        }
    }
}
