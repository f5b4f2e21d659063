/*
 * Receives each successful response passed to NetConfig.notifyListeners.
 */
package z0;

import com.didi.drivingrecorder.net.http.BaseResponse;

/**
 * 请求完成的统一监听
 */
public interface ResponseListener<T extends BaseResponse> {

    void onResponse(T response);
}
