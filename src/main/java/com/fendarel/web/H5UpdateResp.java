/*
 * Plain bean for an update answer about a named module: URLs, an md5, a file name, a local
 * directory and an integer version. Each field has only a plain getter and setter with no checks,
 * so any string may stay null.
 */
package com.fendarel.web;

public class H5UpdateResp {
    private String modelName;
    private String onlineUrl;
    /**
     * A primitive that defaults to 0 when never set, so an absent version reads the same as
     * version 0.
     */
    private int version;
    private String md5;
    private String downloadUrl;
    private String fileName;
    private String localDir;

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getOnlineUrl() {
        return onlineUrl;
    }

    public void setOnlineUrl(String onlineUrl) {
        this.onlineUrl = onlineUrl;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getLocalDir() {
        return localDir;
    }

    public void setLocalDir(String localDir) {
        this.localDir = localDir;
    }
}
