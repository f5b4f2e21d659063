/*
 * Starts a WeChat authorization login and reports the result to the callback as a JSON string of
 * the form {"code": ...}. An AuthListener is registered with AuthManager before the SendAuth
 * request is sent. When a response arrives, onResp builds the JSON, passes it on, and finishes the
 * activity that delivered the response.
 */
package kn;

import android.app.Activity;
import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

import tt.KeepAnnotation;
import tv.AuthListener;
import tv.AuthManager;

@KeepAnnotation
public class WeChatLoginProvider implements LoginProvider {

    @Override
    public void login(final Context context, LoginCallback callback) {
        final LoginCallback finalCallback = callback;
        AuthManager.register(new AuthListener() {

            // This field persists across responses to this listener. A failed or non-auth response
            // sends an empty code unless an earlier successful response already set it.
            public String code = "";

            @Override
            public void onReq(BaseReq req, final Activity activity) {
            }

            @Override
            public void onResp(BaseResp resp, Activity activity) {
                // 1: 授权登录的响应
                if (resp.getType() == 1) {
                    if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                        code = ((SendAuth.Resp) resp).code;
                    }
                }
                // Responses of any type or error code still reach the callback.
                JSONObject json = new JSONObject();
                try {
                    json.put("code", code);
                    if (finalCallback != null) {
                        finalCallback.onResult(json.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs even when the callback is null or building the JSON throws.
                activity.finish();
            }
        });

        // 发送微信登录请求
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "example.login";
        final IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");
        iwxapi.sendReq(req);
    }
}
