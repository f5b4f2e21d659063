/*
 * Checks turning serving on and off and the stored state that goes with it, plus the order-status
 * error path. startServing must mark serving on, set the daemon flag and the charging order in the
 * serving preferences, and start a recover-report timer. stopServingIfNoOrder clears all of this,
 * but only once no cached order is being served. The error handler shows the server message for a
 * known order, drops that order from serving, and broadcasts its id only after the dialog is
 * confirmed.
 */
package com.peltelin.driver.order_serving.serving.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.other.recoverreport.RecoverReportCache;
import com.peltelin.driver.other.recoverreport.RecoverReportManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/** Serving on and off, its stored state and the recover-report timer it starts; the order-error dialog. */
@RunWith(RobolectricTestRunner.class)
public class ServingUtilTest {

    /**
     * Adds an order with status 1 to the shared cache and returns it.
     */
    private static NOrderInfo order(String oid) {
        NOrderInfo order = new NOrderInfo();
        order.mOrderId = oid;
        order.mStatus = 1;
        OrderCache.getInstance().updateOrder(order);
        return order;
    }

    /**
     * Runs both before and after each test, so orders left by other tests and by this one are
     * removed.
     */
    @Before
    @After
    public void clear() {
        for (NOrderInfo o : OrderCache.getInstance().getOrders()) {
            OrderCache.getInstance().removeOrder(o.mOrderId, false);
        }
    }

    @Test
    public void startAndStopServing() throws Exception {
        // The timer starts once per process; an earlier test's start must not hide this one.
        Field started = RecoverReportManager.class.getDeclaredField("_initFlag");
        // The private field is reached by reflection on the singleton and reset to false, so
        // startServing starts the timer again.
        started.setAccessible(true);
        ((AtomicBoolean) started.get(RecoverReportManager.INSTANCE)).set(false);
        ServingUtil.startServing(order("s1"));
        assertTrue(ServingUtil.isServing());
        ServingPreference preference = ServingPreference.getInstance();
        assertTrue(preference.getBoolean(ServingPreference.DAEMON_SERVICE, false));
        assertEquals("s1", preference.getChargingOid());
        // The recover-report timer saves the time in seconds at once.
        for (int i = 0; i < 200 && RecoverReportCache.INSTANCE.getTimestamp() == 0; i++) {
            Thread.sleep(10);
        }
        // The current time in ms divided by 1000 gives seconds; the delta of 2 covers the polling
        // delay and rounding.
        assertEquals(System.currentTimeMillis() / 1000, RecoverReportCache.INSTANCE.getTimestamp(), 2);

        // A served order keeps serving on; once it is no longer served, serving stops.
        ServingUtil.stopServingIfNoOrder();
        // The first stop call keeps serving on, because s1 is still a served order.
        assertTrue(ServingUtil.isServing());
        // Only after s1 is marked as not served does the second call stop serving.
        OrderCache.getInstance().updateServingState("s1", false);
        ServingUtil.stopServingIfNoOrder();
        assertFalse(ServingUtil.isServing());
        assertNull(preference.getChargingOid());
        // The default here is true, so a false result means the flag was stored as false, not
        // merely removed.
        assertFalse(preference.getBoolean(ServingPreference.DAEMON_SERVICE, true));
    }

    @Test
    public void orderStatusErrorShowsTheMessageThenTellsThePages() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> errors = new ArrayList<>();
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                errors.add(intent.getStringExtra("params_oid"));
            }
        }, new IntentFilter("action_order_status_error"));
        BaseNetResponse response = new BaseNetResponse();
        response.errmsg = "Order closed";

        ServingUtil.handleOrderStatusError(activity, response, "unknown");
        // An order id that is not in the cache shows no dialog.
        assertNull(ShadowDialog.getLatestDialog());

        order("s1");
        ServingUtil.handleOrderStatusError(activity, response, "s1");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Order closed", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Before any button is pressed, the order is already no longer the serving order and
        // nothing has been broadcast.
        assertNull(OrderCache.getInstance().getServingOrder());
        assertTrue(errors.isEmpty());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The positive button sends the error broadcast with the order id in params_oid, once.
        assertEquals(List.of("s1"), errors);
    }
}
