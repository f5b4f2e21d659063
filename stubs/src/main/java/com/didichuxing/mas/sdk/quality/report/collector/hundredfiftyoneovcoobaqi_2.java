// Stand-in for the MAS quality SDK's stack collector.
package com.didichuxing.mas.sdk.quality.report.collector;

import android.os.Looper;

public final class hundredfiftyoneovcoobaqi_2 {

    private hundredfiftyoneovcoobaqi_2() {
    }

    /** The main thread's current stack as text, one frame a line, cut to at most maxLength characters. */
    public static String hundredfiftyonejieuatvd(long maxLength) {
        StringBuilder sb = new StringBuilder();
        for (StackTraceElement e : Looper.getMainLooper().getThread().getStackTrace()) {
            sb.append(e).append('\n');
        }
        return sb.length() > maxLength ? sb.substring(0, (int) maxLength) : sb.toString();
    }
}
