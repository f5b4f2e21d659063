/*
 * Checks the status bar helpers on a Robolectric activity window: making the bar transparent,
 * toggling the light status bar flag, and sizing a placeholder view to the status bar's height.
 * FLAGS is the set of system UI bits the transparent setup is expected to turn on.
 */
package com.peltelin.driver.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StatusBarHelperTest {

    private static final int FLAGS = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;

    @Test
    public void transparentStatusBarSetsItsFlagsAndLightModeTogglesOnlyTheLightBit() {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        Window window = act.getWindow();
        // The translucent flag is set first so the test can see the helper clear it.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        StatusBarHelper.setTransparentStatusBarDefault(act);
        assertEquals(0, window.getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        assertNotEquals(0, window.getAttributes().flags & WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        assertEquals(Color.TRANSPARENT, window.getStatusBarColor());
        View decor = window.getDecorView();
        // Masking with FLAGS checks only these three bits, whatever else the decor view has set.
        assertEquals(FLAGS, decor.getSystemUiVisibility() & FLAGS);

        StatusBarHelper.setLightModeForActivity(act, true);
        // Passing true clears only the light status bar bit; the immersive and layout bits stay
        // set.
        assertEquals(FLAGS & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, decor.getSystemUiVisibility() & FLAGS);
        act.finish();
        // The light bit is already clear, so this shows that a call on a finished activity leaves
        // it clear and does not throw.
        StatusBarHelper.setLightModeForActivity(act, false);
        assertEquals(0, decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // A null argument must not throw.
        StatusBarHelper.setLightMode(null, false);

        View placeHolder = new View(act);
        placeHolder.setLayoutParams(new ViewGroup.LayoutParams(10, 10));
        placeHolder.setVisibility(View.GONE);
        // The placeholder starts hidden with height 10; the helper sets its height to the status
        // bar height and makes it visible.
        StatusBarHelper.setPlaceHolderHeight(placeHolder);
        assertTrue(placeHolder.getLayoutParams().height > 0);
        assertEquals(StatusBarHelper.getStatusBarHeight(act), placeHolder.getLayoutParams().height);
        assertEquals(View.VISIBLE, placeHolder.getVisibility());
    }
}
