/*
 * Checks the static main-thread handler wrapper, with time advanced on the shadow main looper,
 * including what its calls do when the handler field is null.
 */
package com.peltelin.driver.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Handler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class UiHandlerTest {

    @Test
    public void repostKeepsOnePendingRunFromTheLastCall() {
        AtomicInteger runs = new AtomicInteger();
        Runnable r = runs::incrementAndGet;
        assertTrue(UiHandler.post(r));
        ShadowLooper.idleMainLooper();
        assertEquals(1, runs.get());

        // Reposting replaces the pending run. The first is due at 1000 ms, and the repost at 500
        // ms moves it to 1500 ms. So at 1100 ms nothing new has run, and at 1500 ms it runs once.
        UiHandler.repost(r, 1000);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        UiHandler.repost(r, 1000);
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertEquals(1, runs.get());
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertEquals(2, runs.get());

        UiHandler.postDelayed(r, 100);
        // Removing the callback before its 100 ms delay means it never runs.
        UiHandler.removeCallbacks(r);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(2, runs.get());

        Handler handler = UiHandler.getHandler();
        // With no handler, post and repost return false and removeCallbacks does nothing; the
        // finally block puts the handler back for later tests.
        UiHandler.handler = null;
        try {
            assertFalse(UiHandler.post(r));
            assertFalse(UiHandler.repost(r, 1));
            UiHandler.removeCallbacks(r);
        } finally {
            UiHandler.handler = handler;
        }
    }
}
