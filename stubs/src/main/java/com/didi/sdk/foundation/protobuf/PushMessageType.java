// Stand-in for the push SDK's message type enum: the unified (DMC) request type and the pay push
// type (DriverMsgPayReq) that the app listens to; numbers chosen here.
package com.didi.sdk.foundation.protobuf;

public enum PushMessageType {
    kPushMessageTypeUnifyReq(0x0101),
    kPushMessageTypeDriverMsgPayReq(0x0102);

    private final int value;

    PushMessageType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
