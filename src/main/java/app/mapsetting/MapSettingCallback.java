/*
 * Declares the hooks a map setting flow relies on: one starts a query for a driver's settings and
 * reports through the given listener, and the others receive loaded setting data or a failure.
 */
package app.mapsetting;

import com.didi.map.setting.sdk.MapSettingBusinessContext;
import com.didi.map.setting.sdk.business.data.MapSettingData;

import navi.setting.DriverSettingInfo;

public interface MapSettingCallback {

    void queryMapSetting(MapSettingBusinessContext businessContext,
                         DriverSettingInfo settingInfo, MapSettingQuery.Listener listener);

    void onMapSettingLoaded(MapSettingBusinessContext businessContext,
                            DriverSettingInfo settingInfo, MapSettingData mapSetting);

    void onMapSettingFailed(MapSettingBusinessContext businessContext, DriverSettingInfo settingInfo);
}
