/*
 * Rotates through a Matrix with filtering on. Angles that are whole turns, such as 0, 360 or -720,
 * return the same bitmap. Otherwise the input is recycled once a distinct copy exists, so callers
 * must use only the result.
 */
package imaging;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class BitmapRotator {

    /** The bitmap turned clockwise by the angle; a new bitmap replaces (and recycles) the given one. */
    public static Bitmap rotate(Bitmap bitmap, int angle) {
        if (angle % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }
}
