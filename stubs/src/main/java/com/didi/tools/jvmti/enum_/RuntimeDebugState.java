// Stand-in for the JVMTI APM SDK's runtime debug states; the native side reads the ordinal, so
// the order is the runtime's: non-debuggable, debuggable, debuggable at init.
package com.didi.tools.jvmti.enum_;

public enum RuntimeDebugState {
    KNonJavaDebuggable,
    KJavaDebuggable,
    KJavaDebuggableAtInit
}
