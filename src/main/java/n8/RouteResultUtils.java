/*
 * Helpers that read a route search result wrapper without failing on null. getFirstRoute returns
 * null when the wrapper or its route list is null or empty, and otherwise casts element 0 to
 * ca.NaviRoute.
 */
package n8;

import com.didi.navi.outer.navigation.SearchRouteResultWrapper;

public class RouteResultUtils {
    public static ca.NaviRoute getFirstRoute(SearchRouteResultWrapper wrapper) {
        if (wrapper == null || wrapper.getRoutes() == null || wrapper.getRoutes().size() <= 0) {
            return null;
        }
        return (ca.NaviRoute) wrapper.getRoutes().get(0);
    }

    public static String getErrorMessage(SearchRouteResultWrapper wrapper) {
        if (wrapper != null) {
            return wrapper.getErrMessage();
        }
        return "searchRouteResultWrapper==null";
    }
}
