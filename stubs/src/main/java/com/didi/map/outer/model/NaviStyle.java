// Stand-in for the DiDi map SDK: NaviStyle, a plain type the navigation code hands on.
package com.didi.map.outer.model;

public class NaviStyle {
}
