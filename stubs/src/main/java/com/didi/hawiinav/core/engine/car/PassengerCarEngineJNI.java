// Stand-in for the navigation engine SDK's native matcher: a point to the nearest segment of a polyline (micro-degrees).
package com.didi.hawiinav.core.engine.car;

import android.graphics.Point;
import com.didi.map.outer.model.LatLng;
import match.MatchResult;
import java.util.List;

public final class PassengerCarEngineJNI {

    private PassengerCarEngineJNI() {
    }

    /** Returns the index of the nearest segment (its section id), -1 when there is none. */
    public static long matchWithPointToSection(List<Point> sections, Point point, MatchResult result) {
        if (sections == null || sections.size() < 2 || point == null) {
            return -1;
        }
        double best = Double.MAX_VALUE;
        int bestIndex = -1;
        for (int i = 0; i + 1 < sections.size(); i++) {
            Point a = sections.get(i);
            Point b = sections.get(i + 1);
            double dx = b.x - a.x;
            double dy = b.y - a.y;
            double len = dx * dx + dy * dy;
            double t = len == 0 ? 0 : ((point.x - a.x) * dx + (point.y - a.y) * dy) / len;
            t = Math.max(0, Math.min(1, t));
            double x = a.x + t * dx;
            double y = a.y + t * dy;
            double d = Math.hypot(point.x - x, point.y - y);
            if (d < best) {
                best = d;
                bestIndex = i;
                result.prePointIndex = i;
                result.shapeOffset = t;
                result.attached = new LatLng(y / 1e6, x / 1e6);
            }
        }
        return bestIndex;
    }
}
