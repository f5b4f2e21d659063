package com.peltelin.driver.order_serving.carpool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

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

import java.util.function.BooleanSupplier;

import backend.LocalBackend;

/** The serving page serves a carpool travel in the order of the backend's route plan. */
@RunWith(RobolectricTestRunner.class)
public class CarpoolServingTest {

    private static NOrderInfo order(String oid) {
        NOrderInfo order = new NOrderInfo();
        order.mOrderId = oid;
        order.mStatus = 1;
        order.mTravelId = "t1";
        OrderCache.getInstance().updateOrder(order);
        return order;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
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
        assertTrue(ServingUtil.isServing());
        await(() -> OrderCache.getInstance().getCurrentOrder() == first);

        page.get().findViewById(R.id.serving_next).performClick();
        await(() -> first.mStatus == 2);
        assertEquals("c1", OrderCache.getInstance().getCurrentOrder().mOrderId);

        // Waiting -> sending off -> done: c1 leaves the travel and the plan's next order, c2, is
        // picked up; c3 is kept, also when "Next" is pressed again before the plan answers.
        page.get().findViewById(R.id.serving_next).performClick();
        await(() -> first.mStatus == 4);
        page.get().findViewById(R.id.serving_next).performClick();
        page.get().findViewById(R.id.serving_next).performClick();
        await(() -> !OrderCache.getInstance().hasOrder("c1") && OrderCache.getInstance().getCurrentOrder() == second);
        page.get().findViewById(R.id.serving_next).performClick();
        await(() -> second.mStatus == 2);
        assertEquals(1, third.mStatus);
        assertEquals(2, OrderCache.getInstance().countOrders("t1"));
        // The serving card shows the order served and its status.
        ShadowLooper.idleMainLooper();
        assertEquals(page.get().getString(R.string.hh_serving_order, "c2", 2),
                ((TextView) page.get().findViewById(R.id.serving_order)).getText().toString());
        page.destroy();
    }
}
