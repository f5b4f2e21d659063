/*
 * Schedules uploads on one shared background thread. Each request is built from the upload_host
 * setting, the action, the biz type, the Bundle's params and the newest location when there is
 * one. The public entry points differ only in context source, biz type and delay; all end in
 * upload, which logs the status code or the exception. Only a successful reply to params holding
 * param_collect_info updates CollectLocationInfoManager.
 */
package com.didi.sdk.business.core.locationreport.upload;

import android.content.Context;
import android.os.Bundle;

import com.didi.sdk.business.api.HostConfig;
import com.didi.sdk.business.api.LocationService;
import com.didi.sdk.business.api.LocationTypes;
import com.didi.sdk.business.api.AppContextService;
import com.didi.sdk.business.api.LogHolder;
import com.didi.sdk.business.core.locationreport.CollectInfo;
import com.didi.sdk.business.core.locationreport.CollectLocationInfoManager;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Location uploads: each action goes, with its params and the device's newest fix, as JSON in a
 * POST to {upload_host}/location/upload, on one background thread. upload_host is read from the
 * host_config settings; absent, nothing is sent. A collect info goes as its JSON; a collect info
 * that the server took is recorded as the manager's last upload.
 */
public final class UploadServiceController {

    public static final String KEY_UPLOAD_HOST = "upload_host";
    public static final String PATH = "/location/upload";
    /**
     * One thread runs the uploads one at a time, so two uploads never overlap; delayed ones wait
     * on the same queue.
     */
    private static final ScheduledExecutorService EXECUTOR = Executors.newSingleThreadScheduledExecutor();
    /**
     * One OkHttpClient is shared by all uploads, so they reuse its connection pool.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Gson GSON = new Gson();

    private UploadServiceController() {
    }

    public static void startUploadService(Context context, String action, Bundle params, int bizType) {
        startUploadServiceDelayed(context, action, params, bizType, 0);
    }

    /** Sends the action with the biz type of the collect-info uploads (12, as AssistantReceiver). */
    public static void sendUploadAction(String action, Bundle params) {
        startUploadService(AppContextService.getInstance().getAppContext(), action, params, 12);
    }

    public static void startUploadServiceDelayed(Context context, String action, Bundle params, int bizType, long delayMs) {
        // The application context lives as long as the process. That matters because the task may
        // run after a delay, when the caller's context could be gone.
        Context app = context.getApplicationContext();
        // A delayMs of 0 runs the upload as soon as the thread is free; startUploadService passes
        // that.
        EXECUTOR.schedule(() -> upload(app, action, params, bizType), delayMs, TimeUnit.MILLISECONDS);
    }

    private static void upload(Context context, String action, Bundle params, int bizType) {
        // A missing key falls back to the empty string, which the check below treats as no host.
        String host = context.getSharedPreferences(HostConfig.PREFS, Context.MODE_PRIVATE).getString(KEY_UPLOAD_HOST, "");
        if (host.isEmpty()) {
            LogHolder.getLogger().info("upload " + action + ": no upload_host");
            return;
        }
        try {
            JSONObject body = new JSONObject().put("action", action).put("biz_type", bizType);
            JSONObject p = new JSONObject();
            for (String key : params.keySet()) {
                Object value = params.get(key);
                // A CollectInfo goes through Gson and back into a JSONObject, so it nests as an
                // object rather than a string. Other values go to put as they are.
                p.put(key, value instanceof CollectInfo ? new JSONObject(GSON.toJson(value)) : value);
            }
            body.put("params", p);
            LocationTypes.DriverLocation loc = LocationService.getInstance().getLocation();
            // With no location yet, the location key is left out.
            if (loc != null) {
                body.put("location", new JSONObject().put("lat", loc.getLatitude()).put("lng", loc.getLongitude())
                        .put("accuracy", loc.getAccuracy()).put("time", loc.getTime()).put("provider", loc.getProvider()));
            }
            // Host and PATH are joined with nothing between them, so the host setting must carry
            // the scheme for OkHttp to accept the URL.
            Request request = new Request.Builder().url(host + PATH)
                    .post(RequestBody.create(body.toString(), MediaType.get("application/json"))).build();
            try (Response response = CLIENT.newCall(request).execute()) {
                LogHolder.getLogger().info("upload " + action + ": " + response.code());
                // Any 2xx code counts as success. A failure, or params without param_collect_info,
                // leaves the last upload time as it was.
                if (response.isSuccessful() && p.has("param_collect_info")) {
                    CollectLocationInfoManager.getInstance().updateLastUploadTime();
                }
            }
        } catch (IOException | JSONException | IllegalArgumentException e) {
            LogHolder.getLogger().info("upload " + action + " failed: " + e);
        }
    }
}
