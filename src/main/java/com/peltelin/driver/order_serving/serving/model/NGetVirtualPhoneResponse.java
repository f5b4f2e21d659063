/*
 * Gson model of the virtual phone reply. The JSON key "phone" maps to mPhone, and data is null
 * when the reply has none.
 */
package com.peltelin.driver.order_serving.serving.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

/**
 * The protected number of an order ("dGetVirtualPhone").
 */
public class NGetVirtualPhoneResponse extends BaseNetResponse {

    public Data data;

    public static class Data {
        @SerializedName("phone")
        public String mPhone;
    }
}
