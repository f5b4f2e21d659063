/*
 * Static helpers that copy a char array into bytes up to the first NUL, test whether every byte is
 * an ASCII digit or letter, and build an empty string through two hooks that do nothing.
 */
package net.telsano;

public class ByteArrayUtils {

    public static String buildEmptyValue() {
        prepare();
        release();
        return emptyValue();
    }

    /**
     * Each char is narrowed to its low 8 bits and copying stops at the first NUL; for example,
     * {'a','b','\0','c'} yields two bytes {97, 98}.
     */
    public static byte[] toBytes(char[] data) {
        byte[] bytes = new byte[data.length];
        int length;
        for (length = 0; length < data.length; length++) {
            if (data[length] == '\0') {
                break;
            }
            bytes[length] = (byte) data[length];
        }
        byte[] output = new byte[length];
        System.arraycopy(bytes, 0, output, 0, length);
        return output;
    }

    public static void prepare() {
        // empty
    }

    public static void release() {
        // empty
    }

    public static String emptyValue() {
        return "";
    }

    /**
     * An empty array returns true because the loop never finds a failing byte.
     */
    public static boolean isAlphanumeric(byte[] data) {
        for (byte aData : data) {
            boolean isDigit = aData >= '0' && aData <= '9';
            boolean isUppercase = aData >= 'A' && aData <= 'Z';
            boolean isLowercase = aData >= 'a' && aData <= 'z';
            if (!(isDigit || isUppercase || isLowercase)) {
                return false;
            }
        }
        return true;
    }
}
