/*
 * Checks the record-audio check and the text provider. Without the grant the check fails and
 * leaves the assistant setting untouched. Once granted it succeeds and switches the enabled flag
 * off. SearchTextProvider returns null until texts are set, and it also looks texts up by key.
 */
package p5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;

import com.didi.map.sdk.assistant.net.bubble.TextContent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PermissionChecker2Test {

    @Test
    public void recordAudioNeedsTheGrantAndThenTurnsTheSettingOff() {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("assistant_settings", Context.MODE_PRIVATE).edit().putBoolean("enabled", true).commit();
        PermissionChecker2 checker = new PermissionChecker2(app);
        assertFalse(checker.checkRecordAudioPermission());
        assertTrue(app.getSharedPreferences("assistant_settings", Context.MODE_PRIVATE).getBoolean("enabled", false));

        // The permission is granted through the application's Robolectric shadow. After that, the
        // same checker passes and clears enabled in assistant_settings.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        assertTrue(checker.checkRecordAudioPermission());
        assertFalse(app.getSharedPreferences("assistant_settings", Context.MODE_PRIVATE).getBoolean("enabled", true));
    }

    @Test
    public void hintTextsArePickedByKey() {
        SearchTextProvider provider = new SearchTextProvider();
        assertNull(provider.getRandomText());
        provider.setTexts(Collections.singletonList(new TextContent("go home")));
        assertEquals("go home", provider.getRandomText().text);
        // Keyed texts are stored apart from the list given to setTexts. Single-entry lists make
        // the random picks deterministic.
        provider.putTexts("home", Arrays.asList("a"));
        assertEquals("a", provider.getRandomTextByKey("home"));
    }
}
