/*
 * Moves the map camera to a point, either at once or with a 100 ms animation, and can pin the zoom
 * at 18. It also schedules a delayed job on the UI thread that plays the departure marker's
 * animation. When that animation ends, the job re-applies the marker's direction, but only if the
 * camera is still centred on the marker's POI. GeoUtils provides that proximity test.
 */
package ct;

import com.didi.common.map.Map;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.CameraUpdateFactory;
import com.didi.sdk.map.mappoiselect.hpdeparturemarker.HpDepartureMarker;
import com.didi.sdk.map.mappoiselect.widget.DepartureMarkerView;
import com.didi.sdk.util.UiThreadHandler;

import departure.recommend.DepartureMarker;

import com.didi.sdk.logging.LoggerFactory;

public class CameraMover {
    public static final String TAG = "hundredfiftyonetrrfd";

    /**
     * z chooses animation over an instant move, and z2 adds zoom 18 instead of keeping the current
     * zoom. A null map or point makes this a silent no-op.
     */
    public static void moveCameraTo(Map map, LatLng latLng, boolean z, boolean z2) {
        if (latLng == null || map == null) {
            return;
        }
        // Stopping any running animation first keeps an earlier animated move from carrying on
        // after this request.
        map.stopAnimation();
        if (!z) {
            if (z2) {
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18.0f));
                return;
            } else {
                map.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                return;
            }
        }
        LoggerFactory.getLogger(TAG).info("animateCamera " + latLng);
        LoggerFactory.getLogger(TAG).info("map center before moveCamera:" + map.getCameraPosition().target);
        if (z2) {
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18.0f), 100, null);
        } else {
            map.animateCamera(CameraUpdateFactory.newLatLng(latLng), 100, null);
        }
        LoggerFactory.getLogger(TAG).info("map center after moveCamera:" + map.getCameraPosition().target);
    }

    public static void moveCameraAnimated(Map map, LatLng latLng) {
        moveCameraTo(map, latLng, true, false);
    }

    /**
     * The delay j is passed to UiThreadHandler.postDelayed. If hpDepartureMarker is null, the
     * posted job does nothing.
     */
    public static void refreshMarkerAfterDelay(Map map, final HpDepartureMarker hpDepartureMarker, final DepartureMarker departureMarker, long j) {
        final Map map2 = map;
        final HpDepartureMarker hpDepartureMarker2 = hpDepartureMarker;
        UiThreadHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (hpDepartureMarker2 != null) {
                    hpDepartureMarker2.playAnimation(new DepartureMarkerView.OnAnimationFinishListener() {
                        @Override
                        public void onFinish() {
                            LatLng lng = new LatLng(departureMarker.getPoi().base_info.lat, departureMarker.getPoi().base_info.lng);
                            LatLng target = map2.getCameraPosition().target;
                            // The job gives up if the camera has no target, if the target differs
                            // from the POI by more than 1e-5 degrees on either axis, or if the
                            // marker's applied direction already equals its direction.
                            if (target == null || !GeoUtils.isNearlySameLatLng(lng, target) || departureMarker.appliedDirection == departureMarker.direction) {
                                return;
                            }
                            departureMarker.apply();
                        }
                    });
                }
            }
        }, j);
    }
}
