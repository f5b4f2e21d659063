// Stand-in for the DiDi map's label on an alternative route (its comparison bubble).
package com.didi.map.base;

public class TextLableOnRoute {
    public int type;
    public String name;
    public int diffDistance;
    public int diffTrafficLights;
    public long routeID;
    public String chargeInfo;
}
