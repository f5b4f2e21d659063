// Stand-in for the hybrid SDK's blank-page (white screen) check: asks the page how many elements
// its body holds and logs a page with none as white.
package com.didi.onehybrid.util;

import android.util.Log;

import com.didi.onehybrid.devmode.FusionRuntimeInfo;

import ya.FusionWebView2;

public class WhiteCheckUtil {

    private static final String TAG = "WhiteCheckUtil";

    public enum CheckScene {
        ON_PROGRESS_CHANGED
    }

    public void check(FusionWebView2 view, CheckScene scene, String url, FusionRuntimeInfo info) {
        view.evaluateJavascript("(function(){return document.body ? document.body.children.length : 0;})()",
                value -> {
                    boolean white = value == null || "0".equals(value) || "null".equals(value);
                    Log.i(TAG, scene + " " + url + (white ? " is white" : " has content"));
                });
    }
}
