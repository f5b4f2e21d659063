// Stand-in for the map router SDK's waiting route: the pick-up point shown, not navigated.
package com.didichuxing.map.maprouter.sdk.base;

public interface WaitRouteContract extends RouteContract {
    boolean needShowRoute();
}
