/*
 * Declares the callbacks for a new fix, a location error with its ErrInfo, and a named status
 * change.
 */
package com.didichuxing.bigdata.dp.locsdk;

public interface DIDILocationListener {
    void onLocationChanged(DIDILocation location);

    void onLocationError(int errCode, ErrInfo errInfo);

    void onStatusUpdate(String name, int status, String desc);
}
