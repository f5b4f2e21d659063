/*
 * Finds a MIME type from a URL's file extension, and also turns strings into MD5 hex keys.
 */
package hybrid.util

import android.webkit.MimeTypeMap
import java.security.MessageDigest

/**
 * Mime type of a URL, from the extension of its path.
 */
object UrlUtil {
    @JvmStatic
    fun getMimeType(url: String): String? {
        val extension = MimeTypeMap.getFileExtensionFromUrl(url)?.lowercase()
        // An empty extension returns null; lower-casing makes "a.PNG" match image/png.
        if (extension.isNullOrEmpty()) return null
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
    }
}

fun String.getMimeType(): String? = UrlUtil.getMimeType(this)

/** Lower-case hex MD5 of the string's UTF-8 bytes. */
fun String.md5Key(): String? = runCatching {
    // Two hex digits per byte give a 32-character key; a failed digest yields null.
    MessageDigest.getInstance("MD5").digest(toByteArray(Charsets.UTF_8))
        .joinToString("") { "%02x".format(it) }
}.getOrNull()
