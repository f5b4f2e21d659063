// Stand-in for the DiDi map SDK: DoublePoint, a plain type the navigation code hands on.
package com.didi.map.core.point;

public class DoublePoint {
}
