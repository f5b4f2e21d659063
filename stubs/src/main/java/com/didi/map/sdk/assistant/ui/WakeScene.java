// Stand-in for the voice assistant SDK's wake scene: a named scene and the tip shown when it wakes.
package com.didi.map.sdk.assistant.ui;

public class WakeScene {
    private final String name;
    private final String tip;

    public WakeScene(String name, String tip) {
        this.name = name;
        this.tip = tip;
    }

    public String getTip() {
        return tip;
    }

    @Override
    public String toString() {
        return "WakeScene{" + name + "}";
    }
}
