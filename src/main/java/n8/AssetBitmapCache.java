/*
 * Memory cache of bitmaps decoded from app assets and keyed by asset path: on a miss LruCache
 * calls create, which loads through loadBitmap, and sizeOf charges each entry in kilobytes against
 * the limit set in the constructor.
 */
package n8;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import java.io.IOException;
import java.io.InputStream;

/**
 * Asset中bitmap缓存
 */

public final class AssetBitmapCache extends LruCache<String, Bitmap> {

    public final AssetManager assets;

    public AssetBitmapCache(Context context) {
        // The limit is in the kilobyte units that sizeOf returns: 1/64 of max heap.
        super((int) (Runtime.getRuntime().maxMemory() / 1024L / 64L));

        assets = context.getAssets();
    }

    @Override
    public Bitmap create(String key) {
        // A null result from a missing asset or a failed decode is not stored, so the next get
        // retries the load.
        return loadBitmap(key);
    }

    @Override
    public int sizeOf(String key, Bitmap value) {
        int rowBytes = value.getRowBytes();
        int height = value.getHeight();
        // Integer division floors the size: 4000 row bytes times 100 rows is 400000 bytes, charged
        // as 390 KB, and a bitmap under 1024 bytes costs 0.
        int kb = rowBytes * height / 1024;
        return kb;
    }

    public final Bitmap loadBitmap(String key) {
        Bitmap result = null;
        InputStream is = null;

        try {
            try {
                is = assets.open(key);
                result = BitmapFactory.decodeStream(is);

            } catch (IOException e) {
                e.printStackTrace();
            }
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }
}
