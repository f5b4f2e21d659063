/*
 * Sends a scanned QR code's raw text to the backend as a GET request and hands the reply to a
 * callback. fetchQrResult passes that same request to Schedulers.execute instead of sending it
 * directly.
 */
package qrscan;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.didi.sdk.business.api.ApiHostProvider;
import com.didi.sdk.foundation.net.NetParam;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.didi.sdk.foundation.net.core.NetRequestType;
import com.didi.sdk.foundation.qrscan.view.NScannerQrResultResponse;
import com.didi.sdk.tools.utils.Schedulers;

/**
 * 扫码结果请求
 */
public class QrResultRequester {

    public static void requestQrResult(String rawQrResult, final NetRequestCallback callback) {
        // Uri.encode escapes the raw text before it becomes the qr_code value, so "a b&c" is sent
        // as "a%20b%26c" and cannot add extra query parameters.
        final NetParam netParam = new NetParam.Builder()
                .host(ApiHostProvider.getInstance().getHost())
                .requestType(NetRequestType.GET)
                .api("dGetQrUrl")
                .param("qr_code", Uri.encode(rawQrResult))
                .build();

        NetRequestManager.getInstance().sendRequest(netParam, callback);
    }

    public void fetchQrResult(@NonNull String rawQrResult, final NetRequestCallback<NScannerQrResultResponse> callback) {
        Schedulers.execute(() -> requestQrResult(rawQrResult, callback));
    }
}
