/*
 * BaseReq subclass holding a single mobile string, set only through setMobile.
 */
package chen.anew.com.zhujiang.bean;

import chen.anew.com.zhujiang.net.BaseReq;

public class GetMobileAuthReq extends BaseReq {
    private String mobile;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
