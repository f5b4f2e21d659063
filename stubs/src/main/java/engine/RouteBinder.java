// Stand-in for the navigation engine SDK's native route binder: attaches a fix to the nearest segment of the route set (Mercator).
package engine;

import com.didi.hawiinav.common.utils.MercatorUtils;
import com.didi.map.outer.map.DidiMapExt;
import geo.GeoPoint;
import navmodel.BindInfo;
import java.util.ArrayList;

public class RouteBinder {
    public final String name;
    public final ArrayList<DidiMapExt.Mercator> route = new ArrayList<>();

    public RouteBinder(String name) {
        this.name = name;
    }

    public void init() {
        route.clear();
    }

    public void destroy() {
        route.clear();
    }

    public void setRoute(ArrayList<DidiMapExt.Mercator> list) {
        route.clear();
        if (list != null) {
            route.addAll(list);
        }
    }

    /** Projects the fix on each segment; the nearest gives the index, the offset (0..1) and the heading. */
    public boolean bind(BindInfo in, BindInfo out) {
        out.direction = in.direction;
        out.attached = in.attached;
        out.isValidAttach = false;
        if (in.attached == null || route.size() < 2) {
            return false;
        }
        GeoPoint p = MercatorUtils.toMercator(in.attached);
        double best = Double.MAX_VALUE;
        for (int i = 0; i + 1 < route.size(); i++) {
            DidiMapExt.Mercator a = route.get(i);
            DidiMapExt.Mercator b = route.get(i + 1);
            double dx = b.longitude - a.longitude;
            double dy = b.latitude - a.latitude;
            double len = dx * dx + dy * dy;
            double t = len == 0 ? 0 : ((p.longitude - a.longitude) * dx + (p.latitude - a.latitude) * dy) / len;
            t = Math.max(0, Math.min(1, t));
            double x = a.longitude + t * dx;
            double y = a.latitude + t * dy;
            double d = Math.hypot(p.longitude - x, p.latitude - y);
            if (d < best) {
                best = d;
                out.prePointIndex = i;
                out.shapeOffset = t;
                out.attached = MercatorUtils.toLatLng(x, y);
                out.direction = (float) ((Math.toDegrees(Math.atan2(dx, dy)) + 360) % 360);
            }
        }
        out.isValidAttach = true;
        return true;
    }

    /** How far along the route a bound position is, 0..1. */
    public float getOffsetRate(DidiMapExt.Mercator pos, int index, double shapeOffset) {
        if (index < 0 || route.size() < 2) {
            return 0f;
        }
        return (float) Math.min(1, (index + shapeOffset) / (route.size() - 1));
    }
}
