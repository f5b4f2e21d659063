// Stand-in for the navigation engine SDK: RouteData, a plain type the navigation code hands on.
package com.didi.navi.outer.json;

public class RouteData {
}
