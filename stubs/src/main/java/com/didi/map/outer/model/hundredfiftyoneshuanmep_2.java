// Stand-in for the DiDi map SDK's marker under this name.
package com.didi.map.outer.model;

import com.didi.map.outer.map.DidiMap;

public class hundredfiftyoneshuanmep_2 extends Marker {

    public hundredfiftyoneshuanmep_2(DidiMap map, MarkerOptions options) {
        super(map, options);
    }

    public void setOnClickListener(final DidiMap.hundredfiftyonetwapob_2 listener) {
        setOnClickListener(listener == null ? null : (DidiMap.OnMarkerClickListener) marker -> listener.onMarkerClick((hundredfiftyoneshuanmep_2) marker));
    }
}
