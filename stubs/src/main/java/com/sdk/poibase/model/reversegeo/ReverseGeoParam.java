// Stand-in for the POI SDK's reverse-geocode request parameters (a type the query contract names).
package com.sdk.poibase.model.reversegeo;

public class ReverseGeoParam {
}
