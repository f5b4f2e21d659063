/*
 * Routes app-scheme URIs to pages. canHandle accepts a URI only when its scheme is one of the two
 * configured page-jump schemes and its host is one of the two page names. dispatch repeats that
 * check, reads the "oid" and "travel_id" query values, and then either asks FlowServingOrderUtils
 * to open the order or launches TripEndActivity from the application context. One eagerly built
 * instance serves all callers and holds no state.
 */
package com.peltelin.driver;

import android.content.Context;
import android.net.Uri;

import com.didi.sdk.business.api.AppContextProvider;
import com.didi.sdk.business.api.LogHolder;
import com.peltelin.driver.order_serving.serving.util.FlowServingOrderUtils;
import com.peltelin.driver.order_serving.tripend.view.TripEndActivity;

import appconfig.SchemeConfig;

/**
 * The app's router: a URI of the app's schemes names its page by host, with the order in the
 * query ("oid", "travel_id"). "order_serving" opens the serving page of a cached order,
 * "trip_end" the trip-end page.
 */
public final class SchemeDispatcher {

    public static final String PAGE_ORDER_SERVING = "order_serving";
    public static final String PAGE_TRIP_END = "trip_end";

    private static final SchemeDispatcher INSTANCE = new SchemeDispatcher();

    public static SchemeDispatcher getInstance() {
        return INSTANCE;
    }

    public boolean canHandle(Uri uri) {
        if (uri == null || uri.getScheme() == null) {
            return false;
        }
        String scheme = uri.getScheme();
        String host = uri.getHost();
        // Both parts must match: with the internal scheme and host "trip_end" this is true, but
        // with host "settings" it is false whatever the scheme.
        return (scheme.equals(SchemeConfig.getPageJumpScheme()) || scheme.equals(SchemeConfig.getInternalPageJumpScheme()))
                && (PAGE_ORDER_SERVING.equals(host) || PAGE_TRIP_END.equals(host));
    }

    /** Opens the page the URI names; false when it names none. */
    public boolean dispatch(Uri uri) {
        if (!canHandle(uri)) {
            LogHolder.getLogger().info("SchemeDispatcher", "No page for " + uri);
            return false;
        }
        String oid = uri.getQueryParameter("oid");
        String travelId = uri.getQueryParameter("travel_id");
        if (PAGE_ORDER_SERVING.equals(uri.getHost())) {
            FlowServingOrderUtils.openOrderById(oid, travelId, false, null, null);
        } else {
            Context context = AppContextProvider.getInstance().getAppContext();
            TripEndActivity.launch(context, 0, oid, travelId);
        }
        return true;
    }
}
