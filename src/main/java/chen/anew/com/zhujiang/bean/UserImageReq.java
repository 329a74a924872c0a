/*
 * Request built on BaseReq that carries a customer id and a head image URL, both filled only
 * through setters.
 */
package chen.anew.com.zhujiang.bean;

import chen.anew.com.zhujiang.net.BaseReq;

public class UserImageReq extends BaseReq {
    private String customerId;
    private String headimgurl;

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }
}
