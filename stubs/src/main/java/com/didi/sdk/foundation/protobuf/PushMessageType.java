// Stand-in for the push SDK's message type enum: the unified (DMC) request type that the app
// listens to.
package com.didi.sdk.foundation.protobuf;

public enum PushMessageType {
    kPushMessageTypeUnifyReq(0x0101);

    private final int value;

    PushMessageType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
