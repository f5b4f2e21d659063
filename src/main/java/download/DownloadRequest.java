/*
 * Holds everything for one download: url, expected md5, listener, callback, byte range, target
 * file, extra info and an interval. A request is made through Builder, which fills only url,
 * listener, interval and md5. The range, file, callback and info are set later through setters.
 * The canceled flag is volatile, so when cancel() runs on one thread, another thread polling
 * isCanceled() sees the change.
 */
package download;

import java.io.File;

public class DownloadRequest implements Comparable<DownloadRequest> {
    public model.HomeCompanyInfo downloadInfo;

    public String url;

    public String md5;

    public DownloadListener listener;

    public DownloadCallback callback;

    /**
     * Plain byte positions with no checks linking start to end; they stay 0 until their setters
     * run, and copy() does not carry them over.
     */
    public long startPosition;
    public long endPosition;

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public File file;

    public int interval;

    public volatile boolean canceled = false;

    @Override
    public int compareTo(DownloadRequest o) {
        return 1;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public String getMd5() {
        return md5;
    }

    public int getInterval() {
        return interval;
    }

    public static class Builder {
        public String url;
        public DownloadListener listener;
        public int interval;
        public String md5;

        /**
         * The request constructor reads the builder through these static accessors rather than
         * through its fields directly.
         */
        public static DownloadListener getListener(Builder builder) {
            return builder.listener;
        }

        public static String getUrl(Builder builder) {
            return builder.url;
        }

        public static int getInterval(Builder builder) {
            return builder.interval;
        }

        public static String getMd5(Builder builder) {
            return builder.md5;
        }

        public Builder setMd5(String md5) {
            this.md5 = md5;
            return this;
        }

        public Builder setInterval(int interval) {
            this.interval = interval;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        /**
         * Only an interval of exactly 0, including the unset default, becomes 100. Any other value
         * is kept as given, so -5 stays -5.
         */
        public DownloadRequest build() {
            if (interval == 0) {
                interval = 100;
            }
            return new DownloadRequest(this);
        }

        public Builder setListener(
                DownloadListener listener) {
            this.listener = listener;
            return this;
        }
    }

    /**
     * Copies the four builder fields. Every other field keeps its Java default: null for file,
     * callback and info, 0 for the positions and false for canceled.
     */
    public DownloadRequest(Builder builder) {
        this.url = Builder.getUrl(builder);
        this.listener = Builder.getListener(builder);
        this.interval = Builder.getInterval(builder);
        this.md5 = Builder.getMd5(builder);
    }

    /**
     * Copies the references for url, listener, callback, interval and md5. The file, positions,
     * download info and canceled flag are not copied, so the new request starts uncanceled at
     * position 0.
     */
    public DownloadRequest(DownloadRequest request) {
        this.url = request.url;
        this.listener = request.listener;
        this.callback = request.callback;
        this.interval = request.interval;
        this.md5 = request.md5;
    }

    public void cancel() {
        canceled = true;
    }

    public DownloadRequest copy() {
        return new DownloadRequest(this);
    }

    public model.HomeCompanyInfo getDownloadInfo() {
        return downloadInfo;
    }

    public void setDownloadInfo(model.HomeCompanyInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    public String getUrl() {
        return url;
    }

    public DownloadListener getListener() {
        return listener;
    }

    public long getStartPosition() {
        return startPosition;
    }

    public long getEndPosition() {
        return endPosition;
    }

    public DownloadCallback getCallback() {
        return callback;
    }

    public void setStartPosition(long startPosition) {
        this.startPosition = startPosition;
    }

    public void setEndPosition(long endPosition) {
        this.endPosition = endPosition;
    }

    public void setCallback(DownloadCallback callback) {
        this.callback = callback;
    }

    public boolean isCanceled() {
        return canceled;
    }
}
