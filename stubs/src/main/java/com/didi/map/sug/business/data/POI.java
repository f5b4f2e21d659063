// Stand-in for the suggestion SDK's POI: name and position.
package com.didi.map.sug.business.data;

public class POI {
    public String name;
    public double lat;
    public double lng;

    @Override
    public String toString() {
        return "POI{" + name + " " + lat + "," + lng + "}";
    }
}
