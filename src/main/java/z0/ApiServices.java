/*
 * Picks the online or pre-release API host and builds RPC services aimed at it. isOnlineEnv lets
 * onlineOverride win over EnvUtil, and both URL getters follow its answer. Each createService call
 * makes a fresh RpcServiceFactory. When given a parameter object, it also appends that object's
 * Gson JSON, URL-encoded, to the URL as a SignParam= path segment.
 */
package z0;

import android.content.Context;

import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.RpcServiceFactory;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.net.URLEncoder;

import util.EnvUtil;

public class ApiServices {

    public static final String SIGN_PARAM = "SignParam=";
    public static final String PRE_BASE_URL = "http://pre.api.example/";
    public static final String PRE_FILE_NEW_URL = PRE_BASE_URL + "api/file/new";
    public static final String BASE_URL = "https://api.example/";
    public static final String FILE_NEW_URL = BASE_URL + "api/file/new";
    /**
     * Non-null forces isOnlineEnv's answer; null falls back to EnvUtil.
     */
    public static Boolean onlineOverride = null;

    public static class ResultCode {
        public static final int SUCCESS = 0;
    }

    public static String getBaseUrl() {
        return isOnlineEnv() ? BASE_URL : PRE_BASE_URL;
    }

    public static String getFileNewUrl() {
        return isOnlineEnv() ? FILE_NEW_URL : PRE_FILE_NEW_URL;
    }

    public static final boolean isOnlineEnv() {
        return onlineOverride == null ? !EnvUtil.isTestEnv() : onlineOverride;
    }

    /**
     * RPC加签请求
     * 会将参数序列化后以SignParam=追加到url地址后面
     * @param clazz service
     * @param rpcParam 序列化的参数
     */
    public static <T extends RpcService> T createService(Context context, Class<T> clazz, Object rpcParam) {
        if (rpcParam != null) {
            // serializeNulls keeps null fields as JSON null, unlike JsonBodySerializer's plain
            // Gson, which omits them.
            Gson gson = new GsonBuilder().serializeNulls().create();
            String body = gson.toJson(rpcParam);
            final RpcServiceFactory factory = new RpcServiceFactory(context);
            T t = factory.hundredfiftyonetrrfd(clazz, getBaseUrl() + SIGN_PARAM + URLEncoder.encode(body));
            return t;
        }
        final RpcServiceFactory factory = new RpcServiceFactory(context);
        T t = factory.hundredfiftyonetrrfd(clazz, getBaseUrl());
        return t;
    }

    /**
     * RPC加签请求
     * 会将参数序列化后以SignParam=追加到指定url地址后面
     * @param clazz service
     * @param rpcParam 序列化的参数
     * @param endpoint 请求的地址
     */
    public static <T extends RpcService> T createService(Context context, Class<T> clazz, String endpoint, Object rpcParam) {
        if (rpcParam != null) {
            Gson gson = new GsonBuilder().serializeNulls().create();
            String body = gson.toJson(rpcParam);
            final RpcServiceFactory factory = new RpcServiceFactory(context);
            // A slash is added only when endpoint lacks one. endpoint must be non-null on this
            // branch, or endsWith throws.
            T t = factory.hundredfiftyonetrrfd(clazz, endpoint + (endpoint.endsWith("/") ? "" : "/")
                    + ApiServices.SIGN_PARAM + URLEncoder.encode(body));
            return t;
        }
        final RpcServiceFactory factory = new RpcServiceFactory(context);
        T t = factory.hundredfiftyonetrrfd(clazz, endpoint);
        return t;
    }
}
