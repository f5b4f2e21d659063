// Stand-in for the DiDi map SDK: RouteSectionWithName, a plain type the navigation code hands on.
package com.didi.map.base;

public class RouteSectionWithName {
}
