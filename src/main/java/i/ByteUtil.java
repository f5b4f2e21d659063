/*
 * Converts bytes to unsigned ints and ints to four big-endian bytes.
 */
package i;

/**
 * Byte conversions of the message segmenter.
 */
public class ByteUtil {

    public static int toUnsignedInt(byte b) {
        // Masking turns (byte) -1 into 255.
        return b & 0xFF;
    }

    /** Big-endian: index 3 holds the low byte. */
    public static byte[] intToBytes(int value) {
        return new byte[]{(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value};
    }
}
