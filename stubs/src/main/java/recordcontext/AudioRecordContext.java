// Stand-in for the recorder SDK's context contract: what the host tells the recorder (ids, format, logger, uploader).
package recordcontext;

import android.content.Context;

import recordupload.UploadService;

public interface AudioRecordContext {

    Context getAppContext();

    String getBusinessId();

    String getCaller();

    int getClientType();

    String getLanguage();

    String getUserId();

    int getRecordMode();

    String getExtraInfo();

    int getUtcOffset();

    Logger getLogger();

    String getAudioFormat();

    String getOrderId();

    boolean isDebugMode();

    int getSampleRate();

    String getCityId();

    boolean isAutoStart();

    UploadService getUploadService();

    int getChannelCount();

    String getRecordDirPath();

    String getToken();

    boolean isUploadEnabled();

    String getFilePrefix();

    long getMaxDuration();

    interface Logger {
        void log(String msg);

        void log(String msg, Throwable tr);
    }
}
