/*
 * Computes request signatures and canonical JSON. signParams and signRequest merge a JSON payload
 * and the URL's decoded query into one map, with URL values winning on clashes. They turn the map
 * into a String[][] through toSignArray and pass it to SignCreator.createSign, or return the
 * "empty" marker when the device id is empty. canonicalJson is used both by JsonBodySerializer and
 * by signRequest's non-GET branch, and rebuilds objects with keys inserted in sorted order. md5
 * and extractSignParam stand apart from this flow.
 */
package z0;

import android.net.Uri;
import android.text.TextUtils;

import com.didi.drivingrecorder.net.http.SignCreator;
import com.didichuxing.foundation.net.http.HttpMethod;

import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import util.DeviceUtil;

/**
 * Util of calculating sign for http request
 */
public class SignHelper {

    /**
     * Returned instead of a real signature when DeviceUtil reports no device id, so SignCreator is
     * never called.
     */
    private static final String EMPTY_SIGN = "empty";

    /**
     * Upper-case hex MD5 of value's bytes in the platform default charset: 16 digest bytes become
     * 32 characters. Returns null only when MD5 is unavailable.
     */
    public static final String md5(String value) {
        final char MD5_HEX_DIGITS[] = {'0', '1', '2', '3', '4', '5',
                '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        Exception e2;
        try {
            byte[] strTemp = value.getBytes();
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(strTemp);
            byte[] md = mdTemp.digest();
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // >>> binds tighter than &, and the mask drops the sign extension of the promoted
                // byte. For example, 0xAB (-85) becomes 0xFFFFFFAB, shifts to 0x0FFFFFFA and masks
                // to 0xA, so this byte yields 'A' then 'B'.
                str[k++] = MD5_HEX_DIGITS[byte0 >>> 4 & 0xf];
                str[k++] = MD5_HEX_DIGITS[byte0 & 0xf];
            }
            return new String(str);
        } catch (NoSuchAlgorithmException e) {
            e2 = e;
        }
        e2.printStackTrace();
        return null;
    }


    /**
     * Nested objects are flattened to their JSON text. Other values, arrays included, are kept as
     * they are and later stringified by String.valueOf. A payload that fails to parse as a JSON
     * object adds no keys, which leaves only the URL's query.
     */
    public static String signParams(String url, String payload, boolean isEncodePath, String key) {
        Map<String, Object> payloadMap = new HashMap<String, Object>();
        try {
            JSONObject object = new JSONObject(payload);
            Iterator<String> iterator = object.keys();
            while (iterator.hasNext()) {
                String value = iterator.next();

                if (object.get(value) != null && object.get(value) instanceof JSONObject) {
                    JSONObject subObject = (JSONObject)object.get(value);
                    payloadMap.put(value, subObject.toString());
                }else {
                    payloadMap.put(value, object.get(value));
                }
            }
        } catch (JSONException e) {
        }

        // On a key clash the URL value overwrites the payload value.
        Map<String, Object> paramsMap = urlQueryParams(url);
        payloadMap.putAll(paramsMap);

        // An empty map gives null here, and that null is passed on to createSign as is.
        String[][] mapArray = toSignArray(payloadMap);

        String deviceId = DeviceUtil.getDeviceId();
        if (TextUtils.isEmpty(deviceId)) {
            return EMPTY_SIGN;
        }

        return SignCreator.createSign(mapArray, !isEncodePath, key);
    }

    /**
     * Unlike signParams, only GET payloads are split into keys. Any other method signs the whole
     * trimmed body, canonicalized, under the single key body, so {"b":1,"a":2} is signed as
     * {"a":2,"b":1}.
     */
    public static String signRequest(String url, String payload, HttpMethod method, boolean isEncodePath, String key) {
        Map<String, Object> payloadMap = new HashMap<String, Object>();

        if (!TextUtils.isEmpty(payload)) {
            payload = payload.trim();
            if (method == HttpMethod.GET) {
                try {
                    JSONObject object = new JSONObject(payload);
                    Iterator<String> iterator = object.keys();
                    while (iterator.hasNext()) {
                        String value = iterator.next();

                        if (object.get(value) != null && object.get(value) instanceof JSONObject) {
                            JSONObject subObject = (JSONObject)object.get(value);
                            payloadMap.put(value, subObject.toString());
                        }else {
                            payloadMap.put(value, object.get(value));
                        }
                    }
                } catch (JSONException e) {
                }
            }else {
                payloadMap.put("body", canonicalBody(payload));
            }
        }

        Map<String, Object> paramsMap = urlQueryParams(url);
        payloadMap.putAll(paramsMap);

        String[][] mapArray = toSignArray(payloadMap);

        String deviceId = DeviceUtil.getDeviceId();
        if (TextUtils.isEmpty(deviceId)) {
            return EMPTY_SIGN;
        }

        return SignCreator.createSign(mapArray, !isEncodePath, key);
    }

