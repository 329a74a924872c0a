/*
 * Persisted state of one H5 bundle in the H5ResourceModel table. The controller treats an empty
 * zipMD5 as no usable local copy and validates a copy by comparing unZipFileLastTime with the
 * unpack directory's lastModified.
 */
package com.fendarel.web;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "H5ResourceModel")
public class H5ResourceModel implements Serializable {

    /**
     * Primary key, so saveOrUpdate replaces the row that has the same name.
     */
    @Column(name = "modelName", isId = true)
    private String modelName;

    @Column(name = "zipMD5")
    private String zipMD5;

    private long lastTime;

    @Column(name = "unZipFileLastTime")
    private long unZipFileLastTime;

    @Column(name = "onlineUrl")
    private String onlineUrl;

    private int version;

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getZipMD5() {
        return zipMD5;
    }

    public void setZipMD5(String zipMD5) {
        this.zipMD5 = zipMD5;
    }

    public long getLastTime() {
        return lastTime;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public long getUnZipFileLastTime() {
        return unZipFileLastTime;
    }

    public void setUnZipFileLastTime(long unZipFileLastTime) {
        this.unZipFileLastTime = unZipFileLastTime;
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
}
