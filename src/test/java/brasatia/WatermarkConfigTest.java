/*
 * Checks that WatermarkConfig.setup installs a provider on WatermarkManager. Its getters read the
 * passport and location preferences at call time and return fixed values for platform type, API
 * URL and toggle key. It also pins how containerName names a host. A HybridView is named by its
 * model's URL, and other objects by their simple class name.
 */
package brasatia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Context;

import com.didi.sdk.business.api.LocationService;
import com.didi.sdk.foundation.hybrid.model.HybridModel;
import com.didi.sdk.foundation.hybrid.view.HybridView;
import com.didi.sdk.foundation.passport.PassportStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import provider.WatermarkProvider;
import watermark.WatermarkManager;

@RunWith(RobolectricTestRunner.class)
public class WatermarkConfigTest {

    @Test
    public void setupHandsTheWatermarkTheLiveDriverData() {
        Application app = RuntimeEnvironment.getApplication();
        WatermarkConfig.setup(app);
        WatermarkProvider p = WatermarkManager.INSTANCE.getProvider();

        // Read when asked, so a later sign-in or city shows up.
        assertNull(p.uid());
        app.getSharedPreferences(PassportStore.PREFS, Context.MODE_PRIVATE).edit()
                .putString("uid", "u1").putString("token", "tk").putString("phone", "138").commit();
        app.getSharedPreferences(LocationService.PREFS, Context.MODE_PRIVATE).edit()
                .putString("city_id", "7").commit();
        assertEquals("u1", p.uid());
        assertEquals("tk", p.token());
        assertEquals("138", p.phoneNumber());
        assertEquals("7", p.cityId());
        // The platform type is the fixed value 2.
        assertEquals(2, p.getPlatformType());
        assertEquals(WatermarkConfig.API_URL, p.apiUrl());
        assertEquals("driver_watermark_enable", p.apolloKey());
        assertSame(app, p.getApplication());

        // A hybrid container is named by its page URL, others by their class.
        HybridView web = new HybridView(app);
        // A HybridView without a model yields an empty name.
        assertEquals("", p.containerName(web));
        web.setHybridModel(new HybridModel("https://h5.example/page"));
        assertEquals("https://h5.example/page", p.containerName(web));
        // Only the simple class name is used, with no package.
        assertEquals("WatermarkConfigTest", p.containerName(this));
        // An anonymous class has an empty simple name, so the result is empty too.
        assertEquals("", p.containerName(new Object() { }));
    }
}
