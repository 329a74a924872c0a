/*
 * Receives one request's outcome: progress each time the percent changes, then either complete or
 * failed.
 */
package chen.anew.com.zhujiang.utils.update;

/**
 * Download callbacks, delivered on the main thread.
 */
public interface DownloadStatusListenerV1 {
    void onDownloadComplete(DownloadRequest downloadRequest);

    /**
     * errorCode is the HTTP status, or -1 after an exception.
     */
    void onDownloadFailed(DownloadRequest downloadRequest, int errorCode, String errorMessage);

    void onProgress(DownloadRequest downloadRequest, long totalBytes, long downloadedBytes, int progress);
}
