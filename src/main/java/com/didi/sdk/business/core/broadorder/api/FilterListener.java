/*
 * Each filter decides per order whether to drop it, names its type and gives a report model.
 * FilterType carries an explicit int value apart from its ordinal, so reordering the constants
 * leaves the numbers unchanged.
 */
package com.didi.sdk.business.core.broadorder.api;

import com.didi.sdk.business.core.broadorder.api.model.FilterOrderI;
import com.didi.sdk.business.core.broadorder.api.model.FilterReportModelI;

/**
 * A filter of broadcast orders, listed through the SPI (META-INF/services).
 */
public interface FilterListener {

    boolean shouldFilter(FilterOrderI order);

    FilterType getFilterType();

    FilterReportModelI getReportModel();

    enum FilterType {
        MANUAL_STATUS(1);

        private final int value;

        FilterType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
