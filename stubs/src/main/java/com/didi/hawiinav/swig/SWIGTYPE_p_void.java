// Stand-in for the navigation engine SDK's native pointer wrapper: a plain number, no native memory.
package com.didi.hawiinav.swig;

public class SWIGTYPE_p_void {
    private final long swigCPtr;

    public SWIGTYPE_p_void() {
        swigCPtr = 0;
    }

    public SWIGTYPE_p_void(long cPtr, boolean futureUse) {
        swigCPtr = cPtr;
    }

    public static long getCPtr(SWIGTYPE_p_void obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }
}
