/*
 * The listen state is one static volatile int that BroadOrderManager also reads. Filtering and the
 * report both read it live, so a change applies to the next order without creating a new filter.
 */
package com.didi.sdk.business.core.broadorder.filter;

import com.didi.sdk.business.core.broadorder.api.FilterListener;
import com.didi.sdk.business.core.broadorder.api.model.FilterOrderI;
import com.didi.sdk.business.core.broadorder.api.model.FilterReportModelI;

import spi.ServiceRegistration;

/**
 * Filters every order while the driver has stopped listening by hand.
 */
@ServiceRegistration(FilterListener.class)
public class ManualStatusFilter implements FilterListener {

    public static final int STATE_LISTEN = 1;
    public static final int STATE_STOP = 2;

    /**
     * Starts at STATE_LISTEN, so orders pass until something writes STATE_STOP. Any value other
     * than STATE_STOP lets orders through.
     */
    public static volatile int sManualListenState = STATE_LISTEN;

    @Override
    public boolean shouldFilter(FilterOrderI order) {
        return sManualListenState == STATE_STOP;
    }

    @Override
    public FilterType getFilterType() {
        return FilterType.MANUAL_STATUS;
    }

    @Override
    public FilterReportModelI getReportModel() {
        return new ReportModel(sManualListenState);
    }

    /** The listen state at the time of the report. */
    public static class ReportModel implements FilterReportModelI {
        public final int listenState;

        public ReportModel(int listenState) {
            this.listenState = listenState;
        }
    }
}
