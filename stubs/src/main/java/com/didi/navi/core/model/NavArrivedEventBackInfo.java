// Stand-in for the navigation engine SDK: NavArrivedEventBackInfo, a plain type the navigation code hands on.
package com.didi.navi.core.model;

public class NavArrivedEventBackInfo {
}
