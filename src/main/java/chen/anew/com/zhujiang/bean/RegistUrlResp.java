/*
 * Registration outcome: registerResult plus a message, the same shape as LogicResult but with a
 * different name for the result field.
 */
package chen.anew.com.zhujiang.bean;

import java.io.Serializable;

public class RegistUrlResp implements Serializable {
    private String registerResult;
    private String resultMessage;

    public String getRegisterResult() {
        return registerResult;
    }

    public void setRegisterResult(String registerResult) {
        this.registerResult = registerResult;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }
}
