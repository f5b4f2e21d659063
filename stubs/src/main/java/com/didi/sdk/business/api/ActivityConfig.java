// Stand-in for the business API's activity configuration: the host's launcher activity (as its
// manifest declares it) and that activity's live instance.
package com.didi.sdk.business.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

public class ActivityConfig {

    private static final ActivityConfig INSTANCE = new ActivityConfig();

    public static ActivityConfig instance() {
        return INSTANCE;
    }

    public Class<? extends Activity> launcherClass() {
        Context context = AppContextProvider.getInstance().getAppContext();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        try {
            return Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The app has one entry page, so the inner launcher is the launcher. */
    public Class<? extends Activity> innerLauncherClass() {
        return launcherClass();
    }

    /** The live launcher activity, if it is a FragmentActivity. */
    public FragmentActivity hostActivity() {
        Activity host = ActivityStack.top(launcherClass());
        return host instanceof FragmentActivity ? (FragmentActivity) host : null;
    }
}
