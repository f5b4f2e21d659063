/*
 * Checks stream helpers that read text and bytes, copy streams and close them, and an output
 * stream that exposes its internal array. Size hints and buffers are deliberately poor (negative,
 * zero, null, three bytes) to show that the results do not depend on them. The close helpers must
 * swallow failures and accept null.
 */
package i30

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.IOException
import java.io.OutputStream

class StreamUtilsTest {

    @Test
    fun readsAndCopiesWhateverTheSizeEstimate() {
        // Non-ASCII letters make a wrong charset visible, both for the default decode and for the
        // explicit UTF-16 one.
        val text = "héllo wörld"
        assertEquals(text, StreamUtils.readText(ByteArrayInputStream(text.toByteArray())))
        assertEquals(text, StreamUtils.readText(ByteArrayInputStream(text.toByteArray()), -5))
        assertEquals(text, StreamUtils.readText(ByteArrayInputStream(text.toByteArray(Charsets.UTF_16)), 2, "UTF-16"))
        // At 20,000 bytes the input exceeds any small starting buffer, so growth and multi-chunk
        // reads are exercised; it.toByte() wraps every 256 values.
        val bytes = ByteArray(20_000) { it.toByte() }
        assertArrayEquals(bytes, StreamUtils.readBytes(ByteArrayInputStream(bytes), 0))
        val out = ByteArrayOutputStream()
        // With a null buffer, copyTo must supply its own; the cast selects the ByteArray overload.
        StreamUtils.copyTo(ByteArrayInputStream(bytes), out, null as ByteArray?)
        assertArrayEquals(bytes, out.toByteArray())
        out.reset()
        StreamUtils.copyTo(ByteArrayInputStream(bytes), out, ByteArray(3))
        assertArrayEquals(bytes, out.toByteArray())

        // A stream whose bytes fill its array exactly hands out that array itself.
        val full = StreamUtils.ExposedBufferStream(3)
        full.write(byteArrayOf(1, 2, 3))
        assertSame(full.rawBuffer(), full.toByteArray())
        // One more byte pushes past the capacity of 3, so toByteArray then returns a separate
        // array holding all four bytes.
        full.write(4)
        assertNotSame(full.rawBuffer(), full.toByteArray())
        assertArrayEquals(byteArrayOf(1, 2, 3, 4), full.toByteArray())
    }

    @Test
    fun closeHelpersSwallowFailures() {
        var closed = false
        val failingFlush = object : OutputStream() {
            override fun write(b: Int) {}
            // Flush throws, yet close must still run, which the closed flag records.
            override fun flush() = throw IOException("flush")
            override fun close() { closed = true }
        }
        StreamUtils.flushAndClose(failingFlush)
        assertTrue(closed)
        StreamUtils.flushAndClose(null)
        // An unchecked exception from close is swallowed as well, not only IOException.
        StreamUtils.closeQuietly(Closeable { throw IllegalStateException("close") })
        StreamUtils.closeQuietly(null)
    }
}
