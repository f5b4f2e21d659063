// Stand-in for the map settings SDK's config: whether the map settings are disabled, the
// `map_setting` settings' `disabled` (absent: not disabled).
package com.didi.map.setting.sdk;

import android.content.Context;

import com.didi.sdk.business.api.AppContextService;

public final class SettingConfig {

    private SettingConfig() {
    }

    public static boolean isDisabled() {
        Context context = AppContextService.getInstance().getAppContext();
        return context != null
                && context.getSharedPreferences("map_setting", Context.MODE_PRIVATE).getBoolean("disabled", false);
    }
}
