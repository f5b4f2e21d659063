// Stand-in for the map-setting SDK's business context (type only).
package com.didi.map.setting.sdk;

public class MapSettingBusinessContext {
}
