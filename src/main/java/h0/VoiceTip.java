/*
 * One voice prompt with id, priority flag, file path, text and type.
 */
package h0;

public class VoiceTip {
    public String voiceId;
    public boolean isIncreasePriority;
    /**
     * 语音文件的路径
     */
    public String path;
    public String text;
    public String eventId;
    public int type;
}
