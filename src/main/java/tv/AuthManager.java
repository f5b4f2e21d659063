/*
 * Keeps one volatile listener. onReq and onResp pass to it when it is set and are dropped
 * otherwise; register(null) clears it.
 */
package tv;

import android.app.Activity;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * Hands WeChat's requests and responses, as the WeChat entry page receives them, to the listener of
 * the authorization under way; a new registration replaces the previous one.
 */
public final class AuthManager {

    private static volatile AuthListener listener;

    private AuthManager() {
    }

    public static void register(AuthListener authListener) {
        listener = authListener;
    }

    public static void onReq(BaseReq req, Activity activity) {
        // Reading the field once means that a register running at the same time cannot null it
        // between the check and the call.
        AuthListener l = listener;
        if (l != null) {
            l.onReq(req, activity);
        }
    }

    public static void onResp(BaseResp resp, Activity activity) {
        AuthListener l = listener;
        if (l != null) {
            l.onResp(resp, activity);
        }
    }
}
