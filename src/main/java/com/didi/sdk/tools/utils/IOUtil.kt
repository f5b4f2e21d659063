/*
 * Provides Android file and stream helpers: deleting files by their last-modified time, writing
 * bytes or a stream into a file, opening a URI as a stream, turning a URI into a file path and
 * reading a whole file as text. The byte and stream writers all go through copyStream, which
 * copies through a fixed buffer and then flushes the output. copyStream never closes either
 * stream. copyStreamToFile closes only the file stream it opens, never the input it is given. No
 * state is kept between calls.
 */
package com.didi.sdk.tools.utils

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import java.io.BufferedOutputStream
import java.io.ByteArrayInputStream
import java.io.Closeable
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.FileReader
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.Reader
import java.io.StringWriter

class IOUtil {

    class File {

        companion object {

            @JvmStatic
            fun deleteIfRecursive(file: java.io.File?, acceptAction: (Long) -> Boolean) {
                if (file == null || !file.exists()) {
                    return
                }
                if (file.isDirectory) {
                    val files = file.listFiles()
                    files?.forEach { sub -> deleteIfRecursive(sub, acceptAction) }
                    return
                }
                deleteFileIfAccepted(file, acceptAction)
            }

            @JvmStatic
            private fun deleteFileIfAccepted(file: java.io.File, acceptAction: (Long) -> Boolean) {
                if (!file.exists()) {
                    return
                }
                val lastModified = file.lastModified()
                if (acceptAction(lastModified)) {
                    file.delete()
                }
            }

            @JvmStatic
            fun writeBytes(uri: Uri, data: ByteArray?) {
                val path = uri.path
                var opt: BufferedOutputStream? = null
                try {
                    opt = BufferedOutputStream(FileOutputStream(path))
                    opt.write(data)
                    opt.flush()
                    // Closing here and again in finally is harmless because a second close on
                    // these streams does nothing. It does mean a close failure is thrown from here
                    // before finally runs.
                    opt.close()
                } finally {
                    try {
                        opt?.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }

            @JvmStatic
            fun copyStreamToFile(`in`: InputStream?, fileName: String?): Boolean {
                var result = false
                if (`in` != null && fileName != null) {
                    runCatching {
                        FileOutputStream(fileName).use { fos ->
                            copyStream(`in`, fos)
                            result = true
                        }
                    }
                }
                return result
            }

            @JvmStatic
            fun copyBytesToFile(bytes: ByteArray?, fileName: String?): Boolean {
                if (bytes == null) {
                    // A null array still goes through copyStreamToFile, so it returns false in the
                    // same way.
                    return copyStreamToFile(null as InputStream?, fileName)
                }
                return copyStreamToFile(ByteArrayInputStream(bytes), fileName)
            }
        }
    }

    class StreamOpener {

        companion object {

            @JvmStatic
            fun openInputStream(context: Context, uri: Uri): InputStream? {
                return try {
                    context.contentResolver.openInputStream(uri)
                } catch (e: FileNotFoundException) {
                    null
                }
            }

            @JvmStatic
            fun closeStream(s: Closeable?): Closeable? {
                return CloseableUtil.close(s)
            }
        }
    }

    companion object {

        @JvmStatic
        fun getPath(context: Context, uri: Uri): String? {
            if ("file".equals(uri.scheme) == true) {
                return uri.path
            }
            val cursor: Cursor? = context.contentResolver.query(uri, null, null, null, null)
            var result: String? = null
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        // Reads the path column of the first row. A provider without that
                        // column, a null query result or an empty cursor leaves the result null.
                        val index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                        if (index != -1) {
                            result = cursor.getString(index)
                        }
                    }
                } finally {
                    cursor.close()
                }
            }
            return result
        }

        @JvmStatic
        fun copyStream(`in`: InputStream, out: OutputStream): Int {
            val buffer = ByteArray(8192)
            var copied = 0
            try {
                while (true) {
                    val len = `in`.read(buffer)
                    if (len == -1) {
                        return copied
                    }
                    copied += len
                    out.write(buffer, 0, len)
                }
            } finally {
                out.flush()
            }
        }

        @JvmStatic
        fun readFileText(path: String): String? {
            // A missing file or read error gives null instead of an exception. Whitespace at both
            // ends is trimmed, and FileReader uses the platform default charset.
            return runCatching { readReader(FileReader(path)) }.getOrNull()?.trim()
        }

        private fun readReader(reader: Reader): String {
            // use closes the reader even when reading throws.
            return reader.use { readAllChars(it) }
        }

        private fun readAllChars(reader: Reader): String {
            val buffer = CharArray(1024)
            val writer = StringWriter()
            while (true) {
                val n = reader.read(buffer)
                if (n == -1) {
                    return writer.toString()
                }
                writer.write(buffer, 0, n)
            }
        }
    }
}
