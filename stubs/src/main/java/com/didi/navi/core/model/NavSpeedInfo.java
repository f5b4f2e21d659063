// Stand-in for the navigation engine SDK: NavSpeedInfo, a plain type the navigation views hand on.
package com.didi.navi.core.model;

public class NavSpeedInfo {
}
