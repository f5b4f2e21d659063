// Stand-in for the POI SDK's POI base info: position, names, address, city and source tag.
package com.sdk.poibase.model;

import java.io.Serializable;

public class RpcPoiBaseInfo implements Serializable {
    public double lat;
    public double lng;
    public String displayname;
    public String srctag;
    public String poi_id;
    public String address;
    public String addressAll;
    public int city_id;
    public String city_name;
    public int countryId;
    public String countryCode;
    public String specialPoiTag;
}
