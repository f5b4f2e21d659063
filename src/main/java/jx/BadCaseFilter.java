/*
 * Runs each entry over the text in list order and replaces every literal match; empty text is
 * returned untouched.
 */
package jx;

import android.text.TextUtils;

/**
 * Rewrites texts the synthesizer reads wrongly. The list holds entries "from:to" separated by ';'.
 */
public class BadCaseFilter {

    public static String filter(String badCaseList, String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        for (String entry : badCaseList.split(";")) {
            int sep = entry.indexOf(':');
            if (sep > 0) {
                // Only the first colon splits an entry, and later entries see earlier output, so
                // "a:b;b:c" turns "a" into "c".
                text = text.replace(entry.substring(0, sep), entry.substring(sep + 1));
            }
        }
        return text;
    }
}
