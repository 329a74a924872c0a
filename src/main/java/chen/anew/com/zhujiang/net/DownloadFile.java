package chen.anew.com.zhujiang.net;

/**
 * Download file and issue loading progress
 *
 */
public interface DownloadFile {

    /**
     * Start downloading the file
     * @param url file address
     * @param fileAbsolutePath The absolute path of the downloaded file
     */
    void download(String url, String fileAbsolutePath);

    /**
     * Download file status monitoring
     */
    interface Listener {
        /**
         * Download progress notification
         * @param downloadBytes Downloaded file size (bytes)
         * @param totalBytes File size (bytes)
         */
        void onProgressUpdate(int downloadBytes, int totalBytes);

        /**
         * Download file successfully
         * @param url Download link
         * @param fileAbsolutePath The absolute path of the downloaded file
         */
        void onSuccess(String url, String fileAbsolutePath);

        /**
         * Download files failed
         * @param e Abnormal
         */
        void onFailure(Exception e);
    }
}
