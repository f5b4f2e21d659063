// Stand-in for the location SDK's recovery manager: its strategies.
package com.didichuxing.bigdata.dp.locsdk.recover;

public final class LocRecoveryManager {

    public enum RecoveryStrategy {
        DEGRADE
    }

    private LocRecoveryManager() {
    }
}
