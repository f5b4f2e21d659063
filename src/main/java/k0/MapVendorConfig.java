/*
 * Decides which map vendor a host app uses and reads related switches from Apollo toggles.
 * resolveVendor chooses mainly by the application's package name: many packages get a fixed
 * vendor, two consult a named toggle, and others keep the vendor passed in, or MapVendor.DIDI when
 * that is null. The remaining methods each fetch one toggle by name and return its boolean check
 * or a string read from it. No state is kept, and each toggle is fetched anew on every call that
 * uses it.
 */
package k0;

import android.content.Context;

import com.didi.common.map.MapVendor;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

import s40.SystemUtil;

public class MapVendorConfig {

    public static final String MAP_TYPE_KEY = "map_type";

    public static final String DIDIGLOBAL = "didiglobal";

    public static final String MAP_TYPE_TOGGLE = "didimap_android_map_type_toggle";

    public static final String PSGER_NEW_MAPTYPE_TOGGLE = "didimap_android_psger_new_maptype_toggle";

    public static final String NEW_MAP_TYPE_TOGGLE = "didimap_android_new_map_type_toggle";

    public static final String PASSENGER_MAPTYPE_TOGGLE = "didimap_android_passenger_maptype_toggle";

    public static final String SOFA_DRIVER_DIDI_MAP = "sofa_driver_didi_map";

    public static final String DIDI = "didi";

    public static final String TENCENT = "tencent";

    /**
     * Key passed when reading the string that getNaviFeature returns.
     */
    public static final String NAVI_FEATURE_KEY = "NAVI_FEATURE";

    public static final String HWI_NAVI_FEATURE_TOGGLE = "didimap_android_hwi_navi_feature_toggle";

    public static final String HWI_NAVI_BOBAO_TOGGLE = "didimap_android_hwi_navi_bobao_toggle";

    public static final String PSNGER_PACKAGE = "com.sdu.didi.psnger";

    public static final String GSUI_PACKAGE = "com.sdu.didi.gsui";

    public static final String PROVIDER_PACKAGE = "com.didichuxing.provider";

    public static final String PAX_PACKAGE = "com.app99.pax";

    public static final String DRIVER_PACKAGE_99 = "com.app99.driver";

    public static final String DIDIGLOBAL_DRIVER_PACKAGE = "com.didiglobal.driver";

    public static final String DRIVER_AU_PACKAGE = "com.didiglobal.driver.au";

    public static final String GSUI_TW_PACKAGE = "com.sdu.didi.gsui.tw";

    public static final String GSUI_JP_PACKAGE = "com.sdu.didi.gsui.jp";

    public static final String GSUI_HK_PACKAGE = "com.sdu.didi.gsui.hk";

    public static final String MAPROUTER_DEMO_PACKAGE = "com.didichuxing.map.maprouter.demo";

    public static final String MAPROUTER_DEMO_TW_PACKAGE = "com.didichuxing.map.maprouter.demo.tw";

    public static final String MAPROUTER_DEMO_JP_PACKAGE = "com.didichuxing.map.maprouter.demo.jp";

    public static final String MAPROUTER_DEMO_HK_PACKAGE = "com.didichuxing.map.maprouter.demo.hk";

    public static final String MAPROUTER_DEMO_GLOBAL_PACKAGE = "com.didichuxing.map.maprouter.demo.global";

    public static final String SHARETRACK_PACKAGE = "com.didi.sharetrack";

    /**
     * Toggle consulted by shouldShowGoogleTile, and only for the passenger package.
     */
    public static final String HAWAII_GOOGLE_TILE_TOGGLE = "hawaii_show_google_tile_toggle";

    public static boolean isSupported() {
        return true;
    }

