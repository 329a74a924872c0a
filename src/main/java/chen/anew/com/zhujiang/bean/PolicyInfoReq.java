/*
 * Request bean extending BaseReq that adds one contract number string, contNo.
 */
package chen.anew.com.zhujiang.bean;

import chen.anew.com.zhujiang.net.BaseReq;

public class PolicyInfoReq extends BaseReq {
    private String contNo;

    public String getContNo() {
        return contNo;
    }

    public void setContNo(String contNo) {
        this.contNo = contNo;
    }
}
