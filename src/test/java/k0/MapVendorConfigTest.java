/*
 * Checks that the map vendor is chosen from the host package name, which can override the vendor
 * requested, and that null inputs fall back to a single default.
 */
package k0;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.ContextWrapper;

import com.didi.common.map.MapVendor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MapVendorConfigTest {

    /**
     * This wrapper reports a chosen package name and returns itself as the application context, so
     * the name is read from the wrapper rather than from the real application.
     */
    private static Context app(String packageName) {
        return new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public Context getApplicationContext() {
                return this;
            }

            @Override
            public String getPackageName() {
                return packageName;
            }
        };
    }

    @Test
    public void vendorFollowsTheHostPackage() {
        assertEquals(MapVendor.GOOGLE, MapVendorConfig.resolveVendor(MapVendor.DIDI, app("com.example.didiglobal.fleet")));
        assertEquals(MapVendor.DIDI, MapVendorConfig.resolveVendor(MapVendor.GOOGLE, app("com.sdu.didi.gsui")));
        assertEquals(MapVendor.DIDI, MapVendorConfig.resolveVendor(MapVendor.TENCENT, app("com.sdu.didi.psnger")));
        // For this package, the requested vendor is kept.
        assertEquals(MapVendor.TENCENT, MapVendorConfig.resolveVendor(MapVendor.TENCENT, app("com.peltelin.driver")));
        // With neither a vendor nor a context, the result is the default constant rather than an
        // exception.
        assertEquals(MapVendor.DIDI, MapVendorConfig.resolveVendor(null, null));
    }
}
