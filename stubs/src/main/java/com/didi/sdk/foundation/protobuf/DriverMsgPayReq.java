// Stand-in for the push SDK's pay push message (a Wire 1.x message; no .proto is in the tree):
// the order whose pay the push tells of. Field numbers chosen here: oid = 1.
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.ProtoField;

public final class DriverMsgPayReq {

    @ProtoField(tag = 1)
    public final String oid;

    private DriverMsgPayReq() {
        oid = null;
    }

    @Override
    public String toString() {
        return "DriverMsgPayReq{oid=" + oid + "}";
    }
}
