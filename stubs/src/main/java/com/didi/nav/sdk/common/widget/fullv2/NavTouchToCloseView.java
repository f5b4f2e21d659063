// Stand-in for the navigation view's touch-to-close layer and its callback (types only).
package com.didi.nav.sdk.common.widget.fullv2;

public class NavTouchToCloseView {

    public interface TouchCallback {
    }
}
