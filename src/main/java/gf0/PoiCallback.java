package gf0;

import java.io.IOException;

/**
 * onFailure covers transport errors only; backend error codes arrive through onSuccess in
 * RpcResult.no.
 */
public interface PoiCallback {

    /**
     * 发起请求数据成功回调
     *
     * @param result 后台返回数据
     */
    void onSuccess(RpcResult result);

    /**
     * 发起请求数据异常回调
     *
     * @param e Http异常，不是后台返回
     */
    void onFailure(IOException e);//发起异常

}
