// Stand-in for the foundation RPC SDK's service factory: an RpcService interface becomes a proxy
// whose methods are HTTP calls through OkHttp to the given base URL (+ @Path): @QueryParameter
// arguments go to the query, a @BodyParameter is serialized and sent by POST (else GET), the body
// of the answer is deserialized (@Deserialization, else Gson into the callback's type) and handed
// to the RpcService.Callback argument (a JSON tree read into the callback's type), on the main thread if it is @TargetThread(MAIN).
package com.didichuxing.foundation.rpc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.didichuxing.foundation.gson.GsonSerializer;
import com.didichuxing.foundation.io.Deserializer;
import com.didichuxing.foundation.io.Serializer;
import com.didichuxing.foundation.io.Streams;
import com.didichuxing.foundation.net.rpc.http.HttpRpcClient;
import com.didichuxing.foundation.rpc.annotation.BodyParameter;
import com.didichuxing.foundation.rpc.annotation.Deserialization;
import com.didichuxing.foundation.rpc.annotation.Interception;
import com.didichuxing.foundation.rpc.annotation.Path;
import com.didichuxing.foundation.rpc.annotation.QueryParameter;
import com.didichuxing.foundation.rpc.annotation.Serialization;
import com.didichuxing.foundation.rpc.annotation.TargetThread;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class RpcServiceFactory {
    private static final OkHttpClient OK_HTTP = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final HttpRpcClient httpClient = new HttpRpcClient(OK_HTTP);

    public RpcServiceFactory(Context context) {
        // The calls need no context: OkHttp does the work.
    }

    /** The client of a scheme ("http" or "https"), or null for another. */
    public Object getRpcClient(String scheme) {
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme) ? httpClient : null;
    }

    @SuppressWarnings("unchecked")
    public <T extends RpcService> T hundredfiftyonetrrfd(final Class<T> service, final String baseUrl) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.invoke(this, args);
                    }
                    call(service, baseUrl, method, args == null ? new Object[0] : args);
                    return null;
                });
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void call(Class<?> service, String baseUrl, Method method, Object[] args) throws Exception {
        Path path = method.getAnnotation(Path.class);
        String url = path == null ? baseUrl : join(baseUrl, path.value());
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) {
            throw new IllegalArgumentException("bad url: " + url);
        }
        HttpUrl.Builder urlBuilder = parsed.newBuilder();
        Object body = null;
        Map<String, Object> namedBody = new LinkedHashMap<>();
        RpcService.Callback<Object> callback = null;
        Type resultType = Object.class;
        boolean onMain = false;
        Annotation[][] annotations = method.getParameterAnnotations();
        Type[] types = method.getGenericParameterTypes();
        for (int i = 0; i < args.length; i++) {
            if (args[i] instanceof RpcService.Callback) {
                callback = (RpcService.Callback<Object>) args[i];
                if (types[i] instanceof ParameterizedType) {
                    resultType = ((ParameterizedType) types[i]).getActualTypeArguments()[0];
                }
            }
            for (Annotation a : annotations[i]) {
                if (a instanceof QueryParameter) {
                    addQuery(urlBuilder, ((QueryParameter) a).value(), args[i]);
                } else if (a instanceof BodyParameter) {
                    String name = ((BodyParameter) a).value();
                    if (name.isEmpty()) {
                        body = args[i];
                    } else {
                        namedBody.put(name, args[i]);
                    }
                } else if (a instanceof TargetThread) {
                    onMain = ((TargetThread) a).value() == ThreadType.MAIN;
                }
            }
        }
        if (body == null && !namedBody.isEmpty()) {
            body = namedBody;
        }
        Request.Builder request = new Request.Builder().url(urlBuilder.build());
        if (body != null) {
            Serialization s = method.getAnnotation(Serialization.class);
            Serializer serializer = s == null ? new GsonSerializer<>() : s.value().getDeclaredConstructor().newInstance();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = serializer.serialize(body)) {
                Streams.copy(in, out);
            }
            request.post(RequestBody.create(out.toByteArray(), MediaType.parse("application/json; charset=utf-8")));
        }
        List<Interceptor> interceptors = new ArrayList<>();
        Interception interception = service.getAnnotation(Interception.class);
        if (interception != null) {
            for (Class<?> c : interception.value()) {
                if (Interceptor.class.isAssignableFrom(c)) {
                    interceptors.add((Interceptor) c.getDeclaredConstructor().newInstance());
                }
            }
        }
        Deserialization d = method.getAnnotation(Deserialization.class);
        Deserializer<?> deserializer = d == null ? null : d.value().getDeclaredConstructor().newInstance();
        httpClient.enqueue(request.build(), interceptors,
                new Answer(callback, deserializer, resultType, onMain));
    }

    private static String join(String base, String path) {
        if (base.endsWith("/") && path.startsWith("/")) {
            return base + path.substring(1);
        }
        return base.endsWith("/") || path.startsWith("/") || path.isEmpty() ? base + path : base + "/" + path;
    }

    private static void addQuery(HttpUrl.Builder url, String name, Object value) {
        if (name.isEmpty() && value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                if (e.getValue() != null) {
                    url.addQueryParameter(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
                }
            }
        } else if (!name.isEmpty() && value != null) {
            url.addQueryParameter(name, String.valueOf(value));
        }
    }

    private static final class Answer implements okhttp3.Callback {
        private final RpcService.Callback<Object> callback;
        private final Deserializer<?> deserializer;
        private final Type resultType;
        private final boolean onMain;

        Answer(RpcService.Callback<Object> callback, Deserializer<?> deserializer, Type resultType, boolean onMain) {
            this.callback = callback;
            this.deserializer = deserializer;
            this.resultType = resultType;
            this.onMain = onMain;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            deliver(null, e);
        }

        @Override
        public void onResponse(Call call, Response response) {
            try (ResponseBody body = response.body()) {
                if (!response.isSuccessful() || body == null) {
                    throw new IOException("HTTP " + response.code() + " " + call.request().url());
                }
                Object result = deserializer != null ? deserializer.deserialize(body.byteStream())
                        : new Gson().fromJson(new InputStreamReader(body.byteStream(), StandardCharsets.UTF_8), resultType);
                if (result instanceof com.google.gson.JsonElement && resultType != com.google.gson.JsonElement.class) {
                    result = new Gson().fromJson((com.google.gson.JsonElement) result, resultType);
                }
                deliver(result, null);
            } catch (IOException e) {
                deliver(null, e);
            } catch (RuntimeException e) {
                deliver(null, new IOException(e));
            }
        }

        private void deliver(Object result, IOException error) {
            if (callback == null) {
                return;
            }
            Runnable r = () -> {
                if (error != null) {
                    callback.onFailure(error);
                } else {
                    callback.onSuccess(result);
                }
            };
            if (onMain) {
                MAIN.post(r);
            } else {
                r.run();
            }
        }
    }
}
