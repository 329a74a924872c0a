/*
 * Login request that bundles the user name, password, login type, an sid and a verification code;
 * only the password can be read back, through its getter.
 */
package chen.anew.com.zhujiang.bean;

import chen.anew.com.zhujiang.net.BaseReq;

public class LoginReq extends BaseReq {
    private String user;
    private String password;
    private String loginType;
    private String sid;
    /**
     * Stays null unless set, as do sid and loginType.
     */
    private String verificationCode;

    public void setUser(String user) {
        this.user = user;
    }

    /**
     * This is the only getter, so code holding a LoginReq can read the password after setPassword
     * but can't read any other field.
     */
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }
}
