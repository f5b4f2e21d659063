/*
 * Mutable public fields with no checks; audioData starts as null.
 */
package lx;

/**
 * One packet of synthesized audio: its bytes, its place in the stream and the progress at it.
 */
public class AudioPacket {
    public byte[] audioData;
    public int index;
    public int progress;
}
