/*
 * Serializable reply holding a result value and a result message as strings; nothing here
 * interprets result.
 */
package chen.anew.com.zhujiang.bean;

import java.io.Serializable;

public class CheckCodeResp implements Serializable {
    private String result;
    private String resultMessage;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }
}
