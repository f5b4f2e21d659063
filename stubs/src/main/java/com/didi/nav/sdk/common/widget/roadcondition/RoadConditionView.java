// Stand-in for the navigation SDK's road-condition view type, which the app's map views extend.
package com.didi.nav.sdk.common.widget.roadcondition;

public interface RoadConditionView {
}
