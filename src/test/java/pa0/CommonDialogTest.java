/*
 * Tests CommonDialog inside a Robolectric activity. The title and cancel button start hidden and
 * appear once set, and content views go into contentLayout. The dialog can be shown uncancelable
 * at full screen width, and its buttons run their listeners. The second test checks that a view
 * already inside one dialog is moved out of it into another.
 */
package pa0;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.peltelin.driver.R;
import com.peltelin.driver.util.ScreenUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CommonDialogTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void titleContentAndButtonsWork() {
        CommonDialog dialog = new CommonDialog(activity);
        assertEquals(View.GONE, dialog.titleLayout.getVisibility());
        assertEquals(View.GONE, dialog.cancelBtn.getVisibility());
        // A string resource id is resolved to its text, which the test resources give as Driver.
        dialog.setTitleText(R.string.app_name);
        TextView content = new TextView(activity);
        content.setText("body");
        dialog.setContent(content);
        final boolean[] cancelled = {false};
        dialog.setCancelButton(R.string.cancel, v -> cancelled[0] = true);
        dialog.setOkButton("OK", null);
        dialog.setFillScreenWidth(true);
        dialog.showWithCancelable(false);

        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.titleLayout.getVisibility());
        assertEquals("Driver", dialog.titleText.getText().toString());
        assertSame(content, dialog.contentLayout.getChildAt(0));
        assertEquals("Cancel", dialog.cancelBtn.getText().toString());
        // With both a cancel and an OK button set, the separator between them becomes visible.
        assertEquals(View.VISIBLE, dialog.buttonSeparator.getVisibility());
        WindowManager.LayoutParams attrs = dialog.getWindow().getAttributes();
        // Fill-screen-width sets the window width to ScreenUtils.getScreenWidth().
        assertEquals(ScreenUtils.getScreenWidth(), attrs.width);

        dialog.cancelBtn.performClick();
        assertTrue(cancelled[0]);
        // The cancel listener ran but the dialog stays open, so a button with a listener does not
        // close the dialog by itself.
        assertTrue(dialog.isShowing());
        // Without a listener OK just closes the dialog.
        dialog.submitBtn.performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void contentMovesFromItsOldParent() {
        CommonDialog first = new CommonDialog(activity);
        first.setContentLayoutRes(R.layout.hh_main_driver_sdk_ride_ex_progress_dialog_layout);
        View view = first.contentLayout.getChildAt(0);
        CommonDialog second = new CommonDialog(activity);
        // setContent has to take the view out of its old parent first, because Android refuses to
        // add a view that already has a parent.
        second.setContent(view);
        assertEquals(0, first.contentLayout.getChildCount());
        assertSame(second.contentLayout, view.getParent());
    }
}
