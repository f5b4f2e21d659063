/*
 * Wraps NetUtil POST and GET calls and returns the response body bytes, or null when NetUtil gives
 * back no response; any exception NetUtil throws propagates to the caller.
 */
package f7;

import com.didi.hawaii.net.NetUtil;

public class HttpUtil {
	public static byte[] postBytes(final String url, byte[] data)
			throws Exception {
		NetUtil.NetResponse result = NetUtil.doPost(url, data);
		if (result == null) {
			return null;
		}

		return result.bytResponse;
	}

	public static byte[] getBytes(final String url) throws Exception {
		NetUtil.NetResponse result = NetUtil.doGet(url);
		if (result == null) {
			return null;
		}

		return result.bytResponse;
	}
}
