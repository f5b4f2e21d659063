/*
 * Contract for handling WeChat requests and responses; each call also gets the activity that
 * received it.
 */
package tv;

import android.app.Activity;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * Gets what WeChat hands the app's WeChat entry page, with that page.
 */
public interface AuthListener {
    void onReq(BaseReq req, Activity activity);

    void onResp(BaseResp resp, Activity activity);
}
