/*
 * Gson model of the order state query. SerializedName maps "data", "is_legal" and "order_status"
 * onto the m-prefixed fields, and oid and orders keep their own names.
 */
package com.peltelin.driver.order_serving.serving.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The states of a travel's orders ("dQueryOrderState"): whether each is legal and its status.
 */
public class NOrderStateResponse extends BaseNetResponse {

    @SerializedName("data")
    public Data mData;

    public static class Data {
        /**
         * Null when the reply carries no list.
         */
        public List<NOrderState> orders;
    }

    public static class NOrderState {
        public String oid;
        @SerializedName("is_legal")
        public int mIsLegal;
        @SerializedName("order_status")
        public int mOrderStatus;
    }
}
