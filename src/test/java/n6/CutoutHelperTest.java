/*
 * Checks that CutoutHelper treats the device as a special cutout model only when a JSON toggle in
 * the shared preferences file allows it and its comma-separated os_models list holds the model
 * exactly. ShadowBuild sets the device model. Each toggle call overwrites the same preferences
 * key, so every check sees only the last value written.
 */
package n6;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.didichuxing.apollo.sdk.Apollo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class CutoutHelperTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * commit writes synchronously, so the next isCutoutSpecialModel call already reads the new
     * JSON.
     */
    private void toggle(boolean allow, String models) {
        app.getSharedPreferences(Apollo.PREFS, Context.MODE_PRIVATE).edit()
                .putString("dolphin_cutout_special_phone_model",
                        "{\"allow\":" + allow + ",\"params\":{\"os_models\":\"" + models + "\"}}").commit();
    }

    @Test
    public void modelMustBeListedExactlyUnderAnOnToggle() {
        ShadowBuild.setModel("PX-7");
        assertFalse(CutoutHelper.isCutoutSpecialModel(app));
        toggle(true, "AB-1,PX-7");
        assertTrue(CutoutHelper.isCutoutSpecialModel(app));
        // PX-7 with a leading space and the lower-case px-7 both fail to match, so entries must
        // match exactly, case included, with no trimming.
        toggle(true, "AB-1, PX-7,px-7");
        assertFalse(CutoutHelper.isCutoutSpecialModel(app));
        toggle(false, "PX-7");
        assertFalse(CutoutHelper.isCutoutSpecialModel(app));
    }
}
