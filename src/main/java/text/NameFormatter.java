/*
 * Static helpers that fit place names into lines.
 */
package text;

import android.text.TextUtils;

/** Wraps a place name into lines of LINE characters, two lines at most (the rest cut with "…"). */
public final class NameFormatter {
    public static final int LINE = 6;

    private NameFormatter() {
    }

    /** Null for no name; a short name with "y" (fits one line); else the wrapped name alone. */
    public static String[] splitName(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        // Example: "ABCDEF" (6 chars) gives {"ABCDEF", "y"}; a 7-character name gives one element
        // holding the two-line text.
        return name.length() <= LINE ? new String[]{name, "y"} : new String[]{formatName(name, new int[1])};
    }

    /**
     * lineCount needs at least one slot; it receives 0, 1 or 2.
     */
    public static String formatName(String name, int[] lineCount) {
        if (TextUtils.isEmpty(name)) {
            lineCount[0] = 0;
            return "";
        }
        if (name.length() <= LINE) {
            lineCount[0] = 1;
            return name;
        }
        lineCount[0] = 2;
        String rest = name.substring(LINE);
        // Example: the 14 characters "ABCDEFGHIJKLMN" give "ABCDEF\nGHIJK…", since the 8-character
        // rest is cut to 5 characters plus the ellipsis.
        return name.substring(0, LINE) + "\n" + (rest.length() > LINE ? rest.substring(0, LINE - 1) + "…" : rest);
    }
}
