package voiceview;

/**
 * The page that hosts a voice scene.
 */
public interface VoiceHost {

    /** Time the scene has left on the host, in milliseconds. */
    long getRemainTime();
}
