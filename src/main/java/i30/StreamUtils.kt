/*
 * Provides stream helpers built on one copy loop that reads chunks until read returns -1 and
 * writes each chunk straight out. readText and readBytes feed that loop into ExposedBufferStream
 * to gather a whole stream in memory. That class hands back its internal array so the result can
 * skip an extra copy. No helper here closes the input stream. The close helpers swallow failures
 * so cleanup code can call them without handling exceptions.
 */
package i30

import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.nio.charset.Charset

object StreamUtils {
    const val DEFAULT_BUFFER_SIZE = 8192


    /**
     * Copies all bytes from the input stream to the output stream.
     * Does not close or flush either stream.
     *
     * @param input  the input stream to read from
     * @param output the output stream to write to
     * @throws IOException if an I/O error occurs
     */
    @JvmOverloads
    @Throws(IOException::class)
    fun copyTo(input: InputStream, output: OutputStream, bufferSize: Int=DEFAULT_BUFFER_SIZE ) {
        val buffer = ByteArray(bufferSize)
        while (true) {
            val bytesRead = input.read(buffer)
            if (bytesRead == -1) {
                break
            }
            output.write(buffer, 0, bytesRead)
        }
    }

    @Throws(IOException::class)
    fun copyTo(input: InputStream, output: OutputStream, buffer: ByteArray?) {
        // A null buffer falls back to the overload that allocates its own 8192-byte buffer.
        if (buffer != null) {
            while (true) {
                val bytesRead = input.read(buffer)
                if (bytesRead == -1) {
                    return
                }
                output.write(buffer, 0, bytesRead)
            }
        } else {
            copyTo(input, output)
        }
    }

    @JvmOverloads
    @Throws(IOException::class)
    fun readText(input: InputStream, approxStringLength: Int = input.available(), charsetName: String= "UTF-8"): String {

        // max(0, ...) keeps a negative estimate from failing the constructor.
        val out = ExposedBufferStream(Math.max(0, approxStringLength))
        // The copy buffer matches the estimate when it is positive: 300 available bytes give a
        // 300-byte buffer, and 0 falls back to 8192.
        copyTo(
            input,
            out,
            if (approxStringLength > 0) approxStringLength else DEFAULT_BUFFER_SIZE)

        // Only the first size() bytes are decoded, because the raw array may hold unused capacity
        // past the written count.
        return String(
            out.rawBuffer(),
            0, out.size(),
            Charset.forName(charsetName)
        )
    }

    fun closeQuietly(closeable: Closeable?) {
        closeable?.let {
            try {
                // Any Exception is caught, not just IOException.
                closeable.close()
            } catch (e: Exception) {

            }
        }
    }

    @JvmOverloads
    @Throws(IOException::class)
    fun readBytes(input: InputStream, estimatedSize: Int= input.available()): ByteArray {

        // The estimate only sets the starting capacity. The copy itself uses the default 8192-byte
        // buffer.
        val out: ExposedBufferStream = ExposedBufferStream(Math.max(0, estimatedSize))
        copyTo(input, out)
        return out.toByteArray()
    }

    fun flushAndClose(stream: OutputStream?) {
        stream?.let {
            // Flush and close each have their own try, so a failed flush still leads to a close.
            // Only IOException is swallowed.
            try {
                stream.flush();
            } catch (e: IOException) {
            }

            try {
                stream.close()
            } catch (e: IOException) {
            }
        }
    }


    val EMPTY_BYTES = ByteArray(0)

    /**
     * Exposes ByteArrayOutputStream's protected buffer so callers can read it without the copy
     * that toByteArray normally makes.
     */
    class ExposedBufferStream(initialSize: Int) : ByteArrayOutputStream(initialSize) {

        fun rawBuffer(): ByteArray {
            return buf
        }

        @Synchronized
        override fun toByteArray(): ByteArray {
            // When the array is exactly full, for example an estimate of 100 with 100 bytes
            // written, the caller gets the stream's own array rather than a copy.
            return if (count == buf.size) buf else super.toByteArray()
        }
    }


}
