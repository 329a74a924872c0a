/*
 * Request with a mobile number, password, verification code and sid, all write-only strings;
 * LoginReq uses user instead of mobile and adds a login type.
 */
package chen.anew.com.zhujiang.bean;

import chen.anew.com.zhujiang.net.BaseReq;

public class SignInReq extends BaseReq {
    private String mobile;
    private String password;
    private String verificationCode;
    private String sid;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }
}
