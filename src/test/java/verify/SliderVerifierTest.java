/*
 * Checks that SliderVerifier, after init with the application, passes a verify request on, and
 * that with no verification service present it logs a message under the SliderVerify tag starting
 * "no verification service".
 */
package verify;

import static org.junit.Assert.assertTrue;

import com.didichuxing.security.hmverify.slider.HMSliderVerifyParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SliderVerifierTest {

    @Test
    public void requestReachesTheVerifyManager() {
        SliderVerifier.init(RuntimeEnvironment.getApplication());
        SliderVerifier.startVerify(new HMSliderVerifyParam(), null);
        assertTrue(ShadowLog.getLogsForTag("SliderVerify").get(0).msg.startsWith("no verification service"));
    }
}
