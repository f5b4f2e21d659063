/*
 * Draws a solid circle bitmap once per start and adds it as a marker anchored at its centre, so
 * the circle sits on the point. The marker field is the only state: non-null means showing, start
 * refuses while it is set, and stop clears it. startSensing adds a delayed stop on the shared
 * main-thread handler when period is positive.
 */
package departure.recommend;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.didi.common.map.Map;
import com.didi.common.map.model.BitmapDescriptorFactory;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.Marker;
import com.didi.common.map.model.MarkerOptions;
import com.didi.sdk.map.mappoiselect.R;

/**
 * The pulsing circle round a recommended point: a filled circle marker centred on the point; a
 * transient one (showSensingCircle) takes itself off after its period.
 */
public class SensingCircle {
    public static final String TAG = "sensing_circle";
    public static final long TIME_TRANSIEN_PERIOD = 1500;
    /**
     * Shared by all instances; delayed stops always run on the main thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context context;
    private final Map map;
    private final int colorRes;
    private final long period;
    private final int radiusDp;
    private Marker marker;

    public SensingCircle(Context context, Map map) {
        // Period is 0 here, so startSensing schedules no stop, and the circle stays until stop is
        // called.
        this(context, map, R.color.mappoiselect_departure_sensing_circle, 0, 24);
    }

    public SensingCircle(Context context, Map map, int colorRes, long period, int radiusDp) {
        this.context = context;
        this.map = map;
        this.colorRes = colorRes;
        this.period = period;
        this.radiusDp = radiusDp;
    }

    public boolean isSensing() {
        return marker != null;
    }

    public void start(LatLng latLng) {
        if (map == null || marker != null) {
            return;
        }
        // Pixel radius from dp, at least 1. Example: 24 dp at density 3 gives r 72 and a 144 by
        // 144 bitmap that the circle fills.
        int r = Math.max(1, (int) (radiusDp * context.getResources().getDisplayMetrics().density));
        Bitmap bitmap = Bitmap.createBitmap(2 * r, 2 * r, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(ContextCompat.getColor(context, colorRes));
        new Canvas(bitmap).drawCircle(r, r, r, paint);
        marker = map.addMarker(TAG, new MarkerOptions().position(latLng)
                .icon(BitmapDescriptorFactory.fromBitmap(bitmap)).anchor(0.5f, 0.5f));
    }

    public void startSensing(LatLng latLng) {
        start(latLng);
        if (period > 0) {
            MAIN.postDelayed(this::stop, period);
        }
    }

    public void stop() {
        if (marker != null) {
            map.remove(marker);
            // Cleared so a later start can add a new marker.
            marker = null;
        }
    }
}
