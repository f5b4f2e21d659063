/*
 * Unwraps a NewBaseResult into one of two outcomes: onSuccess with the data, code and message, or
 * onFailed with a code and a text.
 */
package rpc;

import com.didichuxing.dfbasesdk.data.NewBaseResult;
import com.didichuxing.foundation.rpc.RpcService;

import java.io.IOException;

/** An RPC answer unwrapped: its data with the answer's code and message, or a failure (-1 when none came). */
public abstract class RpcCallback<T extends NewBaseResult<D>, D> implements RpcService.Callback<T> {

    public abstract void onFailed(int statusCode, String meta);

    public abstract void onSuccess(D result, int statusCode, String meta);

    @Override
    public void onSuccess(T result) {
        // A missing result gives (-1, "empty"). A result without data goes to onFailed with its
        // own code and message, whatever that code is.
        if (result == null || result.data == null) {
            onFailed(result == null ? -1 : result.code, result == null ? "empty" : result.message);
        } else {
            onSuccess(result.data, result.code, result.message);
        }
    }

    @Override
    public void onFailure(IOException e) {
        onFailed(-1, e.getMessage());
    }
}
