// Stand-in for the hybrid SDK's web view: an android.webkit.WebView with the members the app's web
// chain reads (its activity, extra data, a JS invoker) and release, which destroys it.
package com.didi.onehybrid.container;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.didi.onehybrid.jsbridge.BridgeInvoker;

import java.util.HashMap;
import java.util.Map;

import ya.FusionWebView2;

public class FusionWebView extends WebView implements FusionWebView2 {

    private final Map<String, Object> extraData = new HashMap<>();

    public FusionWebView(Context context) {
        this(context, null);
    }

    public FusionWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public WebSettings getWebSettings() {
        return getSettings();
    }

    @Override
    public Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public void putExtraData(String key, Object value) {
        extraData.put(key, value);
    }

    @Override
    public Object getExtraData(String key) {
        return extraData.get(key);
    }

    @Override
    public BridgeInvoker getBridgeInvoker() {
        return script -> evaluateJavascript(script, null);
    }

    public void release() {
        extraData.clear();
        destroy();
    }
}
