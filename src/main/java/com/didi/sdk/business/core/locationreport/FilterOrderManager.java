/*
 * Holds order-filter listeners and runs orders through them. The first listener whose shouldFilter
 * matches decides the result: for a broadcast order the match is reported and the order is
 * filtered, and for a filter order that listener's report model is returned.
 */
package com.didi.sdk.business.core.locationreport;

import com.didi.sdk.business.core.broadorder.api.BroadOrderBusinessService;
import com.didi.sdk.business.core.broadorder.api.FilterListener;
import com.didi.sdk.business.core.broadorder.api.model.BroadOrderI;
import com.didi.sdk.business.core.broadorder.api.model.FilterOrderI;
import com.didi.sdk.business.core.broadorder.api.model.FilterReportModelI;

import java.util.ArrayList;

public class FilterOrderManager {

    public final ArrayList<FilterListener> listeners = new ArrayList<>();

    /**
     * 通过拦截器过滤订单对象
     */
    public boolean filterOrder(BroadOrderI broadOrderI) {
        // A null order counts as filtered, so it is dropped without consulting listeners or
        // reporting.
        if (broadOrderI == null) {
            return true;
        }
        LocationReportBusinessServiceProviderImpl.logInfo("FilterOrderManager -> ", "filterOrder " + "OrderId:" + broadOrderI.getOrderId());
        if (listeners.size() > 0) {
            for (FilterListener listener : listeners) {
                // Stops at the first match, so insertion order sets which filter type is reported
                // and later listeners are not asked.
                if (listener.shouldFilter(broadOrderI)) {
                    BroadOrderBusinessService.getInstance().
                            reportFilteredOrder(broadOrderI, listener.getFilterType().getValue());
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 添加订单过滤拦截器
     */
    public synchronized boolean  addListener(FilterListener listener) {
        // Nulls are rejected with false; duplicates are kept and would be consulted twice.
        if (listener == null) {
            return false;
        } else {
            return listeners.add(listener);
        }
    }

    /**
     * Returns null when the list is empty or no listener matches.
     */
    public FilterReportModelI findReportModel(FilterOrderI filterOrderI) {
        if (listeners.size() > 0) {
            for (FilterListener listener : listeners) {
                if (listener.shouldFilter(filterOrderI)) {
                    return listener.getReportModel();
                }
            }
        }
        return null;
    }
}
