/*
 * launch packs the direction, order id and travel id into the intent and starts the page. onCreate
 * shows the order id in the layout and registers finishReceiver, which closes the page on any
 * broadcast it gets. onDestroy unregisters it, so the receiver lives only as long as the page.
 */
package com.peltelin.driver.order_serving.tripend.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.didi.sdk.business.view.BaseRawActivity;
import com.didi.sdk.foundation.tools.BroadcastUtil;
import com.peltelin.driver.R;

/**
 * The trip-end page of an order; closed by the "action_finish_trip_end_page" broadcast.
 */
public class TripEndActivity extends BaseRawActivity {

    public static final String PARAMS_DIRECTION = "params_direction";
    public static final String PARAMS_OID = "params_oid";
    public static final String PARAMS_TRAVEL_ID = "params_travel_id";

    private final BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    public static void launch(Context context, int direction, String orderId, String travelId) {
        Intent intent = new Intent(context, TripEndActivity.class)
                .putExtra(PARAMS_DIRECTION, direction)
                .putExtra(PARAMS_OID, orderId)
                .putExtra(PARAMS_TRAVEL_ID, travelId);
        // Android requires the new-task flag when an activity is started from a non-activity
        // context.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hh_serving_trip_end);
        TextView text = findViewById(R.id.trip_end_order);
        // A missing order id extra comes back null from getStringExtra and is passed into the
        // format as it is.
        text.setText(getString(R.string.hh_serving_trip_end, getIntent().getStringExtra(PARAMS_OID)));
        BroadcastUtil.registerReceiver(finishReceiver, "action_finish_trip_end_page");
    }

    @Override
    protected void onDestroy() {
        // Without this, the receiver, which holds this page, would stay registered after the page
        // is gone.
        BroadcastUtil.unregisterReceiver(finishReceiver);
        super.onDestroy();
    }
}
