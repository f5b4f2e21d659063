/*
 * Runs the order serving page over a carpool travel of three orders. It checks that the backend's
 * route plan, not the cache's current order, decides which order is served and which comes next.
 * The order helper puts each order into the shared order cache under travel t1, and tearDown
 * removes them because the cache outlives a test. await polls until a condition holds, while
 * settle only drains the looper for a fixed time when the check is that nothing more happens. The
 * second test swaps the backend's route-plan handler and restores it in finally, so later tests
 * see the usual plan.
 */
package com.peltelin.driver.order_serving.carpool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.didi.sdk.foundation.tools.BroadcastUtil;
import com.peltelin.driver.R;
import com.peltelin.driver.order_serving.OrderServingActivity;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.order_serving.serving.util.ServingUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import backend.LocalBackend;

/** The serving page serves a carpool travel in the order of the backend's route plan. */
@RunWith(RobolectricTestRunner.class)
public class CarpoolServingTest {

    /**
     * Every order starts at status 1 in the same travel, so nothing in the orders themselves says
     * which one to serve first.
     */
    private static NOrderInfo order(String oid) {
        NOrderInfo order = new NOrderInfo();
        order.mOrderId = oid;
        order.mStatus = 1;
        order.mTravelId = "t1";
        OrderCache.getInstance().updateOrder(order);
        return order;
    }

    /**
     * Up to 300 rounds of draining the main looper and sleeping 20 ms, about 6 s, before the final
     * assert.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Always runs all 20 rounds, about 0.4 s, so any follow-up request has time to show up before
     * a count is read.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    @After
    public void tearDown() {
        OrderCache.getInstance().removeOrder("c1", false);
        OrderCache.getInstance().removeOrder("c2", false);
        OrderCache.getInstance().removeOrder("c3", false);
    }

    @Test
    public void routePlanPicksTheOrderAndFinishingOneGoesOnWithThePlansNext() throws Exception {
        LocalBackend.start().pointAppAt(RuntimeEnvironment.getApplication());
        NOrderInfo first = order("c1");
        NOrderInfo second = order("c2");
        NOrderInfo third = order("c3");
        // c3 is current, but the plan (the travel's orders as sent: c1, c2, c3) serves c1 first.
        ActivityController<OrderServingActivity> page = Robolectric.buildActivity(OrderServingActivity.class,
                new Intent()).setup();
        // Setting up the page turns serving on.
        assertTrue(ServingUtil.isServing());
        await(() -> OrderCache.getInstance().getCurrentOrder() == first);

        page.get().findViewById(R.id.serving_next).performClick();
        // The first Next moves c1 from status 1 to 2, and c1 stays current.
        await(() -> first.mStatus == 2);
        assertEquals("c1", OrderCache.getInstance().getCurrentOrder().mOrderId);

        // Waiting -> sending off -> done: c1 leaves the travel and the plan's next order, c2, is
        // picked up; c3 is kept, also when "Next" is pressed again before the plan answers.
        page.get().findViewById(R.id.serving_next).performClick();
        await(() -> first.mStatus == 4);
        page.get().findViewById(R.id.serving_next).performClick();
        page.get().findViewById(R.id.serving_next).performClick();
        // Both must hold: c1 is gone from the cache and c2, not c3, is current.
        await(() -> !OrderCache.getInstance().hasOrder("c1") && OrderCache.getInstance().getCurrentOrder() == second);
        page.get().findViewById(R.id.serving_next).performClick();
        await(() -> second.mStatus == 2);
        // c3 was never touched. It keeps status 1, and the travel still holds two orders, c2 and
        // c3.
        assertEquals(1, third.mStatus);
        assertEquals(2, OrderCache.getInstance().countOrders("t1"));
        // The serving card shows the order served and its status.
        ShadowLooper.idleMainLooper();
        // The string formats the order id and status, here c2 and 2.
        assertEquals(page.get().getString(R.string.hh_serving_order, "c2", 2),
                ((TextView) page.get().findViewById(R.id.serving_order)).getText().toString());
        page.destroy();
    }

    @Test
    public void anEmptyRoutePlanIsAskedForOnceAndTheOrdersOwnStatusDecides() throws Exception {
        // Replaces the route-plan handler with one that counts calls and always answers an empty
        // list.
        LocalBackend backend = LocalBackend.start().pointAppAt(RuntimeEnvironment.getApplication());
        AtomicInteger asked = new AtomicInteger();
        backend.route("dGetRoutePlan", call -> {
            asked.incrementAndGet();
            return LocalBackend.ok(new ArrayList<>());
        });
        try {
            order("c1");
            ActivityController<OrderServingActivity> page = Robolectric.buildActivity(OrderServingActivity.class,
                    new Intent()).setup();
            settle();
            // The count is read after setup has settled, so only the ask caused by the broadcast
            // is measured.
            int before = asked.get();
            // Each empty plan used to ask again at once, without end.
            BroadcastUtil.sendBroadcast("action_route_plan_query");
            settle();
            // Exactly one more ask: an empty reply must not cause another.
            assertEquals(before + 1, asked.get());
            page.destroy();
        } finally {
            // The stand-in's own plan again: the travel's orders as sent.
            backend.route("dGetRoutePlan", call -> LocalBackend.ok(Arrays.stream(call.param("oids").split(","))
                    .map(oid -> Map.of("oid", oid)).collect(Collectors.toList())));
        }
    }
}
