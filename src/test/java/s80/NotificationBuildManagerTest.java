/*
 * Builds a notification with a channel, tag, group and extra flag, and posts it through the
 * NotificationBuildManager singleton, first synchronously and then asynchronously. The test checks
 * what reached the NotificationManager and what the callback received. The async run reuses the
 * builder set earlier on the singleton.
 */
package s80;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class NotificationBuildManagerTest {

    @Test
    public void postsTheBuiltNotificationSyncAndAsync() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NotificationBuilders.NotificationBuilder builder = new NotificationBuilders.NotificationBuilder(app, "orders")
                .setContentTitle("New order")
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setTag("order")
                .setGroupKey("g1")
                .setExtraFlags(Notification.FLAG_INSISTENT);
        List<Object> told = new ArrayList<>();
        NotificationBuildManager.getInstance().setBuilder(builder).runSync((goBackground, b, receivers) -> {
            told.add(goBackground);
            told.add(b);
            told.add(receivers);
        });
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The posted id is the tag's hash code, so the notification is found by the tag and
        // "order".hashCode().
        Notification posted = shadowOf(manager).getNotification("order", "order".hashCode());
        assertNotNull(posted);
        assertEquals("g1", posted.getGroup());
        // The extra flags are ORed into the built notification's flags.
        assertTrue((posted.flags & Notification.FLAG_INSISTENT) != 0);
        assertEquals(true, told.get(0));
        assertSame(builder, told.get(1));
        // The receivers list holds only the app's own package.
        assertEquals(List.of(app.getPackageName()), told.get(2));

        // Cancelling first means the later count of one shows that the async run posted again.
        manager.cancelAll();
        CountDownLatch done = new CountDownLatch(1);
        NotificationBuildManager.getInstance().runAsync((goBackground, b, receivers) -> done.countDown());
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // The callback opens the latch after posting, so one notification is present once the wait
        // ends.
        assertEquals(1, shadowOf(manager).size());
    }
}
