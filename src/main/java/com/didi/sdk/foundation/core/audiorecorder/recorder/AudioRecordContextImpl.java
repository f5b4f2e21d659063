/*
 * Supplies the recorder library's AudioRecordContext, registered under a business alias. Each call
 * reads app context, user, order, city, token and record settings from the AudioRecordBizHolder
 * singleton, so the answers reflect holder state at call time. Some answers are fixed: the caller
 * name, client type DEFAULT, no language, no auto start, and upload enabled. The UTC offset,
 * logger and upload service are cached in static fields, built lazily under a lock on the class,
 * so every instance shares them. Logging and uploads are routed back to the holder's logger and
 * audio uploader, and upload results are copied into the library's UploadResponse.
 */
package com.didi.sdk.foundation.core.audiorecorder.recorder;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.sdk.audiorecorder.model.UploadResponse;
import com.didi.sdk.foundation.core.audiorecorder.AudioRecordBizHolder;
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig;
import com.didi.sdk.tools.utils.SystemUtils;

import java.util.Calendar;
import java.util.Map;

import org.json.JSONObject;

import recordcontext.AudioRecordContext;
import recordupload.UploadService;
import spi.ServiceProvider;

@ServiceProvider(alias = AudioRecordContextImpl.BUSINESS_ALIAS, value = AudioRecordContext.class)
public class AudioRecordContextImpl implements AudioRecordContext {

    public static final String BUSINESS_ALIAS = "kf_hh_mixing";

    /**
     * Client type ALTERNATE
     */
    public static final int BIZ_TYPE_ALTERNATE = 0;

    /**
     * Client type DEFAULT
     */
    public static final int BIZ_TYPE_DEFAULT = 1;

    @NonNull
    @Override
    public Context getAppContext() {
        return AudioRecordBizHolder.INSTANCE.getAppContext();
    }

    @NonNull
    @Override
    public String getBusinessId() {
        return AudioRecordBizHolder.INSTANCE.getBusinessId();
    }

    @NonNull
    @Override
    public String getCaller() {
        return "record_in_trip";
    }

    @Override
    public int getClientType() {
        return BIZ_TYPE_DEFAULT;
    }

    @Nullable
    @Override
    public String getLanguage() {
        return null;
    }

    @Override
    public String getUserId() {
        return AudioRecordBizHolder.INSTANCE.getUserId();
    }

    @Override
    public int getRecordMode() {
        // Only mode 2 passes through; any other configured value, such as 0 or 3, is reported as
        // 1.
        return AudioRecordBizHolder.INSTANCE.getRecordConfig().getRecordMode() == 2 ? 2 : 1;
    }

    @Nullable
    @Override
    public String getExtraInfo() {
        // Builds a JSON string. scene_flag is 0 while the holder reports serving and 1 otherwise.
        // base_product_id is added only when a serving order exists, giving for example
        // {"scene_flag":0,"base_product_id":...}. If a put or a holder call throws, the exception
        // is swallowed and the keys already added are still returned, so the result is at least
        // "{}".
        JSONObject extInfo = new JSONObject();
        try {
            final AudioRecordBizHolder bizHolder = AudioRecordBizHolder.INSTANCE;
            extInfo.put("scene_flag", bizHolder.isServing() ? 0 : 1);
            final AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.BizOrder bizOrder = bizHolder.getServingOrder();
            if (bizOrder != null) {
                extInfo.put("base_product_id", bizOrder.getProductId());
            }
        } catch (Exception ignore) {
            // ignored
        }
        return extInfo.toString();
    }

    /**
     * -1 is the sentinel for an offset not yet computed. Once set, the value is shared by all
     * instances.
     */
    public static int utcOffsetMinutes = -1;

    @Override
    public int getUtcOffset() {
        // Double-checked initialization: the outer check skips the lock once the value is cached,
        // and the inner check stops a thread that waited on the lock from computing it again. The
        // SystemUtils string is parsed as an integer. If it is not one, the zone's raw offset
        // without daylight saving is used instead, for example 28800000 ms / 60 / 1000 = 480 for
        // UTC+8.
        if (utcOffsetMinutes == -1) {
            synchronized (AudioRecordContextImpl.class) {
                if (utcOffsetMinutes == -1) {
                    try {
                        utcOffsetMinutes = Integer.parseInt(SystemUtils.getUtcOffset());
                    } catch (NumberFormatException ignore) {
                        utcOffsetMinutes = Calendar.getInstance().get(Calendar.ZONE_OFFSET) / 60 / 1000;
                    }
                }
            }
        }
        return utcOffsetMinutes;
    }

