/*
 * Serializable reply carrying only a result message, through its getter and setter.
 */
package chen.anew.com.zhujiang.bean;

import java.io.Serializable;

public class ForgetPasswdResp implements Serializable {
    private String resultMessage;

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }
}
