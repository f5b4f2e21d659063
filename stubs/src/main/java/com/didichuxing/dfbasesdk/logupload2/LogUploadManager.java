// Stand-in for the dfbase SDK's log uploader: records are written to the log (tag "LogUploadManager"), not uploaded.
package com.didichuxing.dfbasesdk.logupload2;

import android.content.Context;
import android.util.Log;

public class LogUploadManager {

    public static final String TAG = "LogUploadManager";

    public String uid;

    public LogUploadManager(Context context) {
    }

    public void addLog(Object log) {
        Log.i(TAG, "log uid=" + uid + " " + log);
    }

    public void addLogToFile(Object log, String filename, Object callback) {
        Log.i(TAG, "log to " + filename + " uid=" + uid + " " + log);
    }

    public void uploadFile(String path) {
        Log.i(TAG, "upload file " + path);
    }

    public void flush() {
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUploadUid(String uid, boolean encrypt) {
        this.uid = uid;
    }
}
