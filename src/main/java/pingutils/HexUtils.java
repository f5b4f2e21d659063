/*
 * Static two-way conversion between byte arrays and hex text.
 */
package pingutils;

/**
 * Bytes to upper-case hex text and back.
 */
public class HexUtils {

    public static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // The mask yields 0 to 255, so {10, -1} gives "0AFF".
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }

    public static byte[] fromHex(String hex) {
        // An odd-length string drops its last character; lowercase digits parse too, and a non-hex
        // pair throws NumberFormatException.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
