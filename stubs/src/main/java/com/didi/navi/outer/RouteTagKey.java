// Stand-in for the navigation engine SDK: RouteTagKey, a plain type the navigation code hands on.
package com.didi.navi.outer;

public class RouteTagKey {
}
