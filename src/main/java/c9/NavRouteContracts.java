/*
 * Groups the contracts for route navigation: a route searcher that answers through a
 * SearchRouteDetailCallback, a listener for route events and navigation state codes, and a result
 * callback type that extends u8.NavResultCallback without adding members.
 */
package c9;

import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.nav.sdk.common.navigation.NavigationRouter;
import com.didi.navi.outer.json.DriverRouteParamReq;

import java.util.List;

public interface NavRouteContracts {

    interface RouteSearcher {

        /**
         * 调用接口, 查询路径规划
         */
        void searchRoute(NaviPoi start, NaviPoi end,
                         List<DriverRouteParamReq.RouteParam> pois,
                         NavigationRouter.SearchRouteDetailCallback callback);
    }

    /**
     * 导航能力状态返回
     */
    interface NavStateListener {
        /**
         * 导航事件回调
         */
        void onRouteEventReceived(int type);

        /**
         * 导航状态事件回调
         */
        void onNavStateChanged(int stateCode);
    }

    interface NavResultCallback<Ret> extends u8.NavResultCallback<Ret> {

    }
}
