package download;

/**
 * Told the result of a download request.
 */
public interface DownloadCallback {
}
