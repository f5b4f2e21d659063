/*
 * Checks the JPEG helpers. A large shared image is cropped to five by four and compressed under
 * the size cap, and the thumbnail path gives the fixed target size. A small image comes back at
 * full quality, while a zero cap or null input yields null.
 */
package hawaii.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class BitmapUtilTest {

    /**
     * Random pixels with a fixed seed compress poorly, so the JPEG is large but identical on every
     * run.
     */
    private static byte[] noiseJpeg(int width, int height) {
        int[] pixels = new int[width * height];
        Random random = new Random(7);
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = 0xFF000000 | random.nextInt(0x1000000);
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        return BitmapUtil.compressToJpeg(bitmap, true);
    }

    @Test
    public void sharedImageIsCroppedToFiveByFourAndFitsTheCap() {
        byte[] source = noiseJpeg(1000, 600);
        // The source must start above the cap, or the test would not show the compression loop at
        // work.
        assertTrue(source.length > BitmapUtil.MAX_SIZE_BYTES);
        byte[] out = BitmapUtil.compressBytes(source, false);
        assertTrue(out.length <= BitmapUtil.MAX_SIZE_BYTES);
        Bitmap result = BitmapFactory.decodeByteArray(out, 0, out.length);
        // 1000 by 600 is wider than 5:4, so the width is cut to 600 × 5 / 4 = 750 and the height
        // stays at 600.
        assertEquals(750, result.getWidth());
        assertEquals(600, result.getHeight());
    }

    @Test
    public void thumbnailIsThreeHundredByTwoForty() {
        // Even a 64 by 64 source comes out at the target size, so the thumbnail is scaled up as
        // well as down.
        byte[] out = BitmapUtil.compressBytes(noiseJpeg(64, 64), true);
        Bitmap result = BitmapFactory.decodeByteArray(out, 0, out.length);
        assertEquals(BitmapUtil.TARGET_WIDTH, result.getWidth());
        assertEquals(BitmapUtil.TARGET_HEIGHT, result.getHeight());
    }

    @Test
    public void smallImageKeepsFullQualityAndUnusableInputGivesNull() {
        Bitmap small = Bitmap.createBitmap(50, 40, Bitmap.Config.ARGB_8888);
        byte[] full = BitmapUtil.compressToJpeg(small, false);
        // The small image fits under the cap at full quality, so the bytes match a plain
        // compressToJpeg call.
        assertArrayEquals(full, BitmapUtil.compressToSize(small, BitmapUtil.MAX_SIZE_BYTES, false));
        assertNull(BitmapUtil.compressToSize(small, 0, false));
        assertNull(BitmapUtil.compressBytes(null, true));
    }
}
