/*
 * Splits the query part of a URL into two strings, one of URL-decoded keys and one of URL-decoded
 * values, each written as &-separated items.
 */
package tb

import android.text.TextUtils
import java.net.URLDecoder

fun splitKeysAndValues(url: String): Array<String> {
	val array = arrayOf("", "")
	if (TextUtils.isEmpty(url)) {
		return array
	}
	val sb1 = StringBuilder("&")
	val sb2 = StringBuilder("&")
	val pos: Int = url.indexOf("?")
	// If there is no '?' or nothing follows it, both results are just "&".
	if (pos >= 0 && url.length > pos + 1) {
		val listSplit: List<String> = url.substring(pos + 1).split("&".toRegex())
		for (s in listSplit) {
			val i: Int = s.indexOf("=")
			// Parts with no '=' or nothing after it are skipped, and a part whose key or value
			// fails to decode loses only that half; for example, "?a=1&b=x%20y" gives "&a&b&" and
			// "&1&x y&".
			if (i >= 0 && s.length > i + 1) {
				runCatching {
					val key: String = URLDecoder.decode(s.substring(0, i), "UTF-8")
					if (!TextUtils.isEmpty(key)) {
						sb1.append(key).append("&")
					}
				}

				runCatching {
					val value: String = URLDecoder.decode(s.substring(i + 1), "UTF-8")
					if (!TextUtils.isEmpty(value)) {
						sb2.append(value).append("&")
					}
				}
			}
		}
	}
	array[0] = sb1.toString()
	array[1] = sb2.toString()
	return array
}
