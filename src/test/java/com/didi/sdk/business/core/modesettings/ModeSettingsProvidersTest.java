/*
 * Checks that each mode-settings provider object, invoked as a function, hands out the app's
 * existing services. Most checks use assertSame against the holder or singleton the rest of the
 * app reads, so a provider that built its own instance would fail. The passport uid and the
 * key-value storage are checked by value instead: each is written on one side and read on the
 * other.
 */
package com.didi.sdk.business.core.modesettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.didi.sdk.business.api.DialogServiceHolder;
import com.didi.sdk.business.api.EventTracker;
import com.didi.sdk.business.api.LocationService;
import com.didi.sdk.business.api.LogHolder;
import com.didi.sdk.business.api.MapService;
import com.didi.sdk.business.api.ToastServiceHolder;
import com.didi.sdk.business.api.TtsService;
import com.didi.sdk.foundation.passport.PassportStore;

import push.PushService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ModeSettingsProvidersTest {

    @Test
    public void providersHandOutTheAppsServices() {
        Application app = RuntimeEnvironment.getApplication();
        // The uid is committed first, so the passport provider must read back u9.
        PassportStore.instance().prefs().edit().putString("uid", "u9").commit();
        assertSame(app, ContextProvider.INSTANCE.invoke().getAppContext());
        assertSame(app, ActivityServiceProvider.INSTANCE.invoke().getApp());
        assertEquals("u9", PassportProvider.INSTANCE.invoke().getUid());
        assertSame(DialogServiceHolder.getDialogService(), DialogServiceProvider.INSTANCE.invoke());
        assertSame(ToastServiceHolder.getToastService(), ToastServiceProvider.INSTANCE.invoke());
        // A write through the provider's "kv" preferences must land in the app's SharedPreferences
        // file of the same name. The read opens that file in mode 0, which is MODE_PRIVATE.
        KvStorageProvider.INSTANCE.invoke().getPreferences("kv").putString("a", "b");
        assertEquals("b", app.getSharedPreferences("kv", 0).getString("a", null));
        assertEquals(app.getPackageName(), AppInfoProvider.INSTANCE.invoke().getPackageName());
        assertSame(LogHolder.getLogger(), LoggerProvider.INSTANCE.invoke());
        assertSame(LocationService.getInstance(), LocServiceProvider.INSTANCE.invoke());
        assertSame(EventTracker.getInstance(), TrackerProvider.INSTANCE.invoke());
        assertEquals("", ReqEnvProvider.INSTANCE.invoke().getMasHost());
        assertSame(PushService.get(), PushServiceProvider.INSTANCE.invoke());
        assertSame(TtsService.get(), TtsServiceProvider.INSTANCE.invoke());
        assertSame(MapService.get(), MapServiceProvider.INSTANCE.invoke());
    }
}
