// Stand-in for the navigation engine's route search callbacks.
package ca;

import com.didi.navi.outer.navigation.SearchRouteResultWrapper;

public class RouteSearchCallbacks {

    public interface RouteSearchListener {
        void onStart();

        void onResult(SearchRouteResultWrapper searchRouteResultWrapper);

        void onFinish();
    }
}
