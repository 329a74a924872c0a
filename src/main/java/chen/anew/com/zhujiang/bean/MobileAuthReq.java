/*
 * Request carrying a customer id and a mobile number together with a password, a verification
 * code, a verify type and an sid; all six fields are write-only strings.
 */
package chen.anew.com.zhujiang.bean;

import chen.anew.com.zhujiang.net.BaseReq;

public class MobileAuthReq extends BaseReq {
    private String customerId;
    private String mobile;
    private String password;
    private String verificationCode;
    /**
     * Kept as a String, so allowed values are chosen by the caller, not checked here.
     */
    private String verifyType;
    private String sid;

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    public void setVerifyType(String verifyType) {
        this.verifyType = verifyType;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }
}
