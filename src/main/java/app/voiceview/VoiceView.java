/*
 * Only the nested listener is declared; each callback gets the VoiceViewHolder concerned, and a
 * close also passes an int close type.
 */
package app.voiceview;

/**
 * A voice view's dialogue turns as a page's turn listeners get them: start, end, cancel and close.
 */
public interface VoiceView {

    interface VoiceTurnListener {
        void onDialogueCancel(VoiceViewHolder voiceViewHolder);

        void onDialogueStart(VoiceViewHolder voiceViewHolder);

        void onDialogueClosed(VoiceViewHolder voiceViewHolder, int closeType);

        void onDialogueEnd(VoiceViewHolder voiceViewHolder);
    }
}
