/*
 * A read-only view; BroadOrderManager.BroadOrderCache adds setOrder next to it.
 */
package com.didi.sdk.business.core.broadorder.model;

import com.didi.sdk.business.core.broadorder.api.model.BroadOrderI;

/**
 * The order that the broadcast-order module is offering the driver; null when none.
 */
public interface IBroadOrderCache {

    BroadOrderI getOrder();
}
