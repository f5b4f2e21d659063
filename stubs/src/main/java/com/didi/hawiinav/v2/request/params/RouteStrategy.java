// Stand-in for the navigation engine SDK: RouteStrategy, a plain type the navigation code hands on.
package com.didi.hawiinav.v2.request.params;

public class RouteStrategy {
}
