/*
 * Puts CADialogErrorView in a real Dialog and checks that showErrView and showLoading swap the
 * error and loading children between VISIBLE and INVISIBLE. It also checks that the close view
 * runs the listener set by setCloseDialogViewClickListener. The main looper is idled after show so
 * the dialog lays out and the view gets a height.
 */
package com.didi.casper.core.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.didi.casper.core.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CADialogErrorViewTest {

    @Test
    public void switchesBetweenLoadingAndErrorAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CADialogErrorView view = new CADialogErrorView(activity);
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(view);
        view.setCloseDialogViewClickListener(v -> dialog.dismiss());
        dialog.show();
        ShadowLooper.idleMainLooper();
        View error = view.findViewById(R.id.error_view);
        View loading = view.findViewById(R.id.loading_view);

        view.showErrView();
        assertEquals(View.VISIBLE, error.getVisibility());
        // The hidden child is INVISIBLE, not GONE, so it keeps its space in the layout.
        assertEquals(View.INVISIBLE, loading.getVisibility());
        view.showLoading();
        assertEquals(View.INVISIBLE, error.getVisibility());
        assertEquals(View.VISIBLE, loading.getVisibility());
        // After layout the view has a real height.
        assertTrue(view.getHeight() > 0);

        // The close click runs the listener, which dismisses the dialog.
        view.findViewById(R.id.close_dialog_view).performClick();
        assertFalse(dialog.isShowing());
    }
}
