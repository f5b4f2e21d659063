/*
 * A static helper that passes the view to ViewHelper.detachFromParent to take it off its parent.
 */
package app.voiceview;

import android.view.View;

import viewutil.ViewHelper;

/**
 * Takes a voice view off the screen.
 */
public final class VoiceViewRemover {

    private VoiceViewRemover() {
    }

    public static void remove(View view) {
        ViewHelper.detachFromParent(view);
    }
}
