/*
 * Drives the NFC ID-card guide screen the way a real launch does and checks its texts, the timed
 * permission hint, and what backing out reports to the SDK callback. open calls the static start
 * method, takes the intent that call queued on the shadow application, and builds the activity
 * from it, so the page reads the same extras it would in production. The tests read the page's
 * view fields directly.
 */
package com.didi.security.diface.appeal.eid;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.view.View;

import com.didi.safety.onesdk.CollectResult;
import com.didi.safety.onesdk.OneSdkParam;
import com.didi.security.diface.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import api.ResultCode;
import core.OneSdkManager;

@RunWith(RobolectricTestRunner.class)
public class FaceNfcGuideActivityTest {

    private FaceNfcGuideActivity open(String writing) {
        Application app = RuntimeEnvironment.getApplication();
        FaceNfcGuideResult result = new FaceNfcGuideResult();
        result.writing = writing;
        // start only records an intent on the shadow application. The activity comes to life only
        // when Robolectric builds it from that intent below.
        FaceNfcGuideActivity.start(app, result);
        return Robolectric.buildActivity(FaceNfcGuideActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    @Test
    public void showsTheGuideAndReadWithNfcOffShowsTheHintForThreeSeconds() {
        FaceNfcGuideActivity page = open("Hold the card");
        assertEquals(page.getString(R.string.onesdk_face_nfc_default_page_title), page.titleView.getText().toString());
        assertEquals("Hold the card", page.contentView.getText().toString());
        // Under Robolectric NFC is off, so tapping read shows the permission layout along with a
        // dialog offering to capture instead.
        page.readIdCardButton.performClick();
        assertEquals(View.VISIBLE, page.permissionLayout.getVisibility());
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_try_capture));
        // Moves the main looper forward three seconds, which runs the delayed step that hides the
        // hint again.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, page.permissionLayout.getVisibility());
        // A null writing falls back to the page's default prompt string.
        assertEquals(page.getString(R.string.onesdk_face_nfc_please_prepare_idcard), open(null).contentView.getText().toString());
    }

    @Test
    public void backThenQuitEndsTheSessionWithAppealDenied() {
        // The param and the pending callback must be set before the page opens, so that ending the
        // session has somewhere to deliver its result into got.
        OneSdkManager.setParam(new OneSdkParam());
        CollectResult[] got = new CollectResult[1];
        OneSdkManager.setPendingCallback(r -> got[0] = r);
        FaceNfcGuideActivity page = open("x");
        page.onBackPressed();
        // The positive button is quit. The idle that follows runs the posted finish and the
        // callback.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(page.isFinishing());
        assertEquals(ResultCode.FACE_APPEAL_DENY.code, got[0].code);
    }
}
