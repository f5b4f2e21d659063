/*
 * Checks ApolloToggleManager lookups against toggles stored as JSON in Apollo's preferences file.
 * It also checks the reporter, which records each looked-up name once per manager. And it checks
 * the split between fresh lookups and the static toggleCache. putToggle commits synchronously, so
 * the next lookup sees the value.
 */
package c70;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ApolloToggleManagerTest {

    public static void putToggle(String name, String json) {
        RuntimeEnvironment.getApplication().getSharedPreferences(Apollo.PREFS, Context.MODE_PRIVATE)
                .edit().putString(name, json).commit();
    }

    private final List<String> reports = new ArrayList<>();

    private ApolloToggleManager manager() {
        ApolloToggleManager m = new ApolloToggleManager();
        m.setReporter((name, value) -> reports.add(name + "=" + value));
        return m;
    }

    @Before
    public void setUp() {
        // Resets the static cache and writes an allowing "on" toggle with param speak=2, so no
        // cached toggle leaks from another test.
        ApolloToggleManager.toggleCache = null;
        putToggle("on", "{\"allow\":true,\"params\":{\"speak\":2}}");
    }

    @Test
    public void looksUpTogglesAndReportsEachNameOnce() {
        ApolloToggleManager m = manager();
        IToggle on = m.getToggle("on");
        assertTrue(on.allow());
        assertEquals(2, (int) on.getExperiment().getParam("speak", 0));
        // A missing toggle still yields a toggle object that disallows, from both the manager and
        // ApolloToggleSource.
        assertFalse(m.getToggle("absent").allow());
        assertFalse(new ApolloToggleSource().getToggle("absent", true).allow());
        m.getToggle("on");
        // Three lookups give only two reports because the repeat of "on" is not reported again;
        // the first is marked "[apollo]" followed by the toggle JSON.
        assertEquals(2, reports.size());
        assertTrue(reports.get(0), reports.get(0).startsWith("on=[apollo]{"));
        assertTrue(reports.get(0), reports.get(0).contains("\"allow\":true"));
    }

    @Test
    public void onlyCachedLookupsUseTheSharedCache() {
        assertTrue(manager().getCachedToggle("on").allow());
        putToggle("on", "{\"allow\":false}");
        // getToggle re-reads the store and sees the new false value.
        assertFalse(manager().getToggle("on").allow());
        ApolloToggleManager other = manager();
        assertTrue(other.getCachedToggle("on").allow());
        // Reports from all three managers land in the shared list, so this cached lookup is entry
        // 2 and is marked "[cache]".
        assertEquals("on=[cache]", reports.get(2).substring(0, 10));
    }
}
