/*
 * Holds a context and the RPC client that a factory built on that context returns for "http", cast
 * to the HTTP client type; both fields are public and mutable.
 */
package app.mapsetting;

import android.content.Context;

import com.didichuxing.foundation.net.rpc.http.HttpRpcClient;
import com.didichuxing.foundation.rpc.RpcServiceFactory;

public class MapSettingClient {

    public Context context;

    public HttpRpcClient httpService;

    public MapSettingClient(Context context) {
        this.context = context;
        //获取 http 协议的 RpcClient
        this.httpService = (HttpRpcClient) new RpcServiceFactory(context).getRpcClient("http");
    }


}
