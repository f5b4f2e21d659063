/*
 * Checks that initOmega reads both hosts from the host_config preferences and writes them into its
 * init line under the OmegaTracker tag. Events tracked afterwards carry source_type 2.
 */
package omega;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.peltelin.driver.util.TrackEventUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import static com.peltelin.driver.util.TrackEventUtilTest.lastEvent;

@RunWith(RobolectricTestRunner.class)
public class OmegaInitTest {

    @Test
    public void initReadsHostsFromSettingsAndTagsEventsWithSourceType() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("host_config", Context.MODE_PRIVATE).edit()
                .putString("mas_host", "mas.test").putString("omega_host", "omega.test").commit();
        OmegaInit.initOmega(app);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("OmegaTracker");
        // The last OmegaTracker line is taken because initialization is the most recent logging
        // under that tag.
        String init = logs.get(logs.size() - 1).msg;
        // The line is passed as the assertion message, so a failure shows the full text that was
        // logged.
        assertTrue(init, init.startsWith("init app_id=com.peltelin.driver.fictitious package="
                + app.getPackageName() + " "));
        assertTrue(init, init.endsWith("mas_host=mas.test omega_host=omega.test"));

        TrackEventUtil.trackLaunchShow();
        assertEquals(2, lastEvent("hh_launch_sw").getInt("source_type"));
    }
}
