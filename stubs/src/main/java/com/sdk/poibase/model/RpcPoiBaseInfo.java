// Stand-in for the POI SDK's place model.
package com.sdk.poibase.model;

public class RpcPoiBaseInfo {
}
