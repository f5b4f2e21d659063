// Stand-in for the navigation engine SDK: DynamicRouteListener, a plain type the navigation views hand on.
package com.didi.navi.outer.navigation;

public class DynamicRouteListener {

    public static class TextParam {
    }
}
