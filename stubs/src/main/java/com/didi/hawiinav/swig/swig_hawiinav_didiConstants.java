// Stand-in for the navigation engine SDK's return codes.
package com.didi.hawiinav.swig;

public interface swig_hawiinav_didiConstants {
    int NG_RET_OK = 0;
    int NG_RET_FAIL = -1;
}
