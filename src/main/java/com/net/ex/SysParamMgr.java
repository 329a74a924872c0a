/*
 * Eagerly created singleton holding the most recent SysParam; getSysParam returns null until
 * updateSysParam has been called.
 */
package com.net.ex;

import com.net.bean.SysParam;

public class SysParamMgr {
    private static SysParamMgr ourInstance = new SysParamMgr();
    private SysParam sysParam;

    public static SysParamMgr getInstance() {
        return ourInstance;
    }

    private SysParamMgr() {
    }

    public void updateSysParam(SysParam sysParam) {
        this.sysParam = sysParam;
    }

    public SysParam getSysParam() {
        return sysParam;
    }
}
