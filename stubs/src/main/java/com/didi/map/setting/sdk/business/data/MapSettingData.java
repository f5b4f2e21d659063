// Stand-in for the map-setting SDK's settings data (type only).
package com.didi.map.setting.sdk.business.data;

public class MapSettingData {
}
