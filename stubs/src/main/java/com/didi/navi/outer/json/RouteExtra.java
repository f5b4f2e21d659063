// Stand-in for the navigation engine SDK: RouteExtra, a plain type the navigation code hands on.
package com.didi.navi.outer.json;

public class RouteExtra {
    public static class Item {
    }
}
