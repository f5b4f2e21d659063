// Stand-in for the business API's app holder: the host Application and its current activity.
package com.didi.sdk.business.api;

import android.app.Application;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

public class AppHolder {

    private static final AppHolder INSTANCE = new AppHolder();

    public static AppHolder instance() {
        return INSTANCE;
    }

    public Context getAppContext() {
        return AppContextProvider.getInstance().getAppContext();
    }

    public Application getApp() {
        return AppContextProvider.getInstance().getApplication();
    }

    public FragmentActivity currentActivity() {
        return ActivityStack.top(FragmentActivity.class);
    }
}
