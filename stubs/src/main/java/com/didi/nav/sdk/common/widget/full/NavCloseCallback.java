// Stand-in for the full navigation view's close callback (type only).
package com.didi.nav.sdk.common.widget.full;

public interface NavCloseCallback {
}
