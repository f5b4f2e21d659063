/*
 * Plain holder of one message with public, mutable fields; the one-argument constructor makes a
 * text message with priority 0 and an empty filePath and extra.
 */
package d8;

/**
 * A guidance voice message: spoken text, or a sound file of the navigation assets.
 */
public class VoiceMessage {

    public int priority;
    public String text;
    public String filePath;
    public String extra;

    public VoiceMessage(int priority, String text, String filePath, String extra) {
        this.priority = priority;
        this.text = text;
        this.filePath = filePath;
        this.extra = extra;
    }

    public VoiceMessage(String text) {
        this(0, text, "", "");
    }
}
