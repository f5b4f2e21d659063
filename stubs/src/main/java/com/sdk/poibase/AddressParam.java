// Stand-in for the POI SDK's parameters of an address page: a POI selection's parameters.
package com.sdk.poibase;

public class AddressParam<T1, T2> extends PoiSelectParam<T1, T2> {
}
