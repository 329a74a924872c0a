/*
 * Plain bean pairing a modelName with an md5 string; both stay null until their setters are
 * called.
 */
package com.fendarel.web;

public class H5UpdateReq {
    private String md5;
    private String modelName;

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }
}
