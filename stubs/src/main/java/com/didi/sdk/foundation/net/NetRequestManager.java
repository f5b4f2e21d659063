// Stand-in for the net SDK's request manager: sends a NetParam over OkHttp through the app's
// handler of its method (com.didi.sdk.foundation.net.core: SimpleGetRequestHandler for GET,
// PostNewRequestHandler for a form POST, PostNewFileRequestHandler when a param is a File) to the
// param's host, else the first host of the init callback; the reply is parsed with Gson into the
// callback's type (a String callback gets the body) and handed to the callback.
package com.didi.sdk.foundation.net;

import android.os.Handler;
import android.os.Looper;

import com.didi.sdk.foundation.net.core.GetRequestHandler;
import com.didi.sdk.foundation.net.core.NetNewRequestHandler;
import com.didi.sdk.foundation.net.core.NetRequestType;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class NetRequestManager {
    private static final NetRequestManager INSTANCE = new NetRequestManager();
    private static final String HANDLERS = "com.didi.sdk.foundation.net.core.";

    private final OkHttpClient client = new OkHttpClient();
    private final AtomicInteger ids = new AtomicInteger();
    private NetInitCallBack initCallBack;

    public static NetRequestManager getInstance() {
        return INSTANCE;
    }

    public void init(NetInitCallBack callBack) {
        initCallBack = callBack;
    }

    public NetInitCallBack getInitCallBack() {
        return initCallBack;
    }

    /** Headers that sign a request with the user's token: the token, a time and their MD5. */
    public static Map<String, String> getSignedHeaders(String token) {
        String ts = String.valueOf(System.currentTimeMillis());
        Map<String, String> headers = new LinkedHashMap<>();
        headers.put("token", token == null ? "" : token);
        headers.put("ts", ts);
        headers.put("sign", md5(headers.get("token") + ts));
        return headers;
    }

    /** Sends the request; the OkHttp request sent, or null when none could be built. */
    public <T> Object sendRequest(NetParam param, NetRequestCallback<T> callback) {
        String id = String.valueOf(ids.incrementAndGet());
        Reply<T> reply = new Reply<>(id, callback, param.threadType == ThreadType.MAIN);
        try {
            return handler(param).createRequest(client, url(param), param.headers, param.params, reply);
        } catch (Exception e) {
            reply.error(-1, String.valueOf(e.getMessage()));
            return null;
        }
    }

    private String url(NetParam param) {
        String host = param.host;
        if (host == null || host.isEmpty()) {
            List<String> hosts = initCallBack == null ? null : initCallBack.getHostList();
            host = hosts == null || hosts.isEmpty() ? "" : hosts.get(0);
        }
        String api = param.api;
        if (host.endsWith("/") && api.startsWith("/")) {
            return host + api.substring(1);
        }
        return host.endsWith("/") || api.startsWith("/") || api.isEmpty() ? host + api : host + "/" + api;
    }

    private static NetNewRequestHandler handler(NetParam param) throws ReflectiveOperationException {
        String name;
        if (param.requestType == NetRequestType.GET) {
            name = "SimpleGetRequestHandler";
        } else {
            name = param.params.values().stream().anyMatch(v -> v instanceof File)
                    ? "PostNewFileRequestHandler" : "PostNewRequestHandler";
        }
        try {
            return (NetNewRequestHandler) Class.forName(HANDLERS + name).getDeclaredConstructor().newInstance();
        } catch (ClassNotFoundException e) {
            if (param.requestType == NetRequestType.GET) {
                return new GetRequestHandler();
            }
            throw e;
        }
    }

    private static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The type that the callback's class gives NetRequestCallback's T (BaseNetResponse if none). */
    static Type replyType(Class<?> cls) {
        Map<TypeVariable<?>, Type> bound = new HashMap<>();
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            Type[] interfaces = c.getGenericInterfaces();
            Type[] supers = new Type[interfaces.length + 1];
            System.arraycopy(interfaces, 0, supers, 0, interfaces.length);
            supers[interfaces.length] = c.getGenericSuperclass();
            for (Type t : supers) {
                if (!(t instanceof ParameterizedType)) {
                    continue;
                }
                ParameterizedType p = (ParameterizedType) t;
                Class<?> raw = (Class<?>) p.getRawType();
                Type[] args = p.getActualTypeArguments();
                for (int i = 0; i < args.length; i++) {
                    Type a = args[i] instanceof TypeVariable ? bound.get(args[i]) : args[i];
                    if (a != null) {
                        bound.put(raw.getTypeParameters()[i], a);
                    }
                }
            }
            for (Class<?> i : c.getInterfaces()) {
                Type found = resolveInterface(i, bound);
                if (found != null) {
                    return found;
                }
            }
        }
        Type t = bound.get(NetRequestCallback.class.getTypeParameters()[0]);
        return t == null ? BaseNetResponse.class : t;
    }

    private static Type resolveInterface(Class<?> i, Map<TypeVariable<?>, Type> bound) {
        if (i == NetRequestCallback.class) {
            return bound.get(NetRequestCallback.class.getTypeParameters()[0]);
        }
        for (Type t : i.getGenericInterfaces()) {
            if (t instanceof ParameterizedType) {
                ParameterizedType p = (ParameterizedType) t;
                Type[] args = p.getActualTypeArguments();
                for (int k = 0; k < args.length; k++) {
                    Type a = args[k] instanceof TypeVariable ? bound.get(args[k]) : args[k];
                    if (a != null) {
                        bound.put(((Class<?>) p.getRawType()).getTypeParameters()[k], a);
                    }
                }
            }
        }
        for (Class<?> s : i.getInterfaces()) {
            Type found = resolveInterface(s, bound);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static final class Reply<T> implements Callback {
        private static final Handler MAIN = new Handler(Looper.getMainLooper());
        private final String id;
        private final NetRequestCallback<T> callback;
        private final boolean onMain;

        Reply(String id, NetRequestCallback<T> callback, boolean onMain) {
            this.id = id;
            this.callback = callback;
            this.onMain = onMain;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            error(-1, String.valueOf(e.getMessage()));
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onResponse(Call call, Response response) {
            try (ResponseBody body = response.body()) {
                if (!response.isSuccessful() || body == null) {
                    error(response.code(), "HTTP " + response.code());
                    return;
                }
                String text = body.string();
                if (callback == null) {
                    return;
                }
                Type type = replyType(callback.getClass());
                T value = type == String.class ? (T) text : new Gson().fromJson(text, type);
                run(() -> callback.onReceiveResponse(id, value));
            } catch (Exception e) {
                error(-1, String.valueOf(e.getMessage()));
            }
        }

        void error(int errno, String errmsg) {
            if (callback == null) {
                return;
            }
            BaseNetResponse response = new BaseNetResponse();
            response.errno = errno;
            response.errmsg = errmsg;
            run(() -> callback.onReceiveError(id, response));
        }

        private void run(Runnable r) {
            if (onMain) {
                MAIN.post(r);
            } else {
                r.run();
            }
        }
    }
}
