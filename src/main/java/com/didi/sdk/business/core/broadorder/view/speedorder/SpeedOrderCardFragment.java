/*
 * tryShow and onCreateView share the order through BroadOrderManager's cache. tryShow stores a new
 * BroadOrder and adds the fragment, and onCreateView reads whatever order the cache holds when the
 * view is made. A recreated card therefore shows the current order on offer.
 */
package com.didi.sdk.business.core.broadorder.view.speedorder;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.core.broadorder.BroadOrderManager;
import com.didi.sdk.business.core.broadorder.api.model.BroadOrderI;
import com.didi.sdk.business.core.broadorder.model.BroadOrder;

/**
 * The card that offers a broadcast order over the current page: from, to and price.
 */
public class SpeedOrderCardFragment extends Fragment {

    public static final String TAG = "speed_order_card";

    /**
     * Shows the order that the args carry (extras oid, from_name, to_name, price) when the page may
     * show orders; the order becomes the one on offer.
     */
    public static boolean tryShow(FragmentActivity activity, Intent args) {
        // Only a missing oid refuses the card. from_name, to_name and price may be absent and stay
        // null.
        if (args == null || args.getStringExtra("oid") == null
                || !BroadOrderManager.getInstance().canShowOnActivity(activity)) {
            return false;
        }
        BroadOrder order = new BroadOrder();
        order.oid = args.getStringExtra("oid");
        order.from_name = args.getStringExtra("from_name");
        order.to_name = args.getStringExtra("to_name");
        order.price = args.getStringExtra("price");
        BroadOrderManager.getInstance().getCache().setOrder(order);
        // The card is added over the whole content area under TAG. commitNowAllowingStateLoss runs
        // the add at once, even after the activity has saved its state.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new SpeedOrderCardFragment(), TAG).commitNowAllowingStateLoss();
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView card = new TextView(inflater.getContext());
        BroadOrderI order = BroadOrderManager.getInstance().getCache().getOrder();
        if (order instanceof BroadOrder) {
            BroadOrder o = (BroadOrder) order;
            // Null fields print as "null"; for example, an order with no price shows "A → B
            // null".
            card.setText(o.from_name + " → " + o.to_name + "  " + o.price);
        }
        return card;
    }
}
