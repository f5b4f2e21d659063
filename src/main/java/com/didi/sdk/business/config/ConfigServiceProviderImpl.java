/*
 * Exposes business server configuration through ConfigServiceProvider by forwarding reads and
 * listener registration and removal to one BizServerConfigManager created with the provider. It
 * also keeps a single ProviderListener and passes API callback info on to CommonApiCallbackConfig.
 */
package com.didi.sdk.business.config;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.sdk.business.api.ConfigServiceProvider;
import com.didi.sdk.business.api.ProviderListener;

import sdkinfo.SdkInfo;

import spi.ServiceRegistration;

@ServiceRegistration(ConfigServiceProvider.class)
public class ConfigServiceProviderImpl implements ConfigServiceProvider {

    /**
     * Final and created once per provider, so listeners added here and every getConfig call go to
     * the same manager.
     */
    public final BizServerConfigManager configManager = new BizServerConfigManager();
    /**
     * Holds whatever setProviderListener last received; null until then.
     */
    public ProviderListener providerListener;

    @Override
    public void registerListener(Config.Listener listener) {
        configManager.addListener(listener);
    }

    @NonNull
    @Override
    public Config getConfig() {
        return configManager.getConfig();
    }

    @Override
    public void unregisterListener(Config.Listener listener) {
        configManager.removeListener(listener);
    }

    @Override
    public String getName() {
        return "";
    }

    @Override
    public String getVersion() {
        // Reports the SDK version from SdkInfo rather than a version of this provider.
        return SdkInfo.getVersion();
    }

    @Override
    public void setProviderListener(ProviderListener providerListener) {
        this.providerListener = providerListener;
    }

    @Override
    @Nullable
    public ProviderListener getProviderListener() {
        return providerListener;
    }

    @Override
    public void setApiCallbackInfo(ApiCallbackInfo info) {
        // Nothing is kept on this provider; the info is handed to a static apply call.
        CommonApiCallbackConfig.apply(info);
    }
}
