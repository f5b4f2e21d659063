/*
 * Static switches for a voice view's parent that ignore a null view; hide uses GONE, so the parent
 * also gives up its layout space, and show restores VISIBLE.
 */
package g6;

import android.view.View;

/**
 * Hides and shows the view that holds a voice view.
 */
public final class VoiceViewParentHelper {

    private VoiceViewParentHelper() {
    }

    public static void hide(View parent) {
        if (parent != null) {
            parent.setVisibility(View.GONE);
        }
    }

    public static void show(View parent) {
        if (parent != null) {
            parent.setVisibility(View.VISIBLE);
        }
    }
}
