package j3;

import android.animation.TypeEvaluator;

import com.didi.map.outer.model.LatLng;

/**
 * Interpolates latitude and longitude linearly for property animations; for example, fraction 0.25
 * from latitude 10 to 20 gives 12.5.
 */
public class LatLngEvaluator implements TypeEvaluator<LatLng> {
    /**
     * Reused across calls: every evaluate after the first mutates and returns this same object. A
     * caller that keeps an earlier return value therefore sees it change.
     */
    public LatLng result;

    @Override // android.animation.TypeEvaluator
    public LatLng evaluate(float fraction, LatLng startValue, LatLng endValue) {
        double startLongitude = startValue.longitude;
        double longitude = startLongitude + ((endValue.longitude - startLongitude) * fraction);
        double startLatitude = startValue.latitude;
        double latitude = (fraction * (endValue.latitude - startLatitude)) + startLatitude;
        LatLng current = this.result;
        if (current != null) {
            current.longitude = longitude;
            current.latitude = latitude;
        } else {
            current = new LatLng(latitude, longitude);
            this.result = current;
        }
        return current;
    }
}
