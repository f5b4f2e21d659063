/*
 * Settings endpoints built by appending fetch and update paths to one shared base address.
 */
package navi.setting;

public class SettingUrls {
    public static String BASE_URL = "https://map-api.example";
    /**
     * Computed once at class load, so later changes to BASE_URL do not reach this value or
     * PUSH_SETTING_URL.
     */
    public static String GET_SETTING_URL = SettingUrls.BASE_URL + "/navi-conf/v1/fetch";
    public static String PUSH_SETTING_URL = SettingUrls.BASE_URL + "/navi-conf/v1/update";
}
