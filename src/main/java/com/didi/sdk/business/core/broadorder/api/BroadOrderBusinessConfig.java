package com.didi.sdk.business.core.broadorder.api;

/**
 * The host's configuration of the broadcast-order business, handed in through setConfig.
 */
public class BroadOrderBusinessConfig {
}
