/*
 * Each byte yields its high nibble, then its low nibble, as a hex digit. The & 0xF masks drop sign
 * extension, so byte -1 gives "ff" and byte 10 gives "0a"; an empty array gives "".
 */
package com.peltelin.driver.util;

/**
 * Bytes as text: lowercase hex, two digits a byte (the form AppUtils.hexToBytes reads back).
 */
public class ByteEncoder {

    public static String encode(byte[] bytes) {
        StringBuilder out = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            out.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return out.toString();
    }
}
