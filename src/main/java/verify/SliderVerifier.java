/*
 * Static front for SliderVerifyManager, where each method forwards its arguments unchanged.
 */
package verify;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import sliderverify.SliderVerifyManager;

import com.didichuxing.security.hmverify.slider.HMSliderVerifyParam;

public class SliderVerifier {

    public static void startVerify(HMSliderVerifyParam param) {
        SliderVerifyManager.startVerify(param);
    }

    public static void init(@NonNull Context context) {
        SliderVerifyManager.init(context);
    }

    /**
     * The listener may be null and is passed through as given.
     */
    public static void startVerify(HMSliderVerifyParam param, @Nullable sliderlistener.SliderVerifyListener listener) {
        SliderVerifyManager.startVerify(param, listener);
    }

}
