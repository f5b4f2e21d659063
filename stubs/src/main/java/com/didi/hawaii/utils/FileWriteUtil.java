// Stand-in for the map SDK's file writer.
package com.didi.hawaii.utils;

import java.io.FileOutputStream;
import java.io.IOException;

public final class FileWriteUtil {

    private FileWriteUtil() {
    }

    /** Writes the bytes to the file (appending if asked); the number written, 0 on failure. */
    public static int writeBytes(byte[] data, String path, boolean append) {
        try (FileOutputStream out = new FileOutputStream(path, append)) {
            out.write(data);
            return data.length;
        } catch (IOException e) {
            return 0;
        }
    }
}
