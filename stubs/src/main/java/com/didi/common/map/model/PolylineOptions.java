// Stand-in for the common map SDK's polyline options: the points, width and colour of a line.
package com.didi.common.map.model;

import java.util.ArrayList;
import java.util.List;

public class PolylineOptions {
    public final List<LatLng> points = new ArrayList<>();
    public int width;
    public int color;
}
