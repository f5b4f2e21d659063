// Stand-in for the business API's toggle types: the listener told when a toggle changes.
package com.didi.sdk.business.api;

import com.didichuxing.apollo.sdk.IToggle;

public final class ToggleApi {

    private ToggleApi() {
    }

    public interface OnToggleChangedListener {
        void onToggleChanged(IToggle toggle);
    }
}
