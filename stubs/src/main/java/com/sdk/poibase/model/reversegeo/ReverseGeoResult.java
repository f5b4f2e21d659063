// Stand-in for the POI SDK's reverse-geocoding result.
package com.sdk.poibase.model.reversegeo;

public class ReverseGeoResult {
}
