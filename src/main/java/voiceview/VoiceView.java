package voiceview;

/**
 * A voice assistant page's view state.
 */
public class VoiceView {
}
