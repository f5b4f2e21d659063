/*
 * Byte-array copying and joining that tolerate null; concat sizes the output in one pass and
 * copies in a second.
 */
package i;

import java.util.List;

/**
 * Byte array helpers of the message segmenter.
 */
public class ArrayUtil {

    /**
     * At most length bytes of src from start on, fewer where src ends first; null for a null src or
     * a start outside it.
     */
    public static byte[] copyOfRange(byte[] src, int start, int length) {
        if (src == null || start < 0 || start > src.length || length < 0) {
            return null;
        }
        // For example, a 5-byte src with start 3 and length 4 gives 2 bytes; a start equal to
        // src.length gives an empty array.
        byte[] out = new byte[Math.min(length, src.length - start)];
        System.arraycopy(src, start, out, 0, out.length);
        return out;
    }

    /** The arrays joined in order; null entries are skipped, a null list gives null. */
    public static byte[] concat(List<byte[]> arrays) {
        if (arrays == null) {
            return null;
        }
        int size = 0;
        for (byte[] a : arrays) {
            size += a == null ? 0 : a.length;
        }
        // An empty list, or one holding only nulls, gives an empty array, not null.
        byte[] out = new byte[size];
        int pos = 0;
        for (byte[] a : arrays) {
            if (a != null) {
                System.arraycopy(a, 0, out, pos, a.length);
                pos += a.length;
            }
        }
        return out;
    }

    public static byte[] append(byte[] head, byte[] tail) {
        // A null head or tail is skipped, so append never returns null.
        return concat(java.util.Arrays.asList(head, tail));
    }
}
