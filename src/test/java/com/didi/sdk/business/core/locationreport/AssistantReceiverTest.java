/*
 * Checks the periodic location upload alarm: how it is scheduled, the receiver it resolves to, one
 * upload, cancelling, and the time-slot rule. The first test schedules the alarm, follows its
 * saved intent to the registered receiver, and points the upload host at a JDK HttpServer on a
 * free loopback port. It calls onReceive directly, then cancels the alarm. The second test checks
 * getTimeSlot against offsets from the current hour.
 */
package com.didi.sdk.business.core.locationreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.didi.sdk.business.api.AppContextProvider;
import com.didi.sdk.business.api.HostConfig;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AssistantReceiverTest {

    /**
     * Registers Robolectric's application with AppContextProvider before any code under test asks
     * for it. Each test starts by calling this.
     */
    private static Application app() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextProvider.getInstance().setApplication(app);
        return app;
    }

    @Test
    public void alarmBroadcastReachesTheReceiverWhichUploadsToTheServer() throws Exception {
        Application app = app();
        AssistantReceiver.scheduleAlarm();
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE))
                .getNextScheduledAlarm();
        // The alarm must repeat at INTERVAL_MS, and its saved intent must resolve to
        // AssistantReceiver by class name, which proves the receiver is registered.
        assertEquals(AssistantReceiver.INTERVAL_MS, alarm.getIntervalMs());
        Intent intent = shadowOf(alarm.operation).getSavedIntent();
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(intent, 0);
        assertEquals(AssistantReceiver.class.getName(), receivers.get(0).activityInfo.name);

        BlockingQueue<String> bodies = new ArrayBlockingQueue<>(4);
        // Port 0 lets the OS pick a free port, which is read back through getAddress().getPort().
        // The handler queues each request body and answers 200 with no body (-1).
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/location/upload", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                bodies.add(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            // commit() writes synchronously, so upload_host is stored before onReceive runs.
            app.getSharedPreferences(HostConfig.PREFS, Context.MODE_PRIVATE).edit()
                    .putString("upload_host", "http://127.0.0.1:" + server.getAddress().getPort()).commit();
            new AssistantReceiver().onReceive(app, intent);
            // The body is awaited for up to 5 seconds. A null result means no request reached the
            // server.
            String body = bodies.poll(5, TimeUnit.SECONDS);
            assertNotNull(body);
            assertTrue(body, body.contains("\"action\":\"HH_ACTION_UPLOAD_COLLECT_INFO\""));
            assertTrue(body, body.contains("\"force\":false"));
            assertEquals(1, AssistantReceiver.uploadCount);
        } finally {
            server.stop(0);
        }

        AssistantReceiver.cancelAlarm();
        assertNull(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
    }

    @Test
    public void timeSlotFollowsTheHourAroundTheNight() {
        // Every argument is an offset from the current hour, so the test holds at any time of day.
        // At hour 10, for example, the calls are (11, 30) → 0, (10, 30) → 1, (4, 11) → 2 and (4,
        // 10) → 3.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        assertEquals(0, AssistantReceiver.getTimeSlot(hour + 1, 30));
        assertEquals(1, AssistantReceiver.getTimeSlot(hour, 30));
        assertEquals(2, AssistantReceiver.getTimeSlot(hour - 6, hour + 1));
        assertEquals(3, AssistantReceiver.getTimeSlot(hour - 6, hour));
    }
}
