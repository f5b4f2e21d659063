/*
 * Plain reply fields; dispatchIds returns the dispatch_ids list itself, null included, without
 * copying it.
 */
package com.didi.sdk.business.core.home.model;

import com.didi.sdk.foundation.net.BaseNetResponse;

import java.util.List;

/**
 * The running dispatch reply: the ids of the driver's running dispatches.
 */
public class HomeDispatchGetRunningResponse extends BaseNetResponse {
    public Data data;

    public static class Data {
        public List<String> dispatch_ids;

        public List<String> dispatchIds() {
            return dispatch_ids;
        }
    }
}
