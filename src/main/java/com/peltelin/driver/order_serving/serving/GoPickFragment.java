package com.peltelin.driver.order_serving.serving;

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
 * The serving card of the current order: its id and status, and the button to the next state.
 */
public class GoPickFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hh_serving_go_pick, container, false);
        NOrderInfo order = OrderCache.getInstance().getCurrentOrder();
        TextView text = view.findViewById(R.id.serving_order);
        text.setText(order == null ? getString(R.string.hh_serving_no_order)
                : getString(R.string.hh_serving_order, order.mOrderId, order.mStatus));
        // The bottom button moves the serving flow on.
        view.findViewById(R.id.serving_next).setOnClickListener(
                v -> BroadcastUtil.sendBroadcast("action_order_bottom_click"));
        return view;
    }
}
