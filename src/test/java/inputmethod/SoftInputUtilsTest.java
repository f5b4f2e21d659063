/*
 * Checks that the keyboard helpers show, hide and toggle the soft input, read back through
 * Robolectric's shadow of the input method manager. The steps must run in order, since each toggle
 * flips the visibility left by the previous call.
 */
package inputmethod;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowInputMethodManager;

@RunWith(RobolectricTestRunner.class)
public class SoftInputUtilsTest {

    @Test
    public void showHideAndToggleTheKeyboard() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EditText edit = new EditText(activity);
        // The edit text is placed in the content view so it is attached to a window when the
        // keyboard is requested.
        activity.setContentView(edit);
        ShadowInputMethodManager ime = shadowOf((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE));

        SoftInputUtils.showKeyboard(activity, edit);
        assertTrue(ime.isSoftInputVisible());
        SoftInputUtils.hideKeyboard(activity, edit);
        assertFalse(ime.isSoftInputVisible());
        // Toggle takes no view; here it flips hidden to shown, and the next call flips it back.
        SoftInputUtils.toggleKeyboard(activity);
        assertTrue(ime.isSoftInputVisible());
        SoftInputUtils.toggleKeyboard(activity);
        assertFalse(ime.isSoftInputVisible());
    }
}