    // Picks the map vendor by the host app's package name; other packages keep the given vendor, or DIDI if none
    public static MapVendor resolveVendor(MapVendor vendor, final Context context) {
        // A null context or null application context yields an empty name, which matches none of
        // the equals checks and, since indexOf then returns -1, not the didiglobal check either,
        // so the result falls back to vendor or MapVendor.DIDI.
        String packageName = context != null && context.getApplicationContext() != null ? SystemUtil.getPackageName(context.getApplicationContext()) : "";

        // For the passenger package only GOOGLE is passed through; every other vendor, DMAP_ONLY
        // and null included, becomes DIDI.
        if (packageName.equals(PSNGER_PACKAGE)) {
            if (vendor == MapVendor.GOOGLE) {
                return MapVendor.GOOGLE;
            }
            if (vendor == MapVendor.DMAP_ONLY) {
                return MapVendor.DIDI;
            }
            return MapVendor.DIDI;
        } else if (packageName.equals(GSUI_PACKAGE)) {
            // This package chooses between TENCENT and DIDI by the toggle's boolean check alone,
            // ignoring the vendor argument.
            final IToggle toggle = Apollo.hundredfiftyoneltujpvmxk(NEW_MAP_TYPE_TOGGLE);
            return toggle.hundredfiftyoneiddcgrvo() ? MapVendor.TENCENT : MapVendor.DIDI;
        } else if ((PROVIDER_PACKAGE.equals(packageName))) {
            final IToggle toggle = Apollo.hundredfiftyoneltujpvmxk(SOFA_DRIVER_DIDI_MAP);
            // When this check is false the provider package falls through to the default at the
            // end and keeps the caller's vendor.
            if (toggle.hundredfiftyoneiddcgrvo()) {
                return MapVendor.DIDI;
            }
        } else if (PAX_PACKAGE.equals(packageName)) {
            return MapVendor.GOOGLE;
        } else if (DRIVER_PACKAGE_99.equals(packageName)) {
            return MapVendor.GOOGLE;
        } else if (GSUI_TW_PACKAGE.equals(packageName)) {
            return MapVendor.GOOGLE;
        } else if (MAPROUTER_DEMO_PACKAGE.equals(packageName)) {
            return MapVendor.DIDI;
        } else if (GSUI_JP_PACKAGE.equals(packageName)) {
            return MapVendor.GOOGLE;
        } else if (GSUI_HK_PACKAGE.equals(packageName)) {
            return MapVendor.DIDI;
        } else if (MAPROUTER_DEMO_PACKAGE.equals(packageName)) {
            return MapVendor.DIDI;
        } else if (MAPROUTER_DEMO_TW_PACKAGE.equals(packageName)) {
            return MapVendor.GOOGLE;
        } else if (MAPROUTER_DEMO_JP_PACKAGE.equals(packageName)) {
            return MapVendor.GOOGLE;
        } else if (MAPROUTER_DEMO_HK_PACKAGE.equals(packageName)) {
            return MapVendor.DIDI;
        } else if (DIDIGLOBAL_DRIVER_PACKAGE.equals(packageName)) {
            return MapVendor.GOOGLE;
        } else if (MAPROUTER_DEMO_GLOBAL_PACKAGE.equals(packageName)) {
            return MapVendor.GOOGLE;
        } else if (DRIVER_AU_PACKAGE.equals(packageName)) {
            return MapVendor.GOOGLE;
        } else if (packageName.indexOf(DIDIGLOBAL) > 0) {
            return MapVendor.GOOGLE;
        } else if (SHARETRACK_PACKAGE.equals(packageName)) {
            return MapVendor.DIDI;
        }


        // Reached for unlisted packages and for the provider package when its toggle check is
        // false.
        if (vendor == null)
            return MapVendor.DIDI;

        return vendor;
    }

    public static String getNaviFeature() {
        final IToggle toggle = Apollo.hundredfiftyoneltujpvmxk(HWI_NAVI_FEATURE_TOGGLE);
        // When the check is false the method returns an empty string; otherwise it returns the
        // string read under NAVI_FEATURE_KEY, with an empty string passed as the second argument.
        if (toggle.hundredfiftyoneiddcgrvo()) {
            return toggle.hundredfiftyonekpplezxma().hundredfiftyonebbtiyhrxz(NAVI_FEATURE_KEY, "");
        }
        return "";
    }

    /**
     * 动态配置支持使用哪个地图供应商
     */
    public static boolean isMapTypeToggleOn() {
        final IToggle toggle = Apollo.hundredfiftyoneltujpvmxk(MAP_TYPE_TOGGLE);
        // The result is only the toggle's boolean check; no package or context is involved.
        if (toggle.hundredfiftyoneiddcgrvo()) {
            return true;
        }
        return false;
    }

    public static boolean shouldShowGoogleTile(Context context) {
        // Without a context the package name cannot be read, so no tile is shown.
        if (context == null) {
            return false;
        }
        String packageName = context.getApplicationContext() != null ? SystemUtil.getPackageName(context.getApplicationContext()) : "";
        if (packageName.equals(PSNGER_PACKAGE)) {
            // 是否显示Google瓦片
            final IToggle toggle = Apollo.hundredfiftyonelxpzy(HAWAII_GOOGLE_TILE_TOGGLE, true);
            return toggle.hundredfiftyoneiddcgrvo();
        }
        // Every package other than the passenger app gets false, whatever the toggle says.
        return false;
    }
}
