// Stand-in for the navigation engine SDK: TrafficCauseInfo, a plain type the navigation views hand on.
package com.didi.navi.outer.navigation;

public class TrafficCauseInfo {
}
