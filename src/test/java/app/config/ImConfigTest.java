/*
 * Exercises BaseSpConfig, a shared-preferences wrapper, and its ImConfig subclass, whose values
 * follow the sign-in token. Preferences come from the Robolectric application, and signIn writes
 * the token into the PassportStore file with commit, so the change is written before the next line
 * runs. The second test walks one ImConfig through a sign-in, a new token and a sign-out, and
 * shows which keys each switch clears and which survive.
 */
package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.didi.sdk.foundation.passport.PassportStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ImConfigTest {

    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static void signIn(String token) {
        prefs(PassportStore.PREFS).edit().putString("token", token).commit();
    }

    /**
     * Gives no config name, which leaves the base class to choose the preferences file the test
     * reads back.
     */
    static class Unnamed extends BaseSpConfig {
        @Override
        public String getConfigName() {
            return null;
        }
    }

    @Before
    public void setUp() {
        // Clearing the singleton makes getInstance build a new ImConfig, so state from an earlier
        // test cannot carry over.
        ImConfig.instance = null;
    }

    @Test
    public void baseConfigStoresObjectsAsBase64AndDropsEmptyStrings() {
        BaseSpConfig unnamed = new Unnamed();
        ArrayList<String> list = new ArrayList<>(Arrays.asList("a", "b"));
        unnamed.putObject("list", list);
        assertEquals(list, unnamed.getObject("list"));
        // An empty name falls back to the class's simple name.
        String stored = prefs("Unnamed").getString("list", null);
        // The stored value is encoded text with a fixed leading prefix, not the list's own text;
        // on failure the stored value is shown as the message.
        assertTrue(stored, stored.startsWith("rO0AB"));

        unnamed.putString("s", "x");
        // Writing an empty string removes the key instead of storing it, so contains is false and
        // the default comes back.
        unnamed.putString("s", "");
        assertFalse(unnamed.contains("s"));
        assertEquals("def", unnamed.getString("s", "def"));

        // A null object clears the key too.
        unnamed.putObject("list", null);
        assertNull(unnamed.getObject("list"));
        // Text that cannot be decoded into an object gives null rather than an exception.
        unnamed.putString("bad", "not base64 of an object");
        assertNull(unnamed.getObject("bad"));
    }

    @Test
    public void keepsImValuesAndResetsThemOnSignOut() {
        signIn("t1");
        ImConfig config = ImConfig.getInstance();
        // With a signed-in token the log flag starts at 1.
        assertEquals(1, config.getLogEnable());
        config.setOidFromPush("a");
        // A second push id is appended with a bar instead of replacing the first: a, then b, gives
        // a|b.
        config.setOidFromPush("b");
        assertEquals("a|b", config.getOidFromPush());
        config.setDnsPushIp("1.2.3.4");
        // Setting the push IP also stores a positive time under DNSPushTime.
        assertTrue(config.getLong("DNSPushTime", 0) > 0);
        config.setLogEnable(0);
        config.setIndexMenuInfo2("menu2");
        config.setIndexMenuInfo("menu");

        // A new session drops only the second menu info.
        signIn("t2");
        assertFalse(config.contains("index_menu_info2"));
        // Moving to another non-empty token keeps the 0 set above.
        assertEquals(0, config.getLogEnable());

        // Signing out resets the rest; the first menu info stays.
        signIn("");
        assertEquals(1, config.getLogEnable());
        assertFalse(config.contains("DNSPushIp"));
        // The time is reset to 0, not removed: if the key were gone, the default -1 would come
        // back.
        assertEquals(0, config.getLong("DNSPushTime", -1));
        assertEquals("menu", config.getIndexMenuInfo());
        // The joined push ids survive sign-out as well.
        assertEquals("a|b", config.getOidFromPush());
    }
}
