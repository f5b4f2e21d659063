/*
 * decode ignores its argument and always returns null, whatever metadata string it is given.
 */
package host;

/**
 * The verification backend's host comes encoded in the app's metadata. This build holds no
 * decoder for it: nothing is decoded, and the session keeps its default or configured base URL.
 */
public class HostDecoder {

    public static String decode(String metaData) {
        return null;
    }
}
