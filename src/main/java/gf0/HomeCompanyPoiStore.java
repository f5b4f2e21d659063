/*
 * Persists per-account home and company POIs, a loaded flag and an update timestamp in a PoiStore
 * key-value store, each under a fixed prefix plus the uid, and stores other POIs under a key built
 * from their poi_id. POIs are written as Gson JSON and parsed back on read, and malformed JSON
 * reads as null. Every method reaches the store through getStore, which caches the first store
 * obtained in a static field. A null context or an empty uid or key turns most calls into no-ops
 * that return null, false, 0 or an empty string.
 */
package gf0;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.store.PoiStore;

/**
 * 设置地址缓存工具类
 */
public class HomeCompanyPoiStore {
    //家poi存储key名称
    public static final String HOME_POI_KEY_PREFIX = "home_poi_data_key_";
    //公司poi存储key名称
    public static final String COMPANY_POI_KEY_PREFIX = "company_poi_data_key_";
    //家和公司更新时间戳key名称
    public static final String UPDATE_TIME_KEY_PREFIX = "home_and_company_update_time_key_";
    //家和公司poi是否已经获取到的key名称
    public static final String IS_LOADED_KEY_PREFIX = "home_and_company_is_loaded_key_";
    //poi存储key名称
    public static final String POI_KEY_PREFIX = "poi_key_";

    /**
     * Shared by every method through getStore and never reset in this class, so the store obtained
     * for the first context passed stays in use.
     */
    public static PoiStore cachedStore;

    /**
     * 存储Poi
     * @param context 上下文
     * @param poi 要存储的对象
     * @return key
     */
    public static String savePoi(Context context, RpcPoi poi) {
        // A POI without base_info has no poi_id to key on, so nothing is written and the empty
        // string tells the caller that nothing was saved.
        if(context == null || poi == null  || poi.base_info == null) {
            return "";
        }
        final PoiStore store = getStore(context);
        final Gson gson = new Gson();
        final String str = gson.toJson(poi);
        // The key depends only on poi_id, so saving a second POI with id "42" overwrites the entry
        // at "poi_key_42"; the returned key is what getPoiByKey and removeKey expect.
        final String key = buildPoiKey(context, poi);
        store.putString(key, str);
        return key;
    }

