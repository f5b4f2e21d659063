/*
 * Supplies the net SDK's settings from the application context: the debug flag from the manifest's
 * debuggable bit, the package name as tag, tips shown as short toasts, and a host list of at most
 * one entry taken from HostConfig.
 */
package com.peltelin.driver.app;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.didi.sdk.business.api.HostConfig;
import com.didi.sdk.foundation.net.NetInitCallBack;

import java.util.Collections;
import java.util.List;

/**
 * What the app hands the net SDK at start: its context, debug flag, tag, tips and the backend host
 * (the host_config setting "api_host").
 */
public class NetInitCallBackImpl implements NetInitCallBack {

    private final Context context;

    public NetInitCallBackImpl(Context context) {
        // Only the application context is kept, so the callback never holds on to an activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public Context getAppContext() {
        return context;
    }

    @Override
    public boolean isDebuggable() {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    @Override
    public String getNetTag() {
        return context.getPackageName();
    }

    @Override
    public void setTipsMsg(String tipsMsg) {
        // Posted to the main looper so the toast shows whatever thread the SDK calls from.
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, tipsMsg, Toast.LENGTH_SHORT).show());
    }

    @Override
    public List<String> getHostList() {
        String host = HostConfig.getInstance().getApiHost();
        // An empty host yields an empty list; any other host yields a one-item list.
        return host.isEmpty() ? Collections.emptyList() : Collections.singletonList(host);
    }
}
