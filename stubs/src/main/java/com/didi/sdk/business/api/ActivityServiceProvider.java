// Stand-in for the business API's activity service: the top live activity.
package com.didi.sdk.business.api;

import android.app.Activity;

public class ActivityServiceProvider {

    private static final ActivityServiceProvider INSTANCE = new ActivityServiceProvider();

    public static ActivityServiceProvider getInstance() {
        return INSTANCE;
    }

    public Activity getTopActivity() {
        return ActivityStack.top(Activity.class);
    }
}
