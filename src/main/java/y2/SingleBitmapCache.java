/*
 * A one-slot bitmap cache: put replaces the single stored key and bitmap, and get returns the
 * bitmap only for a matching key.
 */
package y2;

import android.graphics.Bitmap;
import android.text.TextUtils;

public final class SingleBitmapCache {
    public String cacheKey;
    public Bitmap bitmap;

    public SingleBitmapCache() {
    }

    public synchronized void put(String key, Bitmap bitmap) {
        this.cacheKey = key;
        this.bitmap = bitmap;
    }

    /**
     * Empty or null keys always miss, even when an empty key was stored by put.
     */
    public synchronized Bitmap get(String key) {
        Bitmap bitmap = null;
        synchronized (this) {
            if (!TextUtils.isEmpty(key)) {
                if (key.equals(this.cacheKey)) {
                    bitmap = this.bitmap;
                }
            }
        }
        return bitmap;
    }
}
