/*
 * Tests VelsaZa's collection entry points through OneSdkManager. collect sets up a car-face
 * session. When that session exits, collect hands its callback one of the ResultCallback codes and
 * a JSON object carrying greatId from GlobalConfig.PARAMS. brick first loads the session from the
 * local backend and reports only once the flow finishes.
 */
package velsaza;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.didi.safety.onesdk.BIZ_TYPE;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import api.ResultCode;
import backend.LocalBackend;
import core.OneSdkManager;

@RunWith(RobolectricTestRunner.class)
public class VelsaZaTest {

    @Test
    public void collectMapsTheSessionResultToTheEntryCodes() throws Exception {
        // collect reads greatId from this global request, so it is set before any call.
        config.GlobalConfig.PARAMS = new brick.BrickRequest.Builder(RuntimeEnvironment.getApplication())
                .setParams(new JSONObject().put("greatId", "g7")).build();
        int[] code = new int[1];
        JSONObject[] got = new JSONObject[1];
        // Pairs a session result code with the expected callback code; here 5, a code outside the
        // other three, maps to FAIL.
        int[][] cases = {{100000, ResultCallback.SUCCESS}, {700001, ResultCallback.STOP},
                {700005, ResultCallback.NEUTRAL}, {5, ResultCallback.FAIL}};
        for (int[] c : cases) {
            VelsaZa.getInstance().collect(3, "salt", "https://h", "one-1", (k, r) -> {
                code[0] = k;
                got[0] = r;
            });
            assertEquals(BIZ_TYPE.TYPE_CAR_FACE, OneSdkManager.getParam().bizType);
            OneSdkManager.exitWithResult(new ResultCode(c[0], "m"), null);
            shadowOf(getMainLooper()).idle();
            assertEquals(c[1], code[0]);
            assertEquals("g7", got[0].getString("greatId"));
        }
    }

    @Test
    public void brickRunsTheSessionOfTheBackendsParamsToItsSuccess() throws Exception {
        LocalBackend.start().pointAppAt(RuntimeEnvironment.getApplication());
        int[] code = {-1};
        VelsaZa.getInstance().brick(new brick.BrickRequest.Builder(RuntimeEnvironment.getApplication())
                .setParams(new JSONObject().put("greatId", "g9")).build(), (k, r) -> code[0] = k);
        // Polls for up to 300 rounds of 20 ms, about six seconds, until the backend reply has
        // started the session with oneId one-g9.
        for (int i = 0; i < 300 && (OneSdkManager.getParam() == null
                || !"one-g9".equals(OneSdkManager.getParam().oneId)); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(code[0] == -1 && "one-g9".equals(OneSdkManager.getParam().oneId));
        OneSdkManager.finishFlow(ResultCode.SUCCESS, null);
        shadowOf(getMainLooper()).idle();
        assertEquals(ResultCallback.SUCCESS, code[0]);
    }
}
