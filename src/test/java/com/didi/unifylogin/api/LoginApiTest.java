/*
 * Tests the login facade's action, config, function and store APIs, reached either through
 * OneLoginFacade or through ServiceRegistry lookups, which the tests expect to behave the same
 * way. Sign-in state is the token and biz_type in the PassportStore preferences, which signIn
 * writes directly. The action API picks which page to start based on that state. Each started
 * activity is then popped from the shadow application's queue one at a time.
 */
package com.didi.unifylogin.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.didi.one.unifylogin.login.R;
import com.didi.sdk.foundation.passport.PassportStore;
import com.didi.unifylogin.entrance.BizAuthorActivity;
import com.didi.unifylogin.entrance.OneLoginActivity;
import com.didi.unifylogin.entrance.SetPhoneActivity;
import com.didi.unifylogin.listener.ListenerManager;
import com.didi.unifylogin.listener.LoginListeners;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import spi.ServiceRegistry;

@RunWith(RobolectricTestRunner.class)
public class LoginApiTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private static void signIn(String token, int bizType) {
        // commit writes synchronously, so the very next API call already sees the new sign-in.
        PassportStore.instance().prefs().edit().putString("token", token).putInt("biz_type", bizType).commit();
    }

    private Intent nextStarted() {
        // Each call removes one queued intent, and returns null when nothing was started.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void actionApiOpensLoginPagesFromTheAppContext() {
        ILoginActionApi api = OneLoginFacade.getActionApi();
        api.openOneLogin(app);
        Intent i = nextStarted();
        assertEquals(OneLoginActivity.class.getName(), i.getComponent().getClassName());
        // The call starts from the application context rather than an activity, so the intent has
        // to carry FLAG_ACTIVITY_NEW_TASK.
        assertTrue((i.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void setPhoneNeedsASignIn() {
        ILoginActionApi api = ServiceRegistry.lookup(ILoginActionApi.class).getService();
        LoginListeners.SetCellListener listener = new LoginListeners.SetCellListener() { };
        // Cleared first, so the null check below proves that a signed-out call leaves the listener
        // unregistered.
        ListenerManager.setSetCellListener(null);
        api.openSetPhone(app, listener);
        // With no token, set-phone redirects to the login page instead.
        assertEquals(OneLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertNull(ListenerManager.getSetCellListener());

        signIn("t1", 0);
        api.openSetPhone(app, listener);
        assertEquals(SetPhoneActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertSame(listener, ListenerManager.getSetCellListener());
    }

    @Test
    public void bizLoginOpensAuthorizationOnlyForAnotherBusiness() {
        ILoginActionApi api = OneLoginFacade.getActionApi();
        api.startBizLogin(app, 7);
        assertEquals(OneLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        signIn("t1", 7);
        // Signed in with biz type 7, asking for 7 again starts nothing. Asking for 8 opens the
        // authorization page.
        api.startBizLogin(app, 7);
        assertNull(nextStarted());
        api.startBizLogin(app, 8);
        assertEquals(BizAuthorActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void configApiSetsThePreferredConfig() {
        ILoginConfigApi api = ServiceRegistry.lookup(ILoginConfigApi.class).getService();
        api.setButtonStyle(LoginConfigApi.ORANGE_BUTTON);
        assertEquals(R.style.LoginStyleOrange, LoginPreferredConfig.loginScene);
        api.setButtonStyle(LoginConfigApi.GRAY_BUTTON);
        assertEquals(R.style.OneLoginStyle, LoginPreferredConfig.loginScene);
        api.setDefaultPhone("123");
        // An empty default phone is ignored, so the stored value stays 123.
        api.setDefaultPhone("");
        assertEquals("123", LoginPreferredConfig.defaultPhone);
        api.setMfaEnabled(true);
        api.setPreferredValue("k", 3);
        assertTrue(LoginPreferredConfig.mfaEnabled);
        // The cast unboxes the stored Integer, so assertEquals compares ints.
        assertEquals(3, (int) LoginPreferredConfig.preferredValues.get("k"));
    }

    @Test
    public void functionApiRegistersListenersAndSignsOut() {
        ILoginFunctionApi api = ServiceRegistry.lookup(ILoginFunctionApi.class).getService();
        LoginListeners.LoginListener login = new LoginListeners.LoginListener() { };
        api.addLoginListener(login);
        assertTrue(ListenerManager.getLoginListeners().contains(login));
        api.removeLoginListener(login);
        assertFalse(ListenerManager.getLoginListeners().contains(login));
        LoginListeners.LoginInterceptor interceptor = new LoginListeners.LoginInterceptor() { };
        api.addLoginInterceptor(interceptor);
        assertSame(interceptor, ListenerManager.getLoginInterceptor());

        signIn("t1", 0);
        assertTrue(OneLoginFacade.getStoreApi().isLogin());
        // Logout removes the token from the passport preferences, so the store API reports signed
        // out.
        api.logout(app);
        assertFalse(OneLoginFacade.getStoreApi().isLogin());
        assertNull(app.getSharedPreferences(PassportStore.PREFS, Context.MODE_PRIVATE).getString("token", null));
    }
}
