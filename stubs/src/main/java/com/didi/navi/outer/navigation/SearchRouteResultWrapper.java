// Stand-in for the navigation engine's route search result: the routes found and the error code
// (0 when the search succeeded); built by its builder hundredfiftyoneiddcgrvo_2.
package com.didi.navi.outer.navigation;

import ca.RouteItem;

import java.util.ArrayList;

public class SearchRouteResultWrapper {

    private ArrayList<RouteItem> routes;
    private int errCode;

    public ArrayList<RouteItem> getRoutes() {
        return routes;
    }

    public int getErrCode() {
        return errCode;
    }

    /** Null on success, else the error code as text. */
    public String getErrMessage() {
        return errCode == 0 ? null : "errCode=" + errCode;
    }

    /** The recommendation text of the search: the number of routes found. */
    public String getRecommendInfo() {
        return routes == null ? "0" : String.valueOf(routes.size());
    }

    public static class hundredfiftyoneiddcgrvo_2 {
        private final SearchRouteResultWrapper result = new SearchRouteResultWrapper();

        /** The routes found. */
        public hundredfiftyoneiddcgrvo_2 hundredfiftyonejieuatvd(ArrayList<RouteItem> routes) {
            result.routes = routes;
            return this;
        }

        /** The error code. */
        public hundredfiftyoneiddcgrvo_2 hundredfiftyonetrrfd(int errCode) {
            result.errCode = errCode;
            return this;
        }

        /** Builds the result. */
        public SearchRouteResultWrapper hundredfiftyoneodzbd() {
            return result;
        }
    }
}
