// Stand-in for the map-router SDK's heat-map result: its dynamic price labels.
package com.didi.sdk.foundation.map.xmaprouter.data;

import com.didi.map.outer.model.LatLng;

public class HeatInfoResult {

    public static class DynamicPriceLabel {
        public String title;
        public int bgColorLevel;
        public LatLng location;
    }
}
