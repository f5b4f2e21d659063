// Stand-in for the full navigation view's logo and scale presenter (type only).
package com.didi.nav.sdk.common.widget.full;

public interface LogoAndScalePresenter {
}
