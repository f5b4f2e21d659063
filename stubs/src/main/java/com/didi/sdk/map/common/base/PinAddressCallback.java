// Stand-in for the map SDK's pin callback: told of drags, pin moves and the address found for it.
package com.didi.sdk.map.common.base;

import com.didi.common.map.model.LatLng;
import com.didi.sdk.map.common.base.model.CommonAddressResult;

public interface PinAddressCallback {
    void onDragStart();

    void onPinLocationChanged(LatLng pinLocation, String coType);

    void onAddressChanged(CommonAddressResult commonAddressResult);

    void onFetchAddressSuccess(CommonAddressResult commonAddressResult);

    void onFetchAddressFailed(LatLng latLng, String op);
}
