// Stand-in for the slider-verification SDK behind verify.SliderVerifier.
package sliderverify;

import android.content.Context;

import com.didi.sdk.business.api.LogHolder;
import com.didichuxing.security.hmverify.slider.HMSliderVerifyParam;

import sliderlistener.SliderVerifyListener;

/**
 * Slider verification: this build has no verification service, so a request is logged and shows
 * nothing.
 */
public final class SliderVerifyManager {

    private static Context appContext;

    private SliderVerifyManager() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void startVerify(HMSliderVerifyParam param) {
        startVerify(param, null);
    }

    public static void startVerify(HMSliderVerifyParam param, SliderVerifyListener listener) {
        LogHolder.getLogger().info("SliderVerify", "no verification service for " + param
                + (appContext == null ? " (not initialised)" : ""));
    }
}
