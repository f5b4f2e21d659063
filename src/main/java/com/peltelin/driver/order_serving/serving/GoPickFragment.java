/*
 * Shows the current order from OrderCache as text. It refreshes that text whenever
 * "action_order_status_changed" arrives, which BaseState sends on entering each state. The bottom
 * button sends "action_order_bottom_click" to whatever drives the flow. The receiver is registered
 * in onCreateView and unregistered in onDestroyView, so it is held only while the view exists.
 */
package com.peltelin.driver.order_serving.serving;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.didi.sdk.foundation.tools.BroadcastUtil;
import com.peltelin.driver.R;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;

/**
 * The serving card of the current order: its id and status, shown again each time a state is
 * entered, and the button to the next state.
 */
public class GoPickFragment extends Fragment {

    /**
     * Bound in onCreateView before the first showOrder call; showOrder writes to it on every
     * refresh.
     */
    private TextView text;

    /**
     * Kept as one field instance so that the same object that was registered is later
     * unregistered.
     */
    private final BroadcastReceiver statusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showOrder();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hh_serving_go_pick, container, false);
        text = view.findViewById(R.id.serving_order);
        // Fills the text right away, since a broadcast only arrives on the next state change.
        showOrder();
        BroadcastUtil.registerReceiver(statusReceiver, "action_order_status_changed");
        // The bottom button moves the serving flow on.
        view.findViewById(R.id.serving_next).setOnClickListener(
                v -> BroadcastUtil.sendBroadcast("action_order_bottom_click"));
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unregistered before the view goes, so a late broadcast does not write to a detached
        // TextView.
        BroadcastUtil.unregisterReceiver(statusReceiver);
        super.onDestroyView();
    }

    private void showOrder() {
        NOrderInfo order = OrderCache.getInstance().getCurrentOrder();
        // With no current order, for instance after the last one was removed, the no-order string
        // is shown instead of an id and status.
        text.setText(order == null ? getString(R.string.hh_serving_no_order)
                : getString(R.string.hh_serving_order, order.mOrderId, order.mStatus));
    }
}
