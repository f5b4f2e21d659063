// Stand-in for the map SDK's path check: an empty path is invalid.
package com.didi.hawaii.utils;

public final class PathUtil {

    private PathUtil() {
    }

    public static boolean isInvalid(String path) {
        return path == null || path.trim().isEmpty();
    }
}
