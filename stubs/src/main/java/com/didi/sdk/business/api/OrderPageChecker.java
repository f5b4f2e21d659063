// Stand-in for the business API's page checker: an activity is the order serving page when it was
// opened for the "order_serving" page of the app's scheme.
package com.didi.sdk.business.api;

import android.app.Activity;
import android.net.Uri;

public class OrderPageChecker {

    private static final OrderPageChecker INSTANCE = new OrderPageChecker();

    public static OrderPageChecker getInstance() {
        return INSTANCE;
    }

    public boolean isOrderServingPage(Activity activity) {
        Uri data = activity == null || activity.getIntent() == null ? null : activity.getIntent().getData();
        return data != null && "order_serving".equals(data.getHost());
    }
}
