// Stand-in for the business API's activity stack provider: the top live activity (ActivityStack).
package com.didi.sdk.business.api;

import android.app.Activity;

public final class ActivityStackProvider {

    private static final Stack STACK = new Stack();

    private ActivityStackProvider() {
    }

    public static Stack getActivityStack() {
        return STACK;
    }

    public static class Stack {
        public Activity getTopActivity() {
            return ActivityStack.top(Activity.class);
        }
    }
}
