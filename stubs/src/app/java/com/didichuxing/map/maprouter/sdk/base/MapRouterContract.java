// Stand-in for the map router SDK's contract: the presenter that routes an order on the map.
package com.didichuxing.map.maprouter.sdk.base;

import navmodel.MapDriverInfo;

public interface MapRouterContract {

    interface Presenter {
        void startRoute(RouteContract contract);

        boolean isNavigating();

        void stopNavigation(StopNavigationCallback callback);

        void modifyDestination(RoutePoint endPoint);

        void updateRoutePoint(RoutePointUpdate update);

        void handlePushMessage(byte[] pushReq);

        void setDriverInfo(MapDriverInfo driverInfo);

        void setOrderId(String orderId);

        void setBizType(int bizType);

        void setOrderStatus(int status);

        void setAppVersion(String version);

        void setOrderParams(MapOrderParams params);

        void setHHSfcType(int type);
    }
}
