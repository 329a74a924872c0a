/*
 * BaseReq subclass carrying one contNo string, set only through setContNo.
 */
package chen.anew.com.zhujiang.bean;

import chen.anew.com.zhujiang.net.BaseReq;

public class GetPolicyFeedReq extends BaseReq {
    private String contNo;

    public void setContNo(String contNo) {
        this.contNo = contNo;
    }
}
