/*
 * Formats epoch milliseconds with one SimpleDateFormat and caches the last input with its text, so
 * a repeated timestamp skips formatting. format holds the object's lock because SimpleDateFormat
 * keeps internal state and the two cache fields must change together.
 */
package zr;

import androidx.annotation.RestrictTo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 时间格式化 SimpleDateFormat 的封装
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class TimeFormatter {

    public long lastMillis = -1L;
    public String cachedValue = null;
    public final SimpleDateFormat formatter;

    public TimeFormatter(String pattern) {
        this(pattern, Locale.getDefault());
    }

    public TimeFormatter(String pattern, Locale locale) {
        formatter = new SimpleDateFormat(pattern, locale);
    }

    public void setTimeZone(TimeZone timeZone) {
        formatter.setTimeZone(timeZone);
    }

    public final String format(long mills) {
        synchronized (this) {
            // Example: format(1000) twice formats once; a following format(2000) replaces both
            // cache fields.
            if (mills != lastMillis) {
                lastMillis = mills;
                cachedValue = formatter.format(new Date(mills));
            }
            return cachedValue;
        }
    }
}
