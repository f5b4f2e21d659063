// Stand-in for the business API's toggle service: reads the toggle from the Apollo stand-in
// (the local apollo_toggles store; absent is off).
package com.didi.sdk.business.api;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

public class ToggleService {

    private static final ToggleService INSTANCE = new ToggleService();

    public static ToggleService getInstance() {
        return INSTANCE;
    }

    public IToggle getToggle(String name, boolean asynSDK) {
        return Apollo.getToggle(name);
    }
}
