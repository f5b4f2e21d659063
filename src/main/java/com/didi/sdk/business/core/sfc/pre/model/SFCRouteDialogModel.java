/*
 * Public mutable fields with no defaults; both stay null until set.
 */
package com.didi.sdk.business.core.sfc.pre.model;

import java.util.List;

/**
 * What the carpool route dialog shows: its title and the route's stops, start to end.
 */
public class SFCRouteDialogModel {
    public String title;
    public List<String> stops;
}
