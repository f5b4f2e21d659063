package com.sdk.address.address.bottom

/**
 * Told the outcome of an action on a POI of the address list.
 */
interface PoiActionCallback
