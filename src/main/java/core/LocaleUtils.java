/*
 * Underscores become hyphens before BCP 47 parsing; a null string throws NullPointerException.
 */
package core;

import java.util.Locale;

public class LocaleUtils {

    /** "zh_CN" and "zh-CN" both give the locale zh-CN. */
    public static Locale toLocale(String locale) {
        return Locale.forLanguageTag(locale.replace('_', '-'));
    }
}
