/*
 * One static synchronized method decodes assets with BitmapFactory and can keep decoded bitmaps in
 * a map keyed by asset name for the life of the process.
 */
package assets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Loads images from the app's assets folder.
 */
public class AssetLoader {

    private static final Map<String, Bitmap> CACHE = new HashMap<>();

    /**
     * Decodes the asset of that name; null when it is missing or unreadable. With {@code cache},
     * one decoded copy is kept and handed out again.
     */
    public static synchronized Bitmap loadBitmap(Context context, String name, boolean cache) {
        // Entries are never removed, so cached bitmaps stay in memory; a failed decode is not
        // cached and is tried again on the next call.
        if (cache && CACHE.containsKey(name)) {
            return CACHE.get(name);
        }
        Bitmap bitmap;
        // The stream is closed automatically whether decoding succeeds or throws.
        try (InputStream in = context.getAssets().open(name)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            bitmap = null;
        }
        if (cache && bitmap != null) {
            CACHE.put(name, bitmap);
        }
        return bitmap;
    }
}
