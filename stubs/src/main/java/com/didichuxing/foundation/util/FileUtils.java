// Stand-in for the foundation SDK's file helpers.
package com.didichuxing.foundation.util;

import java.io.File;

public final class FileUtils {
    private FileUtils() {
    }

    /** Deletes the file, or the directory with all it holds; true when nothing is left. */
    public static boolean delete(String path) {
        return path != null && deleteTree(new File(path));
    }

    private static boolean deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        return file.delete() || !file.exists();
    }
}
