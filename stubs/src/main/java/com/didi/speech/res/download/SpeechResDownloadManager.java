// Stand-in for the speech resource SDK's downloader: a resource is fetched with OkHttp from the
// `base_url` of the `speech_res_download` settings plus its type, into the store's file for it,
// one at a time in the background. With no base URL nothing is fetched.
package com.didi.speech.res.download;

import android.content.Context;
import android.util.Log;

import com.didi.speech.res.store.SpeechResSP;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class SpeechResDownloadManager {
    public static final SpeechResDownloadManager instance = new SpeechResDownloadManager();
    private static final String TAG = "SpeechResDownload";

    private Context context;
    private ExecutorService worker;
    private final OkHttpClient client = new OkHttpClient();

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public synchronized void start() {
        if (worker == null) {
            worker = Executors.newSingleThreadExecutor();
        }
    }

    public synchronized void download(String resType) {
        String base = context.getSharedPreferences("speech_res_download", Context.MODE_PRIVATE)
                .getString("base_url", null);
        if (base == null || worker == null) {
            Log.i(TAG, "no download of " + resType + (worker == null ? ": not started" : ": no base_url"));
            return;
        }
        worker.execute(() -> fetch(base + resType, resType));
    }

    private void fetch(String url, String resType) {
        File file = new File(SpeechResSP.instance.pathOf(resType));
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                Log.w(TAG, resType + ": HTTP " + response.code());
                return;
            }
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(response.body().bytes());
            }
            SpeechResSP.instance.record(resType, file.getPath());
            Log.i(TAG, resType + " downloaded to " + file);
        } catch (IOException e) {
            Log.w(TAG, resType + ": download failed", e);
        }
    }
}
