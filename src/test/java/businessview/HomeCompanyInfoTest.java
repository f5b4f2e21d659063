/*
 * Checks that HomeCompanyInfo dismisses itself after the timeout given to showWithTimeout, and
 * shows the default loading tip unless given a message. It also checks that dismissing cancels a
 * pending timeout, so a later show is not cut short. Robolectric's paused main looper lets the
 * test advance time exactly.
 */
package businessview;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.peltelin.driver.R;

import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeCompanyInfoTest {

    @Test
    public void timedShowDismissesItselfAndManualDismissCancelsTheTimer() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HomeCompanyInfo service = HomeCompanyInfo.create(activity, null, true, true, null);
        service.showWithTimeout(1000);
        assertTrue(service.isShowing());
        TextView msg = service.getInstance().findViewById(R.id.tv_msg);
        Assert.assertEquals(activity.getString(com.didi.sdk.tools.widgets.R.string.kf_default_loading_tips), msg.getText().toString());
        // 1001 ms is one past the 1000 ms timeout, so the delayed dismiss has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1001));
        assertFalse(service.isShowing());

        service.showWithMessage("Saving");
        Assert.assertEquals("Saving", msg.getText().toString());
        service.showWithTimeout(500);
        service.dismiss();
        service.show();
        // 600 ms passes the 500 ms timer set before dismiss; still showing proves dismiss removed
        // that timer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(service.isShowing());
    }
}
