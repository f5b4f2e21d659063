/*
 * Pairs a listener with its update option, both fixed at construction. LocCenter matches wrappers
 * by listener identity and reads the option's interval, so the option must not be null.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import com.didichuxing.bigdata.dp.locsdk.DIDILocationListener;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationUpdateOption;

/** A listener with the option it asked for. */
public class LocationListenerWrapper {

    private final DIDILocationListener listener;
    private final DIDILocationUpdateOption option;

    public LocationListenerWrapper(DIDILocationListener listener, DIDILocationUpdateOption option) {
        this.listener = listener;
        this.option = option;
    }

    public DIDILocationListener getListener() {
        return listener;
    }

    public DIDILocationUpdateOption getOption() {
        return option;
    }
}
