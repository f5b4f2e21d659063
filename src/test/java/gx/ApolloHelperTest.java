/*
 * Writes a toggle through the toggle manager test's helper and reads it back. The test checks the
 * flag, params converted to the default's type, and the default returned when a key or the whole
 * toggle is absent.
 */
package gx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import c70.ApolloToggleManagerTest;

@RunWith(RobolectricTestRunner.class)
public class ApolloHelperTest {

    @Test
    public void readsFlagsAndTypedParamsWithDefaults() {
        ApolloToggleManagerTest.putToggle("exp", "{\"allow\":true,\"params\":{\"n\":\"7\",\"s\":\"x\",\"r\":0.5}}");
        ApolloHelper h = ApolloHelper.INSTANCE;
        assertTrue(h.isEnabled("exp"));
        // The param is stored as the string 7, yet an int default returns it as the int 7.
        assertEquals(7, (int) h.getParam("exp", "n", 0));
        assertEquals("x", h.getParam("exp", "s", ""));
        assertEquals(0.5f, h.getParam("exp", "r", 1f), 0f);
        // A missing key returns the default, 3L, unchanged.
        assertEquals(3L, (long) h.getParam("exp", "missing", 3L));
        assertEquals("x", h.getParams("exp").optString("s"));

        assertFalse(h.isEnabled("absent"));
        assertEquals(9, (int) h.getParam("absent", "n", 9));
        // An absent toggle gives an empty params object, so callers can read from it without a
        // null check.
        assertEquals(0, h.getParams("absent").length());
    }
}
