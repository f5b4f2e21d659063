// Stand-in for the navigation SDK's holder of the road-condition view (type only).
package com.didi.nav.sdk.common.widget.roadcondition;

public class RoadConditionHolder {
}
