/*
 * Hides the voice view's parent container while a voice dialogue runs and shows it again
 * afterwards, passing each turn callback to VoiceViewParentHelper. Start and close both hide it,
 * only end shows it, and a null holder is ignored.
 */
package b8;

import app.voiceview.VoiceView;
import app.voiceview.VoiceViewHolder;

import g6.VoiceViewParentHelper;

public class DefaultVoiceTurnListener implements VoiceView.VoiceTurnListener {

    /**
     * Cancel leaves the parent's visibility as start left it.
     */
    @Override
    public void onDialogueCancel(VoiceViewHolder voiceViewHolder) {

    }

    @Override
    public void onDialogueStart(VoiceViewHolder voiceViewHolder) {
        if (voiceViewHolder != null) {
            VoiceViewParentHelper.hide(voiceViewHolder.getVoiceViewParent());
        }
    }
    @Override
    public void onDialogueClosed(VoiceViewHolder voiceViewHolder, int closeType) {
        if (voiceViewHolder != null) {
            VoiceViewParentHelper.hide(voiceViewHolder.getVoiceViewParent());
        }
    }

    @Override
    public void onDialogueEnd(VoiceViewHolder voiceViewHolder) {
        if (voiceViewHolder != null) {
            VoiceViewParentHelper.show(voiceViewHolder.getVoiceViewParent());
        }
    }
}
