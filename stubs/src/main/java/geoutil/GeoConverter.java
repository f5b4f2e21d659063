// Stand-in for the navigation engine SDK's point conversion: LatLng to integer micro-degrees (x longitude, y latitude).
package geoutil;

import android.graphics.Point;
import com.didi.map.outer.model.LatLng;

public final class GeoConverter {

    private GeoConverter() {
    }

    public static Point toPoint(LatLng latLng) {
        return new Point((int) Math.round(latLng.longitude * 1e6), (int) Math.round(latLng.latitude * 1e6));
    }
}
