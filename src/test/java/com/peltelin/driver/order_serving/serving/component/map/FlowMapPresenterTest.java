/*
 * Builds the trip map presenter over a real view for one order in the shared order cache. It walks
 * the order through pickup, waiting and sending off by changing its status and sending the local
 * broadcasts the presenter listens for. Markers are found by their tag. Each broadcast is followed
 * by draining the main looper, so the presenter has handled it before the checks. A toggle in
 * shared preferences sets the arrival-reminder limits used in the last stage, and tearDown removes
 * the order because the cache is shared between tests.
 */
package com.peltelin.driver.order_serving.serving.component.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.common.map.model.Marker;
import com.peltelin.driver.order_serving.serving.component.map.presenter.FlowMapPresenter;
import com.peltelin.driver.order_serving.serving.component.map.view.FlowMapView;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.model.OrderLateControl;
import com.peltelin.driver.order_serving.serving.model.StopoverPoint;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;


import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The trip map draws the current order's route per status and follows its broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class FlowMapPresenterTest {

    /**
     * Kept in a field so that marker() can read the markers from its map.
     */
    private FlowMapView view;

    /**
     * Linear search over the map's markers by tag; returns null when none matches.
     */
    private Marker marker(String tag) {
        for (Marker m : view.map.getMarkers()) {
            if (m.getTag().equals(tag)) {
                return m;
            }
        }
        return null;
    }

    /**
     * LocalBroadcastManager delivers through the main looper, so idling right after sending makes
     * delivery finish before the call returns.
     */
    private static void send(Context context, Intent intent) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        ShadowLooper.idleMainLooper();
    }

    @After
    public void tearDown() {
        OrderCache.getInstance().removeOrder("m1", false);
    }

    @Test
    public void routeFollowsTheOrder() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The reminder is allowed with distance 300 and eta 60. Later, the distance updates 500
        // and then 200 cross the distance limit, and an eta of 30 is under 60.
        activity.getSharedPreferences("apollo_toggles", Context.MODE_PRIVATE).edit().putString(
                "arrival_end_remind_control", "{\"allow\":true,\"params\":{\"distance\":300,\"eta\":60}}").commit();
        NOrderInfo order = new NOrderInfo();
        order.mOrderId = "m1";
        order.mStatus = 1;
        order.mFromLat = 30.1;
        order.mToLat = 30.2;
        StopoverPoint stop = new StopoverPoint();
        stop.status = 0;
        stop.lat = 30.15;
        stop.stopId = "s1";
        // One pending stopover, status 0, at latitude 30.15, between the departure at 30.1 and the
        // destination at 30.2.
        order.stopoverPoints = List.of(stop);
        OrderCache.getInstance().updateOrder(order);

        view = new FlowMapView(activity);
        FlowMapPresenter presenter = new FlowMapPresenter(activity);
        presenter.setView(view);
        // onCreate runs before refreshRoute, which draws the first route for status 1.
        presenter.onCreate(null);
        presenter.refreshRoute();
        // Picking up: a driven route from the departure to the destination by the stopover.
        assertTrue(presenter.getMapRouter().isNavigating());
        assertEquals(30.2, marker("end").getPosition().latitude, 1e-9);
        assertEquals(30.15, marker("pass").getPosition().latitude, 1e-9);

        // Waiting: the route is redrawn undriven and the wait bubble shows 1 s later.
        order.mStatus = 2;
        // These are the numbers behind the wait bubble: arrival at 100 and now 160 give 60 s
        // waited, and the late time 400 minus the arrival 100 gives the 300 s limit.
        order.lateControl = new OrderLateControl();
        order.lateControl.dArrivedTime = 100;
        order.lateControl.currentTime = 160;
        order.lateControl.pLateTime = 400;
        order.lateControl.psgNoLateText = new OrderLateControl.Hint();
        order.lateControl.psgNoLateText.timeHint = "on time";
        send(activity, new Intent("action_order_status_changed"));
        assertFalse(presenter.getMapRouter().isNavigating());
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        // After the 1 s idle the count reads 61 s, followed by the on-time hint on its own line.
        assertEquals("Waiting time 61s / 300s\non time", presenter.waitBubble.getText());

        // The passenger's new destination moves the end point.
        send(activity, new Intent("action_destination_modified_by_passenger").putExtra("data",
                "{\"isAccept\":true,\"toLat\":31.0,\"toLng\":120.0}"));
        assertEquals(31.0, marker("end").getPosition().latitude, 1e-9);

        // Sending off: near the destination the arrival reminder goes out once.
        order.mStatus = 4;
        // Redraws the route for the sending-off status.
        send(activity, new Intent("action_refresh_route_point_map"));
        List<String> reminders = new ArrayList<>();
        // Registered only after the refresh, so it counts only the reminders caused by the updates
        // below.
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                reminders.add(intent.getAction());
            }
        }, new IntentFilter("action_arrival_destination_remind"));
        presenter.sendoffContract.onDistanceUpdate(500);
        presenter.sendoffContract.onDistanceUpdate(200);
        presenter.sendoffContract.onEtaEdaUpdate(30, 200);
        ShadowLooper.idleMainLooper();
        // Both limits are met by the 200 update and by the eta of 30, yet exactly one reminder
        // must go out.
        assertEquals(1, reminders.size());

        presenter.onDestroy();
        // Destroying the presenter drops its wait bubble reference.
        assertFalse(presenter.waitBubble != null);
    }
}
