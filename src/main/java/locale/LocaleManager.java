/*
 * One shared instance; each call reads the JVM default locale again, so a changed default shows up
 * in the next tag.
 */
package locale;

import java.util.Locale;

/** The app's language: the device's default locale. */
public final class LocaleManager {
    private static final LocaleManager INSTANCE = new LocaleManager();

    public static LocaleManager getInstance() {
        return INSTANCE;
    }

    /** A BCP 47 tag such as "en-US" or "zh-CN". */
    public String getLocaleTag() {
        return Locale.getDefault().toLanguageTag();
    }
}
