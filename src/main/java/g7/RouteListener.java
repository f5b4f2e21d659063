/*
 * Declares a start signal plus a batch of NavPoints with an id.
 */
package g7;

import navmodel.NavPoint;

import java.util.ArrayList;

/**
 * 正在导航
 */
public interface RouteListener {
    void onRouteStart();

    void onRouteData(ArrayList<NavPoint> pathPoint, String transMsgId);
}
