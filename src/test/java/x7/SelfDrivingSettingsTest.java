/*
 * Tests SelfDrivingSettings, where the guide count is kept per user id while city and last
 * location are shared by all instances on the same application. The second test clears the static
 * instance so getInstance builds a new one. It then shows that a location written through that
 * instance is read by a separate one right away.
 */
package x7;

import static org.junit.Assert.*;

import com.didi.map.outer.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SelfDrivingSettingsTest {

    @Test
    public void keepsPerUserGuideStateCityAndLastLocation() {
        SelfDrivingSettings settings = new SelfDrivingSettings(RuntimeEnvironment.getApplication());
        settings.setUserId("u1");
        settings.setShowedGuideTimes(2);
        settings.setCurrentCityId("1");
        settings.setLastLocation(new LatLng(39.9, 116.4));
        settings.setLastShowTipsTime(5L);
        SelfDrivingSettings other = new SelfDrivingSettings(RuntimeEnvironment.getApplication());
        other.setUserId("u2");
        // u2 has no stored guide count yet, so it reads 0.
        assertEquals(0, other.getShowedGuideTimes());
        assertEquals("1", other.getCurrentCityId());
        assertEquals(39.9, other.getLastLocation().latitude, 1e-9);
        other.setUserId("u1");
        assertEquals(2, other.getShowedGuideTimes());
    }

    @Test
    public void lastLocationIsStoredAtOnce() {
        SelfDrivingSettings.instance = null;
        SelfDrivingSettings.getInstance(RuntimeEnvironment.getApplication()).setLastLocation(new LatLng(30.66, 104.06));
        assertEquals(104.06, new SelfDrivingSettings(RuntimeEnvironment.getApplication()).getLastLocation().longitude, 1e-9);
    }
}
