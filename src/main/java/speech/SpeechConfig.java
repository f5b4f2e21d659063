package speech;

/**
 * A page's speech settings for the voice assistant.
 */
public class SpeechConfig {
}
