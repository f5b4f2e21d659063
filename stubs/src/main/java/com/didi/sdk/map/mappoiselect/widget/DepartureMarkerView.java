// Stand-in for the departure-selection SDK's pin view: its animation callback type.
package com.didi.sdk.map.mappoiselect.widget;

public class DepartureMarkerView {
    public interface OnAnimationFinishListener {
        void onFinish();
    }
}
