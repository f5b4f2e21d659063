// Stand-in for the suggestion SDK's POI: id, name and position.
package com.didi.map.sug.business.data;

import java.io.Serializable;

public class POI implements Serializable {
    public String id;
    public String name;
    public double lat;
    public double lng;

    @Override
    public String toString() {
        return "POI{" + name + " " + lat + "," + lng + "}";
    }
}
