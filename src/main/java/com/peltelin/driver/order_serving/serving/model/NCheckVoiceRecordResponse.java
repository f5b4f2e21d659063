/*
 * Gson model of the recording check; any level may be null when the JSON omits it.
 */
package com.peltelin.driver.order_serving.serving.model;

import java.util.ArrayList;

/**
 * The server's answer on in-trip recording: the orders whose recording is extended, and by how
 * many seconds.
 */
public class NCheckVoiceRecordResponse {

    public Data data;

    public static class Data {

        public ArrayList<RecordData> records;

        public static class RecordData {
            public String orderId;
            public String baseProductId;
            /**
             * Boxed, so a missing extension time is null rather than 0.
             */
            public Integer voiceRecordExtensionTime;
        }
    }
}
