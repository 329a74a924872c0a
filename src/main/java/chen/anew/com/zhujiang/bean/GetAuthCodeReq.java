/*
 * Carries customerId, mobile, operateCode, operateType and sid as strings on a BaseReq subclass;
 * each has a setter and none a getter, so the values are read back only by reflection.
 */
package chen.anew.com.zhujiang.bean;

import chen.anew.com.zhujiang.net.BaseReq;

public class GetAuthCodeReq extends BaseReq {
    private String customerId;
    private String mobile;
    private String operateCode;
    private String operateType;
    private String sid;

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOperateCode(String operateCode) {
        this.operateCode = operateCode;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }
}