    /**
     * Sends plain messages to the holder logger's info and messages with a throwable to its error.
     * It looks up the holder's logger on every call, so a logger replaced later is still used.
     */
    public static class InternalLogger implements Logger {

        private InternalLogger() {}

        @Override
        public void log(String msg) {
            AudioRecordBizHolder.INSTANCE.getLogger().info(msg);
        }

        @Override
        public void log(String msg, Throwable tr) {
            AudioRecordBizHolder.INSTANCE.getLogger().error(msg, tr);
        }

    }

    public static Logger logger;

    @Nullable
    @Override
    public Logger getLogger() {
        // Same lock-and-recheck pattern as the UTC offset, so only one InternalLogger is kept.
        if (logger == null) {
            synchronized (AudioRecordContextImpl.class) {
                if (logger == null) {
                    logger = new InternalLogger();
                }
            }
        }
        return logger;
    }

    @NonNull
    @Override
    public String getAudioFormat() {
        return AudioRecordBizHolder.INSTANCE.getRecordConfig().getAudioFormat();
    }

    @NonNull
    @Override
    public String getOrderId() {
        return AudioRecordBizHolder.INSTANCE.getOrderId();
    }

    @Override
    public boolean isDebugMode() {
        return AudioRecordBizHolder.INSTANCE.isDebugMode();
    }

    @Override
    public int getSampleRate() {
        return AudioRecordBizHolder.INSTANCE.getRecordConfig().getSampleRate();
    }

    @Override
    public String getCityId() {
        return AudioRecordBizHolder.INSTANCE.getCityId();
    }

    @Override
    public boolean isAutoStart() {
        return false;
    }

    /**
     * Adapts the library's UploadService to the holder's audio uploader. url and params pass
     * through unchanged. The callback is wrapped: on success errno, errmsg and retry are copied
     * into the library's UploadResponse, and a failure maps to onFailed.
     */
    public static class InternalUploadService<T extends UploadResponse> implements UploadService {

        private InternalUploadService() {}

        @Override
        public void upload(String url, Map<String, Object> params, final UploadCallback callback) {
            AudioRecordBizHolder.INSTANCE.getAudioUploader().upload(url, params, new AudioRecordServiceConfig.AudioRecordBizManagers.BizAudioUploader.AudioUploadCallback() {
                @Override
                public void onSuccess(@NonNull AudioRecordServiceConfig.AudioRecordBizManagers.BizAudioUploader.UploadResponse response) {
                    UploadResponse uploadResponse = new UploadResponse();
                    uploadResponse.errno = response.getErrno();
                    uploadResponse.errmsg = response.getErrmsg();
                    uploadResponse.retry = response.getRetry();
                    callback.onSuccess(uploadResponse);
                }

                @Override
                public void onFailure() {
                    callback.onFailed();
                }
            });
        }

    }

    public static UploadService uploadService;

    @Override
    public UploadService getUploadService() {
        // Lazily creates one shared adapter under the class lock, as for the logger.
        if (uploadService == null) {
            synchronized (AudioRecordContextImpl.class) {
                if (uploadService == null) {
                    uploadService = new InternalUploadService<>();
                }
            }
        }
        return uploadService;
    }

    @Override
    public int getChannelCount() {
        return AudioRecordBizHolder.INSTANCE.getRecordConfig().getChannelCount();
    }

    @Override
    public String getRecordDirPath() {
        return AudioRecordBizHolder.INSTANCE.getRecordConfig().getRecordDir().getAbsolutePath();
    }

    @Override
    public String getToken() {
        return AudioRecordBizHolder.INSTANCE.getToken();
    }

    @Override
    public boolean isUploadEnabled() {
        return true;
    }

    @NonNull
    @Override
    public String getFilePrefix() {
        return AudioRecordBizHolder.INSTANCE.getRecordConfig().getFilePrefix();
    }

    @Override
    public long getMaxDuration() {
        return AudioRecordBizHolder.INSTANCE.getRecordConfig().getMaxDuration();
    }
}
