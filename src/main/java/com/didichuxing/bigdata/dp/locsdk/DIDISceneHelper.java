/*
 * Keeps the last scene set in a static volatile field, so other threads see it at once.
 */
package com.didichuxing.bigdata.dp.locsdk;

/** Holds the scene the app last set. */
public final class DIDISceneHelper {

    public static volatile DIDIScene scene;

    private DIDISceneHelper() {
    }

    public static void setScene(DIDIScene value) {
        scene = value;
    }
}
