/*
 * Declares no method itself, only the nested Callback with a start hook and a finish hook.
 */
package search;

import com.didi.navi.outer.navigation.SearchRouteResultWrapper;

/**
 * Route search of the navigation pages.
 */
public interface RouteSearcher {

    interface Callback {
        void onSearchStart();

        void onSearchFinish(SearchRouteResultWrapper result);
    }
}
