// Stand-in for the one-key report SDK's log: writes the line to android.util.Log.
package com.didi.sdk.keyreport.tools;

import android.util.Log;

public class ReportLog {
    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }
}
