/*
 * Request holding session id, verification code, mobile, password, and operate code and type, all
 * strings set one by one on top of BaseReq; nothing here validates or reads them back.
 */
package chen.anew.com.zhujiang.bean;

import chen.anew.com.zhujiang.net.BaseReq;

public class ForgetPasswdReq extends BaseReq {
    private String sessionId;
    private String verificationCode;
    private String mobile;
    private String operateCode;
    private String password;
    private String operateType;

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOperateCode(String operateCode) {
        this.operateCode = operateCode;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }
}
