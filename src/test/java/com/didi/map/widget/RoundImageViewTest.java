/*
 * Checks RoundImageView at xhdpi: its default corner radius, that drawing a laid-out view builds a
 * clip path, and that setting a new radius drops that path so the next draw rebuilds it.
 */
package com.didi.map.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class RoundImageViewTest {

    @Test
    public void cornersAreFourDpAndANewRadiusRebuildsTheClip() {
        RoundImageView view = new RoundImageView(RuntimeEnvironment.getApplication());
        // At xhdpi the density is 2, so a four dp corner comes out as 8 pixels.
        assertEquals(8f, view.radius, 0);
        view.setBackgroundColor(Color.RED);
        view.measure(40, 40);
        view.layout(0, 0, 40, 40);
        view.draw(new Canvas(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)));
        assertNotNull(view.clipPath);
        view.setRadius(2f);
        assertNull(view.clipPath);
    }
}
