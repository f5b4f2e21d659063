/*
 * Checks that SingleBitmapCache holds just one key and bitmap, so each put replaces the previous
 * pair. An empty or null key never finds a bitmap, even after a put under the empty key.
 */
package y2;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SingleBitmapCacheTest {

    @Test
    public void keepsOnlyTheLastPairAndMissesEmptyKeys() {
        SingleBitmapCache cache = new SingleBitmapCache();
        Bitmap a = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        Bitmap b = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        cache.put("a", a);
        cache.put("b", b);
        assertNull(cache.get("a"));
        assertSame(b, cache.get("b"));
        cache.put("", a);
        assertNull(cache.get(""));
        assertNull(cache.get(null));
    }
}
