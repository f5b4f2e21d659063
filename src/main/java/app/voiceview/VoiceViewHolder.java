/*
 * Listeners reach the view only through getVoiceViewParent.
 */
package app.voiceview;

import android.view.View;

/**
 * A voice view as its dialogue listeners see it: the view to attach or detach.
 */
public interface VoiceViewHolder {

    View getVoiceViewParent();
}
