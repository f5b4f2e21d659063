// Stand-in for the POI SDK's request parameters of a POI selection (who asks, for which address
// type, in which map and coordinate system); the type parameters are the caller's own extras.
package com.sdk.poibase;

import df0.UserInfoCallback;

public class PoiSelectParam<T1, T2> {
    public String userId;
    public String requestScene;
    public String mapType;
    public String coordinateType;
    public String requesterType;
    public String callerId;
    public int addressType;
    public String entrancePageId;
    public UserInfoCallback getUserInfoCallback;
}
