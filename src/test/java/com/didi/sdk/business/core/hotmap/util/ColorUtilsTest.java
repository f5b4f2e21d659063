/*
 * Checks that ColorUtils.withAlpha, given a hex string or an int, replaces only the alpha byte
 * with the fraction scaled to 255, clamping the fraction to 0..1.
 */
package com.didi.sdk.business.core.hotmap.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColorUtilsTest {

    @Test
    public void replacesTheAlphaAndClampsIt() {
        // 0.5 × 255 = 127.5, which yields alpha 0x7F.
        assertEquals(0x7FFF0000, ColorUtils.withAlpha("#FF0000", 0.5f));
        assertEquals(0xFF00FF00, ColorUtils.withAlpha(0x1000FF00, 3f));
        assertEquals(0x000000FF, ColorUtils.withAlpha(0xFF0000FF, -1f));
    }
}
