// Stand-in for the JVMTI APM SDK's binding to its native library, libjvmtiapm.so (arm64-v8a,
// API 28 to 34), which this build lacks: the same native methods, with no library behind them.
package com.didi.tools.jvmti;

import java.util.List;

public class NativeLib {

    public native void getLoadedClasses(List<String> out);

    public native void attachInit();

    public native void attachRelease();

    public native String getStackTrace(Thread thread, int maxCount);

    public native int setJdwpAllow(boolean allow);

    public native int setJavaDebuggable(boolean debuggable, int state);
}
