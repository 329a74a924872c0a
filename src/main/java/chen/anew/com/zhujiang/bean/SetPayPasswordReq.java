/*
 * Pay password request; the caller fills the fields that fit the case described below, and the
 * unused fields stay null.
 */
package chen.anew.com.zhujiang.bean;

import chen.anew.com.zhujiang.net.BaseReq;

/**
 * 设置/修改/重置支付密码：修改时带 oldPayPassword，重置时带 mobile、sessionId、verificationCode
 */
public class SetPayPasswordReq extends BaseReq {
    private String customerId;
    private String payPassword;
    /**
     * Nothing here stops both the change field and the reset fields from being set at once, so the
     * caller must leave the unused group null.
     */
    private String oldPayPassword;
    private String mobile;
    private String sessionId;
    private String verificationCode;

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setPayPassword(String payPassword) {
        this.payPassword = payPassword;
    }

    public void setOldPayPassword(String oldPayPassword) {
        this.oldPayPassword = oldPayPassword;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }
}
