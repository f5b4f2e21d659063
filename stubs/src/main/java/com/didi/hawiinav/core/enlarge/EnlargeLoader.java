// Stand-in for the navigation engine SDK: EnlargeLoader, a plain type the navigation code hands on.
package com.didi.hawiinav.core.enlarge;

public class EnlargeLoader {
    public static class EnlargePicture {
    }
}
