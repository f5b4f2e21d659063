// Stand-in for the DiDi map SDK: MapView, a plain type the navigation code hands on.
package com.didi.map.outer.map;

public class MapView {
}