    /**
     * 获取key对应的Poi对象
     * @param context 上下文
     * @param key key
     * @return Poi对象
     */
    public static RpcPoi getPoiByKey(Context context, String key) {
        if(context == null || TextUtils.isEmpty(key)) {
            return null;
        }
        final PoiStore store = getStore(context);
        // An absent key yields the default "", which is treated the same as a stored empty value,
        // meaning no POI.
        final String poiJson = store.getString(key, "");
        if(TextUtils.isEmpty(poiJson)) {
            return null;
        }
        final Gson gson = new Gson();
        RpcPoi poi = null;
        // Only JSON syntax errors are caught; the trace is printed and null is returned, the same
        // result as a missing entry.
        try {
            poi = gson.fromJson(poiJson, RpcPoi.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return poi;
    }

    /**
     * 移除某个key对应的存储信息
     * @param context 上下文
     * @param keyName 名称
     * @return true 表示已经移除，false则没有移除
     */
    public static boolean removeKey(Context context, String keyName) {
        if(context == null || TextUtils.isEmpty(keyName)) {
            return false;
        }
        final PoiStore store = getStore(context);
        // The result is true whenever the arguments are valid, whether or not the key held a
        // value.
        store.remove(keyName);
        return true;
    }

    /**
     * 存储公司Poi对象
     *
     * @param uid  多账号
     * @param poi  公司对象
     */
    public static void saveCompanyPoi(Context context, String uid, RpcPoi poi) {
        if (context == null || TextUtils.isEmpty(uid)) {
            return;
        }
        final PoiStore store = getStore(context);
        // Saving a null POI, or one without base_info, stores an empty string instead of removing
        // the key; getCompanyPoi then returns null, just as it does after clearCompanyPoi.
        if (poi == null || poi.base_info == null) {
            store.putString(COMPANY_POI_KEY_PREFIX + uid, "");
            return;
        }
        //重置本地保存时的srctag
        poi.base_info.srctag = "company";
        // The srctag reset above changes the caller's object in place, so the passed poi keeps the
        // "company" tag after this call.
        final Gson gson = new Gson();
        final String poiJson = gson.toJson(poi);
        store.putString(COMPANY_POI_KEY_PREFIX + uid, poiJson);
    }

    /**
     * 清楚公司Poi对象
     * @param uid 多账号
     */
    public static void clearCompanyPoi(Context context, String uid) {
        if (context == null || TextUtils.isEmpty(uid)) {
            return;
        }
        final PoiStore store = getStore(context);
        store.remove(HomeCompanyPoiStore.COMPANY_POI_KEY_PREFIX + uid);
    }

    /**
     * 存储家Poi对象
     *
     * @param uid  多账号
     * @param poi  家对象
     */
    public static void saveHomePoi(Context context, String uid, RpcPoi poi) {
        if (context == null || TextUtils.isEmpty(uid)) {
            return;
        }

        final PoiStore store = getStore(context);
        // Same rule as saveCompanyPoi: an empty string is stored, and getHomePoi reads it back as
        // null.
        if (poi == null || poi.base_info == null) {
            store.putString(HOME_POI_KEY_PREFIX + uid, "");
            return;
        }

        //重置本地保存时的srctag
        poi.base_info.srctag = "home";
        // As with the company POI, the caller's object keeps the "home" srctag set above.
        final Gson gson = new Gson();
        final String poiJson = gson.toJson(poi);
        store.putString(HOME_POI_KEY_PREFIX + uid, poiJson);
    }

    /**
     * 存储Poi数据是否已经加载
     *
     * @param uid      多账号
     * @param isLoaded Poi数据是否已经加载，与返回的数据是否有效无关
     */
    public static void setLoaded(Context context, String uid, boolean isLoaded) {
        if (context == null || TextUtils.isEmpty(uid)) {
            return;
        }
        final PoiStore store = getStore(context);
        // Kept apart from the POI entries, so a true flag can coexist with no stored home or
        // company POI.
        store.putBoolean(IS_LOADED_KEY_PREFIX + uid, isLoaded);
    }

    /**
     * Poi数据是否加载过，与返回的数据是否有效无关
     *
     * @param uid 多账号
     * @return true：表示已经加载，false表示没有加载过
     */
    public static boolean isLoaded(Context context, String uid) {
        if (context == null || TextUtils.isEmpty(uid)) {
            return false;
        }
        final PoiStore store = getStore(context);
        // Defaults to false both when the flag was never set and after clearLoaded removes it.
        return store.getBoolean(HomeCompanyPoiStore.IS_LOADED_KEY_PREFIX + uid, false);
    }

    /**
     * 清除Poi数据是否已经加载的标记
     *
     * @param uid 多账号
     */
    public static void clearLoaded(Context context, String uid) {
        if (context == null || TextUtils.isEmpty(uid)) {
            return;
        }
        final PoiStore store = getStore(context);
        store.remove(IS_LOADED_KEY_PREFIX + uid);
    }

    /**
     * 清除家Poi对象
     * @param uid 多账号
     */
    public static void clearHomePoi(Context context, String uid) {
        if (context == null || TextUtils.isEmpty(uid)) {
            return;
        }
        final PoiStore store = getStore(context);
        store.remove(HomeCompanyPoiStore.HOME_POI_KEY_PREFIX + uid);
    }

    /**
     * 存储家和公司更新时间戳
     *
     * @param uid 多账号
     * @param timeStamp 更新时间戳
     */
    public static void saveUpdateTime(Context context, String uid, int timeStamp) {
        if (context == null || TextUtils.isEmpty(uid)) {
            return;
        }
        final PoiStore store = getStore(context);
        // Stored as an int; getUpdateTime returns 0 when this entry is absent, so a stored 0
        // cannot be told apart from no timestamp.
        store.putInt(UPDATE_TIME_KEY_PREFIX + uid, timeStamp);
    }

    /**
     * 重置家和公司更新时间戳
     *
     * @param uid 多账号
     */
    public static void clearUpdateTime(Context context, String uid) {
        if (context == null || TextUtils.isEmpty(uid)) {
            return;
        }
        final PoiStore store = getStore(context);
        store.remove(UPDATE_TIME_KEY_PREFIX + uid);
    }

    /**
     * 获取缓存中的家和公司的更新时间
     *
     * @return 家和公司更新时间戳
     */
    public static int getUpdateTime(Context context, String uid) {
        if (context == null || TextUtils.isEmpty(uid)) {
            return 0;
        }
        final PoiStore store = getStore(context);
        // Falls back to 0 before any save and after clearUpdateTime.
        return store.getInt(UPDATE_TIME_KEY_PREFIX + uid, 0);
    }

    /**
     * 获取当前的家对象
     *
     * @return RpcPoi 家对象
     */
    public static RpcPoi getHomePoi(Context context, String uid) {
        if (context == null || TextUtils.isEmpty(uid)) {
            return null;
        }
        final PoiStore store = getStore(context);
        // The read path mirrors getPoiByKey: empty or missing JSON gives null, and a
        // JsonSyntaxException is printed and also gives null.
        final String poiJson = store.getString(HOME_POI_KEY_PREFIX + uid, "");
        if (TextUtils.isEmpty(poiJson)) {
            return null;
        }
        final Gson gson = new Gson();
        RpcPoi poi = null;
        try {
            poi = gson.fromJson(poiJson, RpcPoi.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return poi;
    }

    /**
     * 获取当前的公司对象
     *
     * @return RpcPoi 公司对象
     */
    public static RpcPoi getCompanyPoi(Context context, String uid) {
        if (context == null || TextUtils.isEmpty(uid)) {
            return null;
        }
        final PoiStore store = getStore(context);
        // Same parsing as getHomePoi, applied to this uid's company key.
        final String poiJson = store.getString(COMPANY_POI_KEY_PREFIX + uid, "");
        if (TextUtils.isEmpty(poiJson)) {
            return null;
        }
        final Gson gson = new Gson();
        RpcPoi poi = null;
        try {
            poi = gson.fromJson(poiJson, RpcPoi.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return poi;
    }

    /**
     * Whether a home or a company POI is stored for the account.
     */
    public static boolean hasPoi(Context context, String uid) {
        // The company entry is read and parsed only when no home POI parses; invalid arguments
        // make both reads null, so the result is false.
        return getHomePoi(context, uid) != null || getCompanyPoi(context, uid) != null;
    }

    public static PoiStore getStore(Context context) {
        // Lazy initialisation means only the first call's context reaches PoiStoreProvider, and
        // later calls get the same instance whatever context they pass.
        if (cachedStore == null) {
            cachedStore = PoiStoreProvider.get(context);
        }
        return cachedStore;
    }

    /**
     * The context is checked but not used in the key; base_info.poi_id "123" gives "poi_key_123",
     * and a null poi or base_info gives "".
     */
    public static String buildPoiKey(Context context, RpcPoi poi) {
        if(context == null || poi == null) {
            return "";
        }
        if(poi.base_info != null) {
            // A null poi_id is concatenated as the text "null", giving "poi_key_null".
            return POI_KEY_PREFIX + poi.base_info.poi_id;
        }
        return "";
    }
}
