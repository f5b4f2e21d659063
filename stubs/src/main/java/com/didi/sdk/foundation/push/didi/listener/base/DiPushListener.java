// Stand-in for the push SDK's listener of one push message type: gets the payload of each
// message of that type that the push channel (TPushManager) delivers.
package com.didi.sdk.foundation.push.didi.listener.base;

public interface DiPushListener {

    int getMessageType();

    void onReceive(byte[] data);
}
