/*
 * Both onCreate and onNewIntent hand the intent to the WeChat SDK, which calls onReq or onResp on
 * this page. Each of those forwards to AuthManager together with the page. When the SDK does not
 * handle an intent, the page finishes.
 */
package com.peltelin.driver.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import tv.AuthManager;

/**
 * The page WeChat opens with its answer to the app's request; the answer goes to AuthManager. A
 * page opened without an answer WeChat vouches for closes at once.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, null);
        // False means the intent carried nothing the SDK would handle.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first, so getIntent returns the newest intent during and after handling.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        AuthManager.onReq(req, this);
    }

    @Override
    public void onResp(BaseResp resp) {
        AuthManager.onResp(resp, this);
    }
}
