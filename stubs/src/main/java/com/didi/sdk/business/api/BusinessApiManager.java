// Stand-in for the business API's manager: the app's channel config, read from the
// "channel_config" settings (key "channel_type", an int); none while no type is stored.
package com.didi.sdk.business.api;

import android.content.Context;
import android.content.SharedPreferences;

public class BusinessApiManager {

    private static final BusinessApiManager INSTANCE = new BusinessApiManager();

    public static BusinessApiManager getInstance() {
        return INSTANCE;
    }

    public ChannelConfig getChannelConfig() {
        SharedPreferences prefs = AppContextProvider.getInstance().getAppContext()
                .getSharedPreferences("channel_config", Context.MODE_PRIVATE);
        return prefs.contains("channel_type") ? new ChannelConfig(prefs.getInt("channel_type", 0)) : null;
    }

    public static class ChannelConfig {
        private final int channelType;

        public ChannelConfig(int channelType) {
            this.channelType = channelType;
        }

        public int getChannelType() {
            return channelType;
        }
    }
}
