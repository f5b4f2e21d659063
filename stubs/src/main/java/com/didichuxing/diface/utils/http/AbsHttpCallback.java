// Stand-in for the face SDK's HTTP callback: a result or a failure code and message.
package com.didichuxing.diface.utils.http;

public abstract class AbsHttpCallback<T> {

    public abstract void onSuccess(T result);

    public abstract void onFailed(int code, String message);
}
