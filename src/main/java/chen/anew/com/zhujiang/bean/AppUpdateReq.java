/*
 * Request carrying the app version string, on top of BaseReq.
 */
package chen.anew.com.zhujiang.bean;

import chen.anew.com.zhujiang.net.BaseReq;

public class AppUpdateReq extends BaseReq {
    private String version;

    public void setVersion(String version) {
        this.version = version;
    }
}
