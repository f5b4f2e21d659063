// Stand-in for the net SDK's memory option switch: the Apollo toggle "net_memory_opt" (absent is
// off).
package com.didi.sdk.foundation.net.util;

import com.didichuxing.apollo.sdk.Apollo;

public class NetMemoryOptControlApollo {
    public static boolean isMemoryOptEnabled() {
        return Apollo.getToggle("net_memory_opt").allow();
    }
}
