// Stand-in for the QR scanner's answer of dGetQrUrl: the page URL of the scanned code.
package com.didi.sdk.foundation.qrscan.view;

import com.didi.sdk.foundation.net.BaseNetResponse;

public class NScannerQrResultResponse extends BaseNetResponse {
    public Data data;

    public static class Data {
        public String url;
        public String qr_code;
    }
}
