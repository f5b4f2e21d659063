/*
 * Checks that app start has already set the SafetyGod statics (style, camera tips text and an
 * empty order id). It also checks that the open-URL callback starts an ACTION_VIEW activity for
 * the given URI.
 */
package safety;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.peltelin.driver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import safetysdk.SafetyGod;

@RunWith(RobolectricTestRunner.class)
public class SafetyGodInitHelperTest {

    @Test
    public void appStartSetsUpTheSafetySdkAndItsUrlsOpenInTheApp() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(4, SafetyGod.style);
        assertEquals(app.getString(R.string.hh_camera_permission_tips_window_content), SafetyGod.cameraTips);
        assertEquals("", SafetyGod.locationInfo.getOrderId());
        // Robolectric records the started intent instead of launching it, so the intent is read
        // back below.
        SafetyGod.callback.onOpenUrl("hhdriver://router/page");
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("hhdriver://router/page", opened.getDataString());
    }
}
