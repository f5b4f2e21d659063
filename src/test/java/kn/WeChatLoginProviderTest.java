/*
 * Checks that the login provider hands the auth answer to its callback as JSON with a code field,
 * which is empty when the user cancels, and that the activity passed in with the answer is
 * finished. Each login call registers its callback before the answer arrives, so login must run
 * first.
 */
package kn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import tv.AuthManager;

@RunWith(RobolectricTestRunner.class)
public class WeChatLoginProviderTest {

    private static SendAuth.Resp resp(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        return resp;
    }

    @Test
    public void answerOfWeChatGoesToTheCallbackAsCode() throws Exception {
        List<String> results = new ArrayList<>();
        // results::add is the callback, and each answer appends one JSON string.
        new WeChatLoginProvider().login(RuntimeEnvironment.getApplication(), results::add);
        Activity entry = Robolectric.buildActivity(Activity.class).setup().get();
        // An OK answer passes the code through and finishes the activity.
        AuthManager.onResp(resp(BaseResp.ErrCode.ERR_OK, "c0de"), entry);
        assertEquals("c0de", new JSONObject(results.get(0)).getString("code"));
        assertTrue(entry.isFinishing());

        new WeChatLoginProvider().login(RuntimeEnvironment.getApplication(), results::add);
        AuthManager.onResp(resp(BaseResp.ErrCode.ERR_USER_CANCEL, "x"), entry);
        // A cancel gives an empty code, not the x the response carried.
        assertEquals("", new JSONObject(results.get(1)).getString("code"));
        // Exactly two results show that each answer reached only the callback registered just
        // before it.
        assertEquals(2, results.size());
    }
}
