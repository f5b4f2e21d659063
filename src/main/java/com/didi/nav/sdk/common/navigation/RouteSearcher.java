/*
 * Declares a route lookup between two non-null points, with an optional list of pass points. It
 * comes in two forms: a plain search yielding a SearchRouteResultWrapper and a detail search
 * yielding a RouteDetail. Both return void and report through a callback with start, success and
 * error hooks.
 */
package com.didi.nav.sdk.common.navigation;

import androidx.annotation.NonNull;

import navmodel.RouteDetail;

import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.navi.outer.json.DriverRouteParamReq;
import com.didi.navi.outer.navigation.SearchRouteResultWrapper;

import java.util.List;

public interface RouteSearcher {

    interface SearchRouteCallback {
        void onRequestStart();

        void onSuccess(SearchRouteResultWrapper resultWrapper);

        void onError(String msg);
    }

    interface SearchRouteDetailCallback {
        void onRequestStart();

        /**
         * Success carries an errMsg beside the detail, so a successful call may still come with a
         * message.
         */
        void onSuccess(RouteDetail routeDetail, String errMsg);

        void onError(String msg);
    }

    void searchRoute(@NonNull NaviPoi fromPoi, @NonNull NaviPoi toPoi,
                     List<DriverRouteParamReq.PassPoint> passPoints,
                     SearchRouteCallback searchRouteCallback);

    void searchRouteDetail(@NonNull NaviPoi fromPoi, @NonNull NaviPoi toPoi,
                               List<DriverRouteParamReq.PassPoint> passPoints,
                               SearchRouteDetailCallback searchRouteCallback);

}
