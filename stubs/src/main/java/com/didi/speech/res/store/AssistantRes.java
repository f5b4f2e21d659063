// Stand-in for the speech resource SDK's voice-assistant resource record: where its file lies.
package com.didi.speech.res.store;

public class AssistantRes {
    public final String resType;
    public final String path;

    public AssistantRes(String resType, String path) {
        this.resType = resType;
        this.path = path;
    }
}
