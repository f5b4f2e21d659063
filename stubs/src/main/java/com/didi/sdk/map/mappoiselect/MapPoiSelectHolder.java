// Stand-in for the departure-selection SDK's map state: the map's city (none known) and its drag count.
package com.didi.sdk.map.mappoiselect;

public class MapPoiSelectHolder {
    private static final MapPoiSelectHolder INSTANCE = new MapPoiSelectHolder();
    private String currentCityId;
    private int mapDragTimes;

    public static MapPoiSelectHolder getInstance() {
        return INSTANCE;
    }

    public String getCurrentCityId() {
        return currentCityId;
    }

    public int getMapDragTimes() {
        return mapDragTimes;
    }
}
