// Stand-in for the net SDK's init callback: what the host app hands the SDK at start.
package com.didi.sdk.foundation.net;

import android.content.Context;

import java.util.List;

public interface NetInitCallBack {
    Context getAppContext();

    boolean isDebuggable();

    String getNetTag();

    void setTipsMsg(String tipsMsg);

    /** The backend hosts, the first one taking the requests that name no host. */
    List<String> getHostList();
}
