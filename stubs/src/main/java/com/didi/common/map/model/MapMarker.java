// Stand-in for the common map SDK's MapMarker type, which the code only hands on.
package com.didi.common.map.model;

public class MapMarker {
}
