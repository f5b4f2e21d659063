// Stand-in for the business API's experiments: an experiment is the Apollo toggle of its name (off
// when absent), read anew on each call.
package com.didi.sdk.business.api;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

public class ExperimentManager {

    private static final ExperimentManager INSTANCE = new ExperimentManager();

    public static ExperimentManager getInstance() {
        return INSTANCE;
    }

    public IToggle get(String name) {
        return Apollo.getToggle(name);
    }
}
