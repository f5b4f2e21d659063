// Stand-in for the protocol's GPS source enum: where a reported fix came from.
package com.didi.sdk.foundation.protobuf;

public enum GPSSource {
    GPSSourceFromGPSModel(1),
    GPSSourceFromNetwork(2);

    private final int value;

    GPSSource(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
