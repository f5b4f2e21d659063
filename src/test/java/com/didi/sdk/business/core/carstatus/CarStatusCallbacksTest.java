/*
 * Checks three car-status callbacks. OldDialogListener opens a button's URL from an online-status
 * dialog. InterceptViewCallback broadcasts to the trip end page. EndOffCallback closes an off-duty
 * intervention. Each test builds the response data by hand and observes the effects through
 * Robolectric shadows, local broadcasts or the shared online state.
 */
package com.didi.sdk.business.core.carstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider;
import com.didi.sdk.business.view.dialog.CommonDialog;
import com.didi.sdk.foundation.tools.BroadcastUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CarStatusCallbacksTest {

    @Test
    public void oldDialogOpensTheButtonsUrlAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommonDialog dialog = new CommonDialog(activity, "t", "m", "ok", "no");
        OnlineStateBusinessServiceProvider.SetOnlineStatusResponse.SetOnlineStatusData data =
                new OnlineStateBusinessServiceProvider.SetOnlineStatusResponse.SetOnlineStatusData();
        data.left_url = "kfhxzdriver://left";
        // With right_url empty, the cancel click below closes the dialog and starts nothing, while
        // confirm starts an activity for left_url.
        data.right_url = "";
        dialog.setListener(new OldDialogListener(data, dialog, activity));
        dialog.show();
        dialog.cancelBtn.performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Shown again because the cancel click dismissed it.
        dialog.show();
        dialog.confirmBtn.performClick();
        assertEquals("kfhxzdriver://left", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void interceptButtonsTellTheTripEndPage() {
        List<String> got = new ArrayList<>();
        BroadcastUtil.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                got.add(intent.getAction());
            }
        }, "action_finish_trip_end_page", "action_finish_trip_end_page_resume_countdown");
        InterceptViewCallback callback = new InterceptViewCallback();
        // The three clicks produce exactly two broadcasts: the finish action, then the resume
        // countdown action. They are delivered when the looper idles.
        callback.onButtonClick(2, 4, null);
        callback.onButtonClick(2, 1, null);
        callback.onButtonClick(1, 1, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("action_finish_trip_end_page", "action_finish_trip_end_page_resume_countdown"), got);
    }

    @Test
    public void offDutyInterceptOfAnotherTypeOnlyCloses() {
        OnlineStateBusinessServiceProvider.SetOnlineStatusResponse.InterceptData data =
                new OnlineStateBusinessServiceProvider.SetOnlineStatusResponse.InterceptData();
        data.type = 2;
        EndOffInterveneDialog.setShowing(true);
        // startOff brings the driver online first, so the last check shows that intercept type 2
        // leaves the online state alone.
        com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService.getInstance().startOff();
        new EndOffCallback(data).onPositiveClick(null, null, null);
        // The callback still clears the dialog's shared showing flag.
        assertFalse(EndOffInterveneDialog.isShowing());
        assertTrue(com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService.getInstance().isOnline());
    }
}
