/*
 * Every get call builds a new PoiStore on the application context under the fixed STORE_NAME, so
 * no activity context is passed on.
 */
package gf0;

import android.content.Context;

import com.sdk.poibase.store.PoiStore;

/**
 * The POI store that home/company addresses are kept in.
 */
public class PoiStoreProvider {
    public static final String STORE_NAME = "poi_home_company";

    public static PoiStore get(Context context) {
        return new PoiStore(context.getApplicationContext(), STORE_NAME);
    }
}
