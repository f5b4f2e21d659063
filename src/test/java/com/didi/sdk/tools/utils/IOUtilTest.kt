/*
 * Exercises IOUtil's file helpers on a temporary folder. It covers recursive conditional delete,
 * writing bytes, stream copying, reading text, resolving a file path from a Uri, and opening and
 * closing streams. Failures come back as false or null instead of being thrown, and each is
 * checked next to a success.
 */
package com.didi.sdk.tools.utils

import android.net.Uri
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File

@RunWith(RobolectricTestRunner::class)
class IOUtilTest {

    @get:Rule
    val tmp = TemporaryFolder()

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun deleteIfRecursiveDeletesAcceptedFilesAndKeepsFolders() {
        val dir = tmp.newFolder("d")
        val sub = File(dir, "s").apply { mkdir() }
        val old = File(sub, "old").apply { writeText("o"); setLastModified(1_000) }
        val recent = File(dir, "new").apply { writeText("n"); setLastModified(9_000_000) }
        val seen = mutableListOf<Long>()
        // The predicate gets each file's last-modified time but is never called for folders, so
        // only the two file times are seen. The 1_000 file is deleted, while the 9_000_000 file
        // and the sub folder stay.
        IOUtil.File.deleteIfRecursive(dir) { seen += it; it < 5_000_000 }
        assertFalse(old.exists())
        assertTrue(recent.exists())
        assertTrue(sub.isDirectory)
        assertEquals(listOf(1_000L, 9_000_000L), seen.sorted())
        // A null or missing root never calls the predicate.
        IOUtil.File.deleteIfRecursive(null) { fail(); true }
        IOUtil.File.deleteIfRecursive(File(dir, "missing")) { fail(); true }
    }

    @Test
    fun copiesWritesAndReadsFilesAndGivesNullOrFalseOnFailure() {
        val f = File(tmp.root, "a.bin")
        assertTrue(IOUtil.File.copyBytesToFile(byteArrayOf(1, 2, 3), f.path))
        assertArrayEquals(byteArrayOf(1, 2, 3), f.readBytes())
        // null bytes return false and leave the existing file as it was; a missing parent
        // directory also gives false.
        assertFalse(IOUtil.File.copyBytesToFile(null, f.path))
        assertArrayEquals(byteArrayOf(1, 2, 3), f.readBytes())
        assertFalse(IOUtil.File.copyBytesToFile(byteArrayOf(1), File(tmp.root, "no/dir/x").path))
        val out = ByteArrayOutputStream()
        // copyStream returns the number of bytes copied, here all 20_000.
        assertEquals(20_000, IOUtil.copyStream(ByteArrayInputStream(ByteArray(20_000) { 7 }), out))
        assertEquals(20_000, out.size())

        IOUtil.File.writeBytes(Uri.fromFile(f), "  text \n".toByteArray())
        // readFileText trims, so "  text \n" reads back as text. The raw bytes are kept, as
        // reading a leading space from the stream below shows.
        assertEquals("text", IOUtil.readFileText(f.path))
        assertNull(IOUtil.readFileText(File(tmp.root, "missing").path))
        assertEquals(f.path, IOUtil.getPath(app, Uri.fromFile(f)))
        // A content Uri with no matching provider gives null.
        assertNull(IOUtil.getPath(app, Uri.parse("content://nobody/x")))

        val stream = IOUtil.StreamOpener.openInputStream(app, Uri.fromFile(f))!!
        assertEquals(' '.code, stream.read())
        // A normal close returns null; a missing file cannot be opened and gives null.
        assertNull(IOUtil.StreamOpener.closeStream(stream))
        assertNull(IOUtil.StreamOpener.openInputStream(app, Uri.fromFile(File(tmp.root, "missing"))))
    }
}
