// Stand-in for the navigation engine SDK: NavHighwayFacility, a plain type the navigation views hand on.
package com.didi.navi.core.model;

public class NavHighwayFacility {
}
