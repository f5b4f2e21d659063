// Stand-in for the voice assistant SDK's hint bubble text: one hint text.
package com.didi.map.sdk.assistant.net.bubble;

public class TextContent {
    public String text;

    public TextContent(String text) {
        this.text = text;
    }
}
