/*
 * Serializable response bean with two strings, a result message and a verification result, each
 * stored and returned unchanged. No code here maps verifyResult values to outcomes; callers
 * interpret them.
 */
package chen.anew.com.zhujiang.bean;

import java.io.Serializable;

public class MobileAuthResp implements Serializable {
    private String resultMessage;//返回结果
    private String verifyResult;  //鉴权结果

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public String getVerifyResult() {
        return verifyResult;
    }

    public void setVerifyResult(String verifyResult) {
        this.verifyResult = verifyResult;
    }
}
