/*
 * Tests the two phases of UpdateDialog. First it shows an icon with title, message and an OK
 * button. Then it shows progress, where the cancel button becomes a non-clickable tip and OK is
 * hidden. Back does not close it; dismissSafely does.
 */
package pa0;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UpdateDialogTest {

    @Test
    public void iconThenProgressWithTheCancelButtonAsTip() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UpdateDialog dialog = new UpdateDialog(activity);
        dialog.setUpdateTitle("New version 2.0");
        dialog.setMessage("Faster maps");
        final boolean[] ok = {false};
        dialog.setOkButton("Update", v -> ok[0] = true);
        dialog.showIcon();
        dialog.show();
        assertEquals(View.VISIBLE, dialog.downloadIcon.getVisibility());
        assertEquals(View.GONE, dialog.progressLayout.getVisibility());
        assertEquals("Faster maps", dialog.messageEdit.getText().toString());
        dialog.submitBtn.performClick();
        assertTrue(ok[0]);

        dialog.showProgress();
        // The arguments are total then current: 512 of 2048 gives 512 * 100 / 2048 = 25 percent.
        dialog.setProgress(2048, 512);
        assertEquals(View.GONE, dialog.downloadIcon.getVisibility());
        assertEquals(View.VISIBLE, dialog.progressBar.getVisibility());
        assertEquals("25", dialog.progressText.getText().toString());
        assertEquals("Updating…", dialog.cancelBtn.getText().toString());
        assertFalse(dialog.cancelBtn.isClickable());
        assertEquals(View.GONE, dialog.submitBtn.getVisibility());
        // 250 of 100 would come to 250 percent, yet the text reads 100, so the shown percentage is
        // capped at 100.
        dialog.setProgress(100, 250);
        assertEquals("100", dialog.progressText.getText().toString());

        // Neither back nor a touch outside closes it.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        // dismissSafely closes the dialog that back left open.
        dialog.dismissSafely();
        assertFalse(dialog.isShowing());
    }
}
