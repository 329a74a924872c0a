/*
 * Serializable answer to an update check: current version, download URL, must-update flag and
 * result message, all strings with plain getters and setters.
 */
package chen.anew.com.zhujiang.bean;

import java.io.Serializable;

public class AppUpdateResp implements Serializable {
    private String currentVersion;
    private String downloadUrl;
    /**
     * Held as a string, so callers compare its text rather than read a boolean.
     */
    private String mustUpdate;
    private String resultMessage;

    public String getCurrentVersion() {
        return currentVersion;
    }

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getMustUpdate() {
        return mustUpdate;
    }

    public void setMustUpdate(String mustUpdate) {
        this.mustUpdate = mustUpdate;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }
}
