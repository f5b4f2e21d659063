// Stand-in for the DiDi map's controller: keeps the ETA bubble labels of the alternative routes by route id.
package com.didi.map.outer.map;

import com.didi.map.base.TextLableOnRoute;
import java.util.HashMap;
import java.util.Map;

public class MapController {
    public final Map<Long, TextLableOnRoute> multiBubbleLabels = new HashMap<>();

    public void refeshMultiBubbleEta(long routeId, TextLableOnRoute label) {
        multiBubbleLabels.put(routeId, label);
    }
}
