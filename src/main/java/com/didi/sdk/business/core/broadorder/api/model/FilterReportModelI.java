package com.didi.sdk.business.core.broadorder.api.model;

/**
 * What a filter listener reports about the orders it filters.
 */
public interface FilterReportModelI {
}
