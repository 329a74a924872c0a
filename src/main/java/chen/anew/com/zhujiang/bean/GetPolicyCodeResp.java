/*
 * Serializable holder for resultCode, resultMessage and verificationCode strings with plain
 * getters and setters. The three are set independently, so a verificationCode may be present
 * whatever resultCode holds.
 */
package chen.anew.com.zhujiang.bean;

import java.io.Serializable;

public class GetPolicyCodeResp implements Serializable {
    private String resultCode;
    private String resultMessage;
    private String verificationCode;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }
}
