// Stand-in for the departure-selection SDK's pin on the map: no renderer, so its animation ends at once.
package com.didi.sdk.map.mappoiselect.hpdeparturemarker;

import com.didi.sdk.map.mappoiselect.widget.DepartureMarkerView;

public class HpDepartureMarker {
    public void playAnimation(DepartureMarkerView.OnAnimationFinishListener listener) {
        if (listener != null) {
            listener.onFinish();
        }
    }
}
