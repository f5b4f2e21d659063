// Stand-in for the business view SDK's base activity; its static lookup gives the app's top
// live activity.
package com.didi.sdk.business.view;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.ActivityStack;

public class BaseRawActivity extends FragmentActivity {

    public static Activity getTopActivity() {
        return ActivityStack.top(Activity.class);
    }

    /** Busy while finishing. */
    public boolean isBusy() {
        return isFinishing();
    }

    /** Blocking once destroyed. */
    public boolean isBlocking() {
        return isDestroyed();
    }
}
