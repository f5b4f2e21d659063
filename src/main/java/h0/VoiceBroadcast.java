/*
 * Holds one voice broadcast's type, speed limit and current speed; type starts at -1, which
 * matches none of the three type constants.
 */
package h0;

public class VoiceBroadcast {

    /**
     * 语音类型为电子眼模式
     */
    public final static int sVoiceElectronic = 0;
    /**
     * 语音类型为路线播报模式
     */
    public final static int sVoiceRoute = 1;
    /**
     * 语音类型为灯灯模式
     */
    public final static int sVoiceDengDeng = 2;

    public int type = -1;
    public int limitSpeed = 0;
    public int currentSpeed = 0;
}
