/*
 * Returns java.util.Base64's basic coders. The decoder rejects line breaks and any other character
 * outside the alphabet.
 */
package q70;

import java.util.Base64;

/**
 * The Base64 coder of the pay helpers (standard alphabet, padded).
 */
public class Base64Codec {

    public static Base64.Encoder encoder() {
        return Base64.getEncoder();
    }

    public static Base64.Decoder decoder() {
        return Base64.getDecoder();
    }
}
