/*
 * Tests that LoadingDialogManager keeps at most one LoadingDialog. Each show replaces and
 * dismisses the previous dialog, and dimming and the message depend on which show method is
 * called. A cancel reaches the manager once the main looper runs. dismiss drops the dialog, so the
 * next show builds a fresh one.
 */
package pa0;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LoadingDialogManagerTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * True when FLAG_DIM_BEHIND is set. showLoading sets it and showLoadingWithoutDim leaves it
     * clear.
     */
    private static boolean dims(LoadingDialog dialog) {
        return (dialog.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0;
    }

    @Test
    public void showsOneDialogAtATimeAndAgainAfterDismiss() {
        LoadingDialogManager manager = new LoadingDialogManager(activity);
        manager.showLoading(false);
        LoadingDialog first = manager.progressDialog;
        assertTrue(first.isShowing() && manager.isShowing());
        assertEquals("Loading…", first.messageView.getText().toString());
        assertTrue(dims(first));

        // An empty message hides the message view instead of showing blank text.
        manager.showLoadingWithoutDim(true, "");
        LoadingDialog second = manager.progressDialog;
        assertFalse(first.isShowing());
        assertEquals(View.GONE, second.messageView.getVisibility());
        assertFalse(dims(second));
        // A back press cancels it, and the manager knows.
        second.cancel();
        // The cancel notice is posted, so the main looper must run before the manager reports that
        // nothing is showing.
        ShadowLooper.idleMainLooper();
        assertFalse(manager.isShowing());

        manager.dismiss();
        assertNull(manager.progressDialog);
        manager.showLoadingWithMessage(false, "Saving");
        assertTrue(manager.isShowing() && manager.progressDialog.isShowing());
        assertNotEquals(second, manager.progressDialog);
        assertEquals("Saving", manager.progressDialog.messageView.getText().toString());
        manager.dismiss();
        assertFalse(manager.isShowing());
    }
}
