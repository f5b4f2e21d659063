// Stand-in for the business API's toggle manager over the Apollo stand-in: toggles come from the
// local store, so a registered listener is told the current value at once.
package com.didi.sdk.business.api;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

public class ToggleManager {

    private static final ToggleManager INSTANCE = new ToggleManager();

    public static ToggleManager getInstance() {
        return INSTANCE;
    }

    public IToggle get(String name) {
        return Apollo.getToggle(name);
    }

    public void registerToggleListener(String name, ToggleCallback.Listener listener) {
        listener.onResult(get(name));
    }
}
