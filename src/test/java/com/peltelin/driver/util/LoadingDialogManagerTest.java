/*
 * Checks that the loading dialog manager, a single shared instance, shows one dialog at a time. It
 * closes a timed dialog by itself after the timeout and keeps an untimed one open until dismissed.
 * Time is advanced on the shadow main looper. The manager's dialog field is read to tell which
 * dialog is current and to see it cleared when one closes.
 */
package com.peltelin.driver.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.peltelin.driver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import loading.LoadingDialog;

@RunWith(RobolectricTestRunner.class)
public class LoadingDialogManagerTest {

    @Test
    public void oneDialogAtATimeClosedAfterItsOwnTimeoutInSeconds() {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingDialogManager manager = LoadingDialogManager.getInstance();
        assertSame(manager, LoadingDialogManager.getInstance());

        // A message resource is given, so the message view is visible with that text.
        manager.show(act, false, R.string.hh_main_driver_sdk_loading, true, LoadingDialogManager.SHORT_TIMEOUT);
        LoadingDialog first = manager.dialog;
        assertTrue(first.isShowing());
        assertEquals(View.VISIBLE, first.messageView.getVisibility());
        assertEquals(act.getString(R.string.hh_main_driver_sdk_loading), first.messageView.getText().toString());
        // Ten seconds pass on the first dialog before it is replaced, so its own timeout is never
        // what closes it.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        // A second show closes the first dialog and restarts the countdown.
        manager.show(act, true, 0, true, LoadingDialogManager.SHORT_TIMEOUT);
        LoadingDialog second = manager.dialog;
        assertFalse(first.isShowing());
        // Passing 0 as the message resource hides the message view.
        assertEquals(View.GONE, second.messageView.getVisibility());
        // Fifteen seconds after the second show it is still up, and after five more it is closed.
        // So the timeout counts from the second show, and SHORT_TIMEOUT lies after 15 seconds and
        // no later than 20.
        ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);
        assertTrue(second.isShowing());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertFalse(second.isShowing());
        // Closing on timeout also clears the manager's dialog field.
        assertNull(manager.dialog);

        // Without a timeout the dialog stays until dismissed.
        manager.showWithCancel(act, true, "wait");
        LoadingDialog third = manager.dialog;
        assertEquals("wait", third.messageView.getText().toString());
        // Five minutes of looper time leave it showing, so showWithCancel sets no timeout.
        ShadowLooper.idleMainLooper(5, TimeUnit.MINUTES);
        assertTrue(third.isShowing());
        manager.dismiss();
        assertFalse(third.isShowing());
        // dismiss closes the dialog and clears the field, just as the timeout does.
        assertNull(manager.dialog);
    }
}
