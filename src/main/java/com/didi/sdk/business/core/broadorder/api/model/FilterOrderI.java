package com.didi.sdk.business.core.broadorder.api.model;

/**
 * An order that the filter listeners (FilterListener) judge.
 */
public interface FilterOrderI {
}
