// Stand-in for the navigation engine SDK: EnlargeMap, a plain type the navigation code hands on.
package com.didi.hawiinav.core.enlarge;

public class EnlargeMap {
    public static class EnlargeInfo {
    }
}
