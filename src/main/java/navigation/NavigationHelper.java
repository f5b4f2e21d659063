/*
 * A single shared instance builds a geo: URI from a NavInfo and opens it with ACTION_VIEW, leaving
 * the choice of map app to Android.
 */
package navigation;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.MapServiceProvider;

import pageid.PageIdResolver;

/**
 * Starts navigation to a place in the device's map app.
 */
public class NavigationHelper {

    private static final NavigationHelper INSTANCE = new NavigationHelper();

    public static NavigationHelper getInstance() {
        return INSTANCE;
    }

    /** Navigation runs in the device's map app, not in a fragment: no fragment is its page. */
    public PageIdResolver getPageIdResolver() {
        return fragment -> null;
    }

    /** A null activity starts nothing. */
    public void navigate(FragmentActivity activity, MapServiceProvider.NavInfo navInfo) {
        if (activity == null || navInfo == null) {
            return;
        }
        String point = navInfo.lat + "," + navInfo.lng;
        // Example: lat 1.5, lng 2.5 and name "A B" give "geo:1.5,2.5?q=1.5,2.5(A%20B)"; a null
        // name leaves an empty label "()".
        Uri uri = Uri.parse("geo:" + point + "?q=" + point + "(" + Uri.encode(navInfo.name == null ? "" : navInfo.name) + ")");
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            Log.w("NavigationHelper", "no map app for " + uri);
        }
    }
}
