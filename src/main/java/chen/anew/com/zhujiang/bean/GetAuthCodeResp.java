/*
 * Serializable holder for one string, verificationCode, whose getter and setter store and return
 * it unchanged.
 */
package chen.anew.com.zhujiang.bean;

import java.io.Serializable;

public class GetAuthCodeResp implements Serializable {
    private String verificationCode;

    public String getVerificationCode() {
        return verificationCode;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }
}
