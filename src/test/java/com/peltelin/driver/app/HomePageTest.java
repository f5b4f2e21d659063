/*
 * Drives the main activity against a local backend to check two things: the home page loads a
 * dispatch id and a registration flag, and the duty toggle changes state only through its confirm
 * dialogs. setUp points the app at the backend and seeds the city id and user id in shared
 * preferences before any activity is built. The expected dispatch id, dispatch_7, carries the
 * seeded city id 7. Replies from the backend arrive off the test thread, so they are polled for
 * with await rather than asserted at once.
 */
package com.peltelin.driver.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.didi.sdk.business.api.HomeServices;
import com.didi.sdk.business.core.carstatus.EndOffInterveneDialog;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService;
import com.didi.sdk.business.view.dialog.CommonDialog;
import com.peltelin.driver.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import backend.LocalBackend;

/** The home page: its data from the local backend and the going on/off duty dialogs. */
@RunWith(RobolectricTestRunner.class)
public class HomePageTest {

    private Context app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        LocalBackend.start().pointAppAt(app);
        app.getSharedPreferences("location_service", Context.MODE_PRIVATE).edit().putString("city_id", "7").commit();
        app.getSharedPreferences("driver_account", Context.MODE_PRIVATE).edit().putString("uid", "u1").commit();
    }

    /**
     * Polls up to 200 times, sleeping 20 ms and then running the main looper's queued tasks so
     * replies posted back to the main thread get handled. That allows about 4 s before the final
     * assert fails the test.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void homeLoadsTheRegistrationAndRunningDispatch() throws Exception {
        MainActivity page = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView dispatch = page.findViewById(R.id.home_dispatch);
        await(() -> dispatch.getText().toString().endsWith("dispatch_7"));
        // The registration flag is written on its own schedule, so it is awaited separately rather
        // than assumed once the dispatch text appears.
        await(() -> app.getSharedPreferences(HomeServices.PREFS, 0).getBoolean("registered", false));
        // Once both have arrived, the dispatch id must also be kept in the account preferences.
        assertEquals("dispatch_7", app.getSharedPreferences("driver_account", 0).getString("dispatch_id", null));
    }

    @Test
    public void onAndOffDutyGoThroughTheirDialogs() {
        MainActivity page = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView state = page.findViewById(R.id.home_online_state);
        assertEquals(page.getString(R.string.hh_home_offline), state.getText().toString());

        // Cancel on the start dialog must leave it showing; only confirm dismisses it.
        page.findViewById(R.id.home_online_button).performClick();
        CommonDialog startOff = (CommonDialog) ShadowDialog.getLatestDialog();
        startOff.cancelBtn.performClick();
        assertTrue(startOff.isShowing());
        startOff.confirmBtn.performClick();
        // Confirm's effects are posted to the main looper, so the looper is drained before the
        // online state and the label are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(startOff.isShowing());
        assertTrue(OnlineStateBusinessService.getInstance().isOnline());
        assertEquals(page.getString(R.string.hh_home_online), state.getText().toString());

        page.findViewById(R.id.home_online_button).performClick();
        // While online, the same button opens the end dialog instead of the start one.
        CommonDialog endOff = (CommonDialog) ShadowDialog.getLatestDialog();
        assertTrue(EndOffInterveneDialog.isShowing());
        // A second press while the end dialog shows must not open another, so the latest dialog is
        // still the same object.
        page.findViewById(R.id.home_online_button).performClick();
        assertEquals(endOff, ShadowDialog.getLatestDialog());
        // Cancelling the end dialog closes it and leaves the driver online.
        endOff.cancelBtn.performClick();
        assertFalse(EndOffInterveneDialog.isShowing());
        assertTrue(OnlineStateBusinessService.getInstance().isOnline());

        // A fresh end dialog, confirmed this time, takes the driver off duty and restores the
        // offline label.
        page.findViewById(R.id.home_online_button).performClick();
        ((CommonDialog) ShadowDialog.getLatestDialog()).confirmBtn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(OnlineStateBusinessService.getInstance().isOnline());
        assertEquals(page.getString(R.string.hh_home_offline), state.getText().toString());
    }
}
