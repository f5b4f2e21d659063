// Stand-in for the business API's agreement signing: a request already agreed is sent to the
// backend (sfc/sign: scene, doc_id); otherwise the agreement dialog asks first on the top page
// (no page: not signed).
package com.didi.sdk.business.api;

import android.app.Activity;
import android.app.AlertDialog;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetParam;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

public class SignApi {

    /** The result of a sign request: success, or the server's message (null when refused). */
    public interface Callback {
        void onResult(boolean success, String errmsg);
    }

    private static final SignApi INSTANCE = new SignApi();

    public static SignApi getInstance() {
        return INSTANCE;
    }

    public void sign(SignModels.SignRequest request, Callback callback) {
        Activity top = ActivityStack.top(Activity.class);
        if (request.agreed) {
            send(request, callback);
            return;
        }
        if (top == null) {
            callback.onResult(false, null);
            return;
        }
        new AlertDialog.Builder(top)
                .setTitle(request.title)
                .setMessage(request.content)
                .setPositiveButton(request.agreeButton, (d, w) -> send(request, callback))
                .setNegativeButton(request.refuseButton, (d, w) -> callback.onResult(false, null))
                .show();
    }

    private void send(SignModels.SignRequest request, Callback callback) {
        NetParam param = new NetParam.Builder().host(ApiHostProvider.getInstance().getHost()).api("sfc/sign")
                .param("scene", request.scene).param("doc_id", request.docId)
                .threadType(ThreadType.MAIN).build();
        NetRequestManager.getInstance().sendRequest(param, new NetRequestCallback<BaseNetResponse>() {
            @Override
            public void onReceiveResponse(String id, BaseNetResponse response) {
                callback.onResult(response != null && response.errno == 0, response == null ? null : response.errmsg);
            }

            @Override
            public void onReceiveError(String id, BaseNetResponse response) {
                callback.onResult(false, response == null ? null : response.errmsg);
            }
        });
    }
}
