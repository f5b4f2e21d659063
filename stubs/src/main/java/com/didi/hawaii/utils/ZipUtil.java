// Stand-in for the map SDK's unzip helper, over java.util.zip.
package com.didi.hawaii.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class ZipUtil {

    private ZipUtil() {
    }

    /** Unpacks the zip file into the folder (made when missing); false on any error or no entry. */
    public static boolean unzip(String zipPath, String dir) {
        File root = new File(dir);
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipPath))) {
            ZipEntry entry;
            boolean found = false;
            while ((entry = in.getNextEntry()) != null) {
                found = true;
                File out = new File(root, entry.getName());
                if (entry.isDirectory()) {
                    out.mkdirs();
                } else {
                    out.getParentFile().mkdirs();
                    Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
            }
            return found;
        } catch (IOException e) {
            return false;
        }
    }
}
