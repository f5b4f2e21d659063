/*
 * Every request goes through post: the body is serialised with Gson, posted asynchronously on one
 * shared OkHttpClient, and the reply is parsed into the requested class. Success and every
 * failure, including a bad URL, a non-2xx status and an empty or unparsable body, reach the
 * callback through a main-looper Handler, never on OkHttp's thread. One instance is shared per
 * process through getInstance.
 */
package df0;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.didi.sdk.business.api.ApiHostProvider;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.homecompany.param.BatchUpdateParam;
import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.recsug.RpcRecSug;

import java.io.IOException;

import gf0.HomeCompanyRemoteSource;
import hf0.HttpCallback;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * POI requests of the home/company addresses: JSON posted to the backend host of the settings,
 * replies parsed with Gson and handed to the callback on the main thread.
 */
public class PoiRpcClient implements HomeCompanyRemoteSource {
    public static final String PATH_HOME_COMPANY = "poiservice/homecompany";
    public static final String PATH_BATCH_UPDATE = "poiservice/homecompany/batchupdate";
    public static final String PATH_REVERSE_GEO = "poiservice/reversegeo";
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile PoiRpcClient instance;

    private final OkHttpClient client = new OkHttpClient();
    private final Gson gson = new Gson();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Creates the client on the first call; later calls return the same one.
     */
    public static PoiRpcClient getInstance(Context context) {
        if (instance == null) {
            synchronized (PoiRpcClient.class) {
                if (instance == null) {
                    instance = new PoiRpcClient();
                }
            }
        }
        return instance;
    }

    /** Home, company and switch of the param's user. */
    public void requestHomeAndCompany(PoiSelectParam poiSelectParam, HttpCallback<RpcRecSug> callback) {
        post(PATH_HOME_COMPANY, poiSelectParam, RpcRecSug.class, callback);
    }

    /** The places at a position (gcj02). */
    public void reverseGeocode(PoiSelectParam poiSelectParam, double lat, double lng, HttpCallback<ReverseGeoReply> callback) {
        // LinkedHashMap keeps the keys in insertion order in the JSON; a null param makes userId
        // null, which Gson leaves out by default.
        java.util.Map<String, Object> body = new java.util.LinkedHashMap<>();
        body.put("userId", poiSelectParam == null ? null : poiSelectParam.userId);
        body.put("lat", lat);
        body.put("lng", lng);
        post(PATH_REVERSE_GEO, body, ReverseGeoReply.class, callback);
    }

    @Override
    public void batchUpdate(BatchUpdateParam batchParam, HttpCallback<HttpResultBase> httpCallback) {
        post(PATH_BATCH_UPDATE, batchParam, HttpResultBase.class, httpCallback);
    }

    private <T> void post(String path, Object body, final Class<T> type, final HttpCallback<T> callback) {
        final Request request;
        try {
            // The path is appended to the host as-is. A malformed URL makes OkHttp throw
            // IllegalArgumentException, which is reported as an IOException and no request is
            // sent.
            request = new Request.Builder().url(ApiHostProvider.getInstance().getHost() + path)
                    .post(RequestBody.create(gson.toJson(body), JSON)).build();
        } catch (IllegalArgumentException e) {
            fail(callback, new IOException("no backend host: " + e.getMessage()));
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callback, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // Any non-2xx status, such as 404, becomes a failure carrying its code.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // Gson returns null for an empty body, which is then treated as a failure.
                    final T result = gson.fromJson(response.body().string(), type);
                    if (result == null) {
                        throw new IOException("empty response body");
                    }
                    // With a null callback, success is not reported.
                    if (callback != null) {
                        mainHandler.post(() -> callback.onSuccess(result));
                    }
                } catch (IOException | JsonParseException e) {
                    // Parse errors are wrapped, so callbacks only ever see IOException.
                    fail(callback, e instanceof IOException ? (IOException) e : new IOException(e));
                } finally {
                    // Runs on every path, releasing the connection even after a failure.
                    response.close();
                }
            }
        });
    }

    /**
     * A null callback drops the error silently; otherwise onFail runs on the main thread.
     */
    private <T> void fail(final HttpCallback<T> callback, final IOException e) {
        if (callback != null) {
            mainHandler.post(() -> callback.onFail(e));
        }
    }
}
