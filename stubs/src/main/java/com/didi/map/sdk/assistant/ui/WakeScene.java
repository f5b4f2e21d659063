// Stand-in for the voice assistant SDK's wake-up scene (type only).
package com.didi.map.sdk.assistant.ui;

public class WakeScene {
}
