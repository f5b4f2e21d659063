/*
 * Checks only that building a MapSettingClient with the Robolectric application sets its
 * httpService field.
 */
package app.mapsetting;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MapSettingClientTest {

    @Test
    public void holdsTheHttpClient() {
        assertNotNull(new MapSettingClient(RuntimeEnvironment.getApplication()).httpService);
    }
}
