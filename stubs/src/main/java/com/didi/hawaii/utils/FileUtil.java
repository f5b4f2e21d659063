// Stand-in for the map SDK's file helpers: delete a tree, copy a folder's tree into another.
package com.didi.hawaii.utils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public final class FileUtil {

    private FileUtil() {
    }

    /** Deletes the file or the folder with all it holds; false if something stays. */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }

    /** Copies what the folder src holds into dst (made when missing); root is dst's top folder. */
    public static boolean copyDirectory(String src, String dst, String root) {
        File from = new File(src);
        File[] children = from.listFiles();
        if (children == null) {
            return false;
        }
        File to = new File(dst);
        if (!to.exists() && !to.mkdirs()) {
            return false;
        }
        boolean ok = true;
        for (File child : children) {
            File target = new File(to, child.getName());
            if (child.isDirectory()) {
                ok &= copyDirectory(child.getPath(), target.getPath(), root);
            } else {
                try {
                    Files.copy(child.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
                } catch (IOException e) {
                    ok = false;
                }
            }
        }
        return ok;
    }
}
