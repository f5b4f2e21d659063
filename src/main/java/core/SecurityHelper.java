/*
 * getInstance lazily makes one shared helper. send posts bytes asynchronously and reports through
 * the callback on OkHttp's background thread. On failure it leaves the code and message in static
 * fields for getErrorCode and getErrorMessage. release drops the shared helper, so the next
 * getInstance builds a new one.
 */
package core;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import api.ResultCode;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import transport.SendCallback;

/**
 * The verification SDK's secure channel: POSTs the content to the URL; a 2xx answer is SUCCESS,
 * anything else STATE_EXCEPTION with the error kept. Released at the end of a flow, a new one is
 * made on the next request.
 */
public class SecurityHelper {
    private static SecurityHelper instance;
    private static int errorCode;
    private static String errorMessage;
    private final OkHttpClient client = new OkHttpClient();

    public static synchronized SecurityHelper getInstance() {
        if (instance == null) {
            instance = new SecurityHelper();
        }
        return instance;
    }

    public static int getErrorCode() {
        return errorCode;
    }

    public static String getErrorMessage() {
        return errorMessage;
    }

    public void send(byte[] content, int timeoutMS, String url, final SendCallback callback) {
        // A per-call client derived from the shared one, so the timeout covers the whole call
        // without changing other requests. For example, 5000 caps connect, send and read together
        // at five seconds.
        OkHttpClient timed = client.newBuilder().callTimeout(timeoutMS, TimeUnit.MILLISECONDS).build();
        Request request = new Request.Builder().url(url)
                .post(RequestBody.create(content, MediaType.parse("application/octet-stream"))).build();
        timed.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // There is no HTTP status here, so the code is -1.
                fail(-1, e.getMessage(), callback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The body is never read, so the response is closed at once; its status and
                // message stay readable.
                response.close();
                if (response.isSuccessful()) {
                    callback.onResult(ResultCode.SUCCESS);
                } else {
                    fail(response.code(), response.message(), callback);
                }
            }
        });
    }

    private static void fail(int code, String message, SendCallback callback) {
        errorCode = code;
        errorMessage = message;
        callback.onResult(ResultCode.STATE_EXCEPTION);
    }

    public void release() {
        synchronized (SecurityHelper.class) {
            // Only the current helper clears the slot, so releasing a stale one leaves a newer
            // helper in place.
            if (instance == this) {
                instance = null;
            }
        }
    }
}
