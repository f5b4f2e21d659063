// Stand-in for the business API's toggle callback.
package com.didi.sdk.business.api;

import com.didichuxing.apollo.sdk.IToggle;

public class ToggleCallback {

    /** Told a toggle's value. */
    public interface Listener {
        void onResult(IToggle toggle);
    }
}
