// Stand-in for the voice assistant SDK's destination data (types only).
package com.didi.map.sdk.assistant.action.bean;

public class EndPoiData {

    public static class BaseInfo {
    }
}
