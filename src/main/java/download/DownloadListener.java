package download;

/**
 * Hears the progress of a download request.
 */
public interface DownloadListener {
}
