// Stand-in for the driving-recorder SDK's request signature: the MD5 (upper-case hex) of the
// key-sorted "k=v" pairs joined by "&" (values URL-encoded when asked) followed by the key.
package com.didi.drivingrecorder.net.http;

import java.math.BigInteger;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Comparator;

public class SignCreator {
    public static String createSign(String[][] pairs, boolean encode, String key) {
        StringBuilder sb = new StringBuilder();
        if (pairs != null) {
            String[][] sorted = pairs.clone();
            Arrays.sort(sorted, Comparator.comparing((String[] p) -> p[0]));
            for (String[] p : sorted) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(p[0]).append('=').append(encode ? URLEncoder.encode(p[1], StandardCharsets.UTF_8) : p[1]);
            }
        }
        sb.append(key == null ? "" : key);
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8));
            return String.format("%032X", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
