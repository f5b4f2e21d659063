// Stand-in for the common map SDK's InfoWindow type, which the code only hands on.
package com.didi.common.map.model;

public class InfoWindow {
}
