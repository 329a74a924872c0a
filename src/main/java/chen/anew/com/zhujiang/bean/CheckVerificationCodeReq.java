/*
 * Request holding sid, customer id, mobile, verification code, and operate code and type, all
 * strings set one by one on top of BaseReq; nothing here reads or checks them.
 */
package chen.anew.com.zhujiang.bean;

import chen.anew.com.zhujiang.net.BaseReq;

public class CheckVerificationCodeReq extends BaseReq {
    private String sid;
    private String customerId;
    private String mobile;
    private String verificationCode;
    private String operateCode;
    private String operateType;

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    public void setOperateCode(String operateCode) {
        this.operateCode = operateCode;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }
}
