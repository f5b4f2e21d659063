// Stand-in for the tracking SDK's environment context: the gateway URL and headers the host app
// gives the tracker.
package com.didichuxing.tracklib;

import java.util.Map;

public interface IEnvContext {
    String getUrlKop();

    Map<String, String> getKopHeaders();
}
