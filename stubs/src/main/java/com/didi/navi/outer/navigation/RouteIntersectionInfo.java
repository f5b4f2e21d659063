// Stand-in for the navigation engine SDK: RouteIntersectionInfo, a plain type the navigation code hands on.
package com.didi.navi.outer.navigation;

public class RouteIntersectionInfo {
}
