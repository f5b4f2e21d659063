/*
 * Covers small helpers: the CodeUtils membership tests over codes 0 to 9, and a CountDownTimer
 * driven by the paused main looper. It also covers FragmentUtils.closeFragment with and without
 * saved state, and SafeLog, which writes nothing under its own tag but sends exceptions to
 * ExceptionReporter.
 */
package ue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import reporting.ExceptionReporter;

@RunWith(RobolectricTestRunner.class)
public class UeUtilsTest {

    @Test
    public void codeSets() {
        for (int code = 0; code <= 9; code++) {
            // Active codes are 1 to 8 without 5; e.g. 5 passes isInRange1To8 and
            // isCodeThreeFiveFour but fails isActiveCode.
            assertEquals(code >= 1 && code <= 8 && code != 5, CodeUtils.isActiveCode(code));
            assertEquals(code >= 1 && code <= 8, CodeUtils.isInRange1To8(code));
            assertEquals(code == 3 || code == 4 || code == 5, CodeUtils.isCodeThreeFiveFour(code));
        }
        assertTrue(CodeUtils.isCodeEightOr88(88));
        assertFalse(CodeUtils.isCodeEightOr88(9));
    }

    @Test
    public void countDownTicksThenFinishesAndCancelStopsIt() {
        final List<String> calls = new ArrayList<>();
        CountDownTimer timer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds the time left up to whole seconds: 2000 ms gives (2000 + 999) / 1000 = 2,
                // and 1999 ms still gives 2, so a slightly late tick keeps its label.
                calls.add("tick " + (millisUntilFinished + 999) / 1000);
            }

            @Override
            public void onFinish() {
                calls.add("finish");
            }
        };
        timer.start();
        // Five seconds of looper time cover the 3000 ms run: ticks at 3, 2 and 1 seconds left,
        // then onFinish.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals("[tick 3, tick 2, tick 1, finish]", calls.toString());

        calls.clear();
        timer.start();
        // After 1500 ms only the ticks at 3 and 2 seconds left have run; cancel stops the rest,
        // onFinish included.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        timer.cancel();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals("[tick 3, tick 2]", calls.toString());
    }

    @Test
    public void closeFragmentPopsUnlessStateIsSaved() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentManager fm = controller.get().getSupportFragmentManager();
        Fragment fragment = new Fragment();
        fm.beginTransaction().add(android.R.id.content, fragment).addToBackStack(null).commit();
        fm.executePendingTransactions();
        FragmentUtils.closeFragment(fragment);
        assertEquals(0, fm.getBackStackEntryCount());
        assertFalse(fragment.isAdded());

        Fragment second = new Fragment();
        fm.beginTransaction().add(android.R.id.content, second).addToBackStack(null).commit();
        fm.executePendingTransactions();
        // Stopping the activity saves its state, and closeFragment then leaves the back stack as
        // it is instead of popping it.
        controller.pause().stop();
        FragmentUtils.closeFragment(second);
        assertEquals(1, fm.getBackStackEntryCount());
    }

    @Test
    public void safeLogPrintsNothingAndReportsExceptions() {
        // Clears earlier logs so the emptiness check sees only this test's calls.
        ShadowLog.clear();
        SafeLog.debug("quiet");
        SafeLog.logErrorWithCause("quiet", new IllegalStateException());
        assertTrue(ShadowLog.getLogsForTag(SafeLog.TAG).isEmpty());
        IllegalStateException e = new IllegalStateException("boom");
        SafeLog.logException(e);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(ExceptionReporter.TAG);
        assertEquals(1, logs.size());
        assertEquals(Log.ERROR, logs.get(0).type);
        assertEquals(e, logs.get(0).throwable);
    }
}