    /**
     * Returns the first slash-separated segment that starts with SignParam=, prefix included and
     * still URL-encoded, or "" when there is none. A query that follows that segment stays
     * attached to it.
     */
    public static String extractSignParam(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String[] paths = url.split("/");
        if (paths.length > 0) {
            for (String path : paths) {
                if (!TextUtils.isEmpty(path) && path.startsWith(NetConfig.SIGN_PARAM)) {
                    return path;
                }
            }
        }

        return "";
    }

    /** The pairs of the URL's query (decoded); none without a query. */
    private static Map<String, Object> urlQueryParams(String url) {
        String query = Uri.parse(url).getEncodedQuery();
        Map<String, Object> encoded = parseQuery(query);
        Map<String, Object> map = new HashMap<String, Object>();
        for (Map.Entry<String, Object> entry : encoded.entrySet()) {
            // URLDecoder uses the platform default charset and turns + into a space.
            map.put(URLDecoder.decode(entry.getKey()), URLDecoder.decode((String) entry.getValue()));
        }
        return map;
    }

    /**
     * Splits on & and then on =, without decoding. For example, a=1&b&c=d=e&=x gives a→1, b→"",
     * c→d (the rest dropped) and ""→x. A bare empty item is skipped, and a repeated key keeps its
     * last value.
     */
    public static Map<String, Object> parseQuery(String query) {
        Map<String, Object> map = new HashMap<String, Object>();

        if (query == null) {
            return map;
        }

        String[] items = query.split("[&]");
        for (String item : items) {
            String[] kv = item.split("[=]");
            if (kv.length > 1) {
                map.put(kv[0], kv[1]);
            } else {
                String key = kv[0];
                if (!key.isEmpty()) {
                    map.put(key, "");
                }
            }
        }

        return map;
    }

    /**
     * Returns null for a null or empty map. Rows follow HashMap iteration order, not sorted order,
     * and each value passes through String.valueOf.
     */
    public static String[][] toSignArray(Map<String, Object> payloadMap) {
        if (payloadMap == null || payloadMap.isEmpty()) {
            return null;
        }

        String[][] mapArray = new String[payloadMap.size()][2];
        int index = 0;
        for (Iterator<String> iterator = payloadMap.keySet().iterator(); iterator
                .hasNext(); ) {
            String _key = iterator.next();
            String _value = String.valueOf(payloadMap.get(_key));
            mapArray[index][0] = _key;
            mapArray[index][1] = _value;
            index++;
        }

        return mapArray;
    }

    public static String canonicalBody(String raw) {
        return canonicalJson(raw);
    }


    /**
     * Returns null, empty or non-object text unchanged, including JSON arrays and malformed input.
     */
    public static String canonicalJson(String raw) {
        if (TextUtils.isEmpty(raw)) {
            return raw;
        }

        try {
            JSONObject jsonObject = new JSONObject(raw);
            return sortJSONObject(jsonObject).toString();
        } catch (Exception e) {
            return raw;
        }
    }

    /**
     * Sorts keys recursively by String.compareTo, so upper-case keys come before lower-case ones
     * ("B" before "a"). Objects nested inside arrays keep their key order.
     */
    public static JSONObject sortJSONObject(JSONObject json) {


        List<SortEntry> list = new ArrayList<>();
        try {
            Iterator<String> iterator = json.keys();
            while (iterator.hasNext()) {
                SortEntry item = new SortEntry();
                String value = iterator.next();
                item.key = value;
                if (json.get(value) != null && json.get(value) instanceof JSONObject) {
                    JSONObject subObject = (JSONObject)json.get(value);
                    item.value = sortJSONObject(subObject);
                }else {
                    item.value = json.get(value);
                }
                list.add(item);
            }
        } catch (Exception e) {
            // If reading any key fails, the input object is returned unsorted.
            return json;
        }
        Collections.sort(list, new Comparator<SortEntry>() {
            @Override
            public int compare(SortEntry entry1, SortEntry entry2) {
                return entry1.key.compareTo(entry2.key);
            }
        });

        JSONObject ans = new JSONObject();
        for (SortEntry entry : list) {
            try {
                ans.put(entry.key, entry.value);
            } catch (JSONException e) {
            }
        }

        return ans;
    }

    public static class SortEntry {
        public String key;
        public Object value;
    }
}
