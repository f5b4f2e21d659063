/*
 * Checks that starting the location report service begins periodic uploads of the collected info
 * and that each upload reflects the current duty state. A LocalBackend route queues every upload
 * body. The test goes on duty, starts the service and waits for the first body. It then goes off
 * duty and advances the main looper three seconds to get the next body. The manager's timer is
 * cancelled in finally, so its uploads stop when the test ends.
 */
package com.didi.sdk.business.core.locationreport;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService;
import com.didi.sdk.business.core.locationreport.api.LocationReportBusinessService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import backend.LocalBackend;

@RunWith(RobolectricTestRunner.class)
public class CollectLocationInfoManagerTest {

    /**
     * Waits up to 5 seconds for the next queued upload. It fails unless one arrives carrying the
     * collect-info action.
     */
    private static String next(BlockingQueue<String> bodies) throws InterruptedException {
        String body = bodies.poll(5, TimeUnit.SECONDS);
        assertNotNull(body);
        assertTrue(body, body.contains("\"action\":\"HH_ACTION_UPLOAD_COLLECT_INFO\""));
        return body;
    }

    @Test
    public void reportServiceStartsThreeSecondUploadsOfTheCollectedInfo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BlockingQueue<String> bodies = new LinkedBlockingQueue<>();
        LocalBackend.start().pointAppAt(app).route("location/upload", call -> {
            bodies.add(call.body);
            return LocalBackend.ok(null);
        });
        OnlineStateBusinessService.getInstance().startOff();
        CollectLocationInfoManager manager = CollectLocationInfoManager.getInstance();
        try {
            // What ServingUtil.startServing calls ("start the coordinate upload").
            LocationReportBusinessService.getInstance().start();
            // Runs the start work posted to the main looper so that the first upload is sent.
            shadowOf(Looper.getMainLooper()).idle();
            String body = next(bodies);
            // On duty, no order, no service: idle (2) and on (9999).
            assertTrue(body, body.contains("\"bizStatus\":2") && body.contains("\"state\":9999"));
            // lastUploadTime may be set after the body has arrived, so it is polled every 100 ms
            // for up to 5 seconds.
            for (int i = 0; i < 50 && manager.lastUploadTime == 0; i++) {
                Thread.sleep(100);
            }
            assertTrue(manager.lastUploadTime > 0);

            OnlineStateBusinessService.getInstance().endOff(null);
            // Advancing the clock three seconds fires the next upload. That upload now reports off
            // duty, as bizStatus 1 and state 10000.
            shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
            body = next(bodies);
            assertTrue(body, body.contains("\"bizStatus\":1") && body.contains("\"state\":10000"));
        } finally {
            manager.timer.cancel();
        }
    }
}
