/*
 * Reply holder whose getDialogModel returns the public data field as it is, null when nothing set
 * it.
 */
package com.didi.sdk.business.core.sfc.pre.model;

import com.didi.sdk.foundation.net.BaseNetResponse;

/**
 * The carpool route reply: the dialog to show.
 */
public class SFCQueryRouteResponse extends BaseNetResponse {
    public SFCRouteDialogModel data;

    public SFCRouteDialogModel getDialogModel() {
        return data;
    }
}
