/*
 * Helpers for POI selection, as follows. Operation names are normalised, and a rule decides
 * whether an operation should refresh the reverse-geocoded POI. POIs are compared by exact
 * coordinates and display name, including within lists of POIs or departure markers. Location
 * permission and the current city are checked. A view can be rendered to a bitmap, and the
 * connected Wi-Fi entry can be turned into JSON. The current drag count from MapPoiSelectHolder
 * feeds MapLevelConfig to get the adsorb rate.
 */
package ct;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.didi.sdk.business.api.LocationService;

import util.CollectionUtil;

import com.didi.common.map.model.LatLng;
import com.didi.sdk.map.mappoiselect.MapPoiSelectHolder;
import com.didichuxing.bigdata.dp.locsdk.DIDILocBusinessHelper;
import com.didichuxing.bigdata.dp.locsdk.LocDataDef;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import departure.recommend.DepartureMarker;

import ca.LocationInfo;

import com.didi.sdk.logging.LoggerFactory;
import tracelog.TraceLogger;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MapPoiUtils {

    /**
     * Static switch read by logDebug. It is false by default.
     */
    public static boolean debugEnabled = false;

    public static void logDebug(String tag, String content) {
        if (debugEnabled) {
            new StringBuilder("---zrz2019---").append(content);
        }
    }

    // Maps a detailed operation name onto its operation group; unknown operations fall back to str.
    public static String normalizeOp(String str, String str2) {
        // A switch on a String throws NullPointerException when str2 is null. For example,
        // "tab_to_firstpage" returns "drag_map", while an unlisted value such as "default" returns
        // str unchanged.
        switch (str2) {
            case "sug_poi":
            case "rec_poi":
                return "rec_poi";
            case "change_city":
            case "drag_map":
            case "tab_to_firstpage":
            case "bubble_to_firstpage":
                return "drag_map";
            case "back_to_loc":
            case "follow_location":
                return "follow_location";
            default:
                return str;
        }
    }

    public static LatLng toLatLng(LocationInfo location) {
        if (location == null) {
            return null;
        }
        return new LatLng(location.latitude, location.longitude, location.altitude);
    }

    public static boolean isSameLocation(RpcPoi rpcPoi, RpcPoi rpcPoi2) {
        // Uses exact double equality of base_info lat and lng, and it dereferences base_info on
        // both POIs, so base_info must be non-null whenever both POIs are.
        return (rpcPoi == null || rpcPoi2 == null || rpcPoi.base_info.lat != rpcPoi2.base_info.lat || rpcPoi.base_info.lng != rpcPoi2.base_info.lng) ? false : true;
    }

    public static boolean isSameDisplayName(RpcPoi rpcPoi, RpcPoi rpcPoi2) {
        RpcPoiBaseInfo rpcPoiBaseInfo;
        // Both display names must be non-empty, so two POIs with empty names never match.
        return (rpcPoi == null || (rpcPoiBaseInfo = rpcPoi.base_info) == null || rpcPoi2 == null || rpcPoi2.base_info == null || TextUtils.isEmpty(rpcPoiBaseInfo.displayname) || TextUtils.isEmpty(rpcPoi2.base_info.displayname) || !rpcPoi.base_info.displayname.equals(rpcPoi2.base_info.displayname)) ? false : true;
    }

    public static boolean isCurrentCityMatched() {
        // getCityId() must be non-null, because equals is called on it.
        return LocationService.getInstance().getCityId().equals(MapPoiSelectHolder.getInstance().getCurrentCityId());
    }

    public static boolean hasLocationPermission(@NonNull Context context) {
        // A result of 0 is PackageManager.PERMISSION_GRANTED. Only coarse location is checked, so
        // fine location alone is not required.
        return ContextCompat.checkSelfPermission(context.getApplicationContext(), "android.permission.ACCESS_COARSE_LOCATION") == 0;
    }

    public static boolean containsSamePoi(List<RpcPoi> list, RpcPoi rpcPoi) {
        if (CollectionUtil.isEmpty(list) || rpcPoi == null) {
            return false;
        }
        for (RpcPoi rpcPoi2 : list) {
            // A match needs both identical coordinates and an identical non-empty display name. An
            // empty list or a null POI gives false.
            if (isSameLocation(rpcPoi2, rpcPoi) && isSameDisplayName(rpcPoi2, rpcPoi)) {
                return true;
            }
        }
        return false;
    }

    public static boolean containsSameLocation(List<RpcPoi> list, RpcPoi rpcPoi) {
        if (CollectionUtil.isEmpty(list) || rpcPoi == null) {
            return false;
        }
        Iterator<RpcPoi> it2 = list.iterator();
        while (it2.hasNext()) {
            if (isSameLocation(it2.next(), rpcPoi)) {
                return true;
            }
        }
        return false;
    }

    public static boolean containsSameLocationMarker(List<DepartureMarker> list, RpcPoi rpcPoi) {
        if (CollectionUtil.isEmpty(list) || rpcPoi == null) {
            return false;
        }
        Iterator<DepartureMarker> it2 = list.iterator();
        while (it2.hasNext()) {
            DepartureMarker marker = it2.next();
            // Null markers are skipped. A marker whose getPoi() is null never matches, because
            // isSameLocation returns false for null.
            if (marker != null && isSameLocation(marker.getPoi(), rpcPoi)) {
                return true;
            }
        }
        return false;
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static Bitmap captureViewBitmap(View view) {
        if (view == null) {
            return null;
        }
        view.setDrawingCacheEnabled(true);
        // The -2 values are WRAP_CONTENT, and the view's layout params are replaced by them.
        // Measuring with mode 0 (UNSPECIFIED) lets the view take its natural size, and laying it
        // out at the origin with that size makes the drawing cache match.
        view.setLayoutParams(new RelativeLayout.LayoutParams(-2, -2));
        view.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        // The bitmap returned is the view's own drawing cache, not a separate copy made here.
        return view.getDrawingCache();
    }

    public static float getCurrentAdsorbRate() {
        return MapLevelConfig.getAdsorbRate(MapPoiSelectHolder.getInstance().getMapDragTimes());
    }

    public static String getAppChannelCode(Context context) {
        if (context == null) {
            return "";
        }
        String packageName = context.getApplicationContext().getPackageName();
        // One package name gives "3", a second gives "2", and every other package gives "1". A
        // null context gives "".
        return !packageName.equals("com.didi.es.psngr") ? !packageName.equals("com.sdu.didi.gsui") ? "1" : "2" : "3";
    }

    public static String wifiInfoToJson(LocDataDef.LocWifiInfo locWifiInfo) {
        JSONObject jSONObject = new JSONObject();
        try {
            // The "bssid" key takes the mac field. A JSONException is swallowed, so the string
            // keeps whatever keys were already put.
            jSONObject.put("bssid", locWifiInfo.mac);
            jSONObject.put("ssid", locWifiInfo.ssid);
            jSONObject.put("level", locWifiInfo.level);
            jSONObject.put("time_diff", locWifiInfo.time_diff);
        } catch (JSONException unused) {
        }
        return jSONObject.toString();
    }

    public static String getConnectedWifiJson() {
        // Returns JSON for the first connected entry and skips null entries. If no entry is
        // connected, it returns "". The loop needs a non-null list.
        for (LocDataDef.LocWifiInfo locWifiInfo : DIDILocBusinessHelper.getInstance().getWifiInfoList()) {
            if (locWifiInfo != null && locWifiInfo.connect) {
                return wifiInfoToJson(locWifiInfo);
            }
        }
        return "";
    }

    public static boolean shouldDisplayDepartureMarker(@NonNull Context context, boolean z, boolean z2) {
        TraceLogger.log("departure", "isAllowDisplayInVisitorMode isVisitMode = " + z + " ，isHasLocationPermission=" + hasLocationPermission(context) + "， isHasAddDepartureMarker= )" + z2);
        // The result depends only on z and z2: true when z holds and no departure marker has been
        // added yet. The permission value appears only in the log line.
        return z && !z2;
    }

    public static boolean shouldUpdateRgeo(String str, RpcPoi rpcPoi, RpcPoi rpcPoi2) {
        LoggerFactory.getLogger("departurestore").info("updateRgeoPoi op:" + str);
        // "default" triggers an update only when both POIs are null. The POIs are not consulted
        // for any other operation.
        if (rpcPoi == null && rpcPoi2 == null && TextUtils.equals(str, "default")) {
            return true;
        }
        // Only these raw operation names trigger an update. For example, "drag_map" returns true,
        // while "rec_poi" and "sug_poi" return false.
        return TextUtils.equals(str, "follow_location") || TextUtils.equals(str, "back_to_loc") || TextUtils.equals(str, "drag_map") || TextUtils.equals(str, "change_city") || TextUtils.equals(str, "bubble_to_firstpage") || TextUtils.equals(str, "tab_to_firstpage");
    }
}
