/*
 * Callback base that hands every successful response to NetConfig.notifyListeners and ignores
 * failures. A subclass that overrides onSuccess without calling super stops those notifications.
 */
package z0;

import com.didi.drivingrecorder.net.http.BaseResponse;
import com.didichuxing.foundation.rpc.RpcService;

import java.io.IOException;

/**
 * 请求成功后统一通知Listener
 */
public abstract class BaseResponseCallback<T extends BaseResponse> implements RpcService.Callback<T> {

    @Override
    public void onSuccess(T t) {
        NetConfig.notifyListeners(t);
    }

    @Override
    public void onFailure(IOException e) {

    }
}
