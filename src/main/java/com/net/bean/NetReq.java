/*
 * Adds a SysParam object to the inherited action; both stay null until set.
 */
package com.net.bean;

public class NetReq extends BaseReq {
    private SysParam sysParam;

    public SysParam getSysParam() {
        return sysParam;
    }

    public void setSysParam(SysParam sysParam) {
        this.sysParam = sysParam;
    }
}
