/*
 * Serializable bean of six strings, each with a plain getter and setter and no checks, so any may
 * stay null. Implementing Serializable matters because NetReq, which holds one, inherits
 * Serializable from BaseReq; a field that could not be serialized there would make Java
 * serialization of the whole request fail.
 */
package com.net.bean;

import java.io.Serializable;

public class SysParam implements Serializable {
    private String sn;
    private String mid;
    private String fid;
    private String gid;
    private String operatorId;
    private String operatorName;

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }
}
