// Stand-in for the DiDi map's route binding types.
package com.didi.map.outer.map;

import com.didi.map.outer.model.LatLng;
import java.util.ArrayList;

public class DidiMapExt {

    public interface RouteBindEngine {
        BindPos bindPos(LatLng latLng, float direction, float locationAccuracy, float velocity, long time);

        void setRoute(ArrayList<Mercator> list);
    }

    public static class Mercator {
        public double latitude;
        public double longitude;
    }

    public static class BindPos {
        public int index;
        public double shapeOffset;
        public Mercator pos;
        public boolean bindOk;
        public float heading;
        public float offsetRate;
    }
}
