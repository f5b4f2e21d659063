/*
 * Same as BaseResponseCallback, but for DataResponse results: successes go to
 * NetConfig.notifyListeners, and failures are dropped unless a subclass overrides onFailure.
 */
package z0;

import com.didi.drivingrecorder.net.http.DataResponse;
import com.didichuxing.foundation.rpc.RpcService;

import java.io.IOException;

public abstract class DataResponseCallback<R extends DataResponse> implements RpcService.Callback<R> {

    @Override
    public void onSuccess(R r) {
        NetConfig.notifyListeners(r);
    }

    @Override
    public void onFailure(IOException e) {

    }
}
