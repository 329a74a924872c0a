/*
 * Serializable holder for three strings, result, resultMessage and inspectTime, each with a plain
 * getter and setter; no field is checked or converted, so inspectTime stays in whatever text form
 * it was set.
 */
package chen.anew.com.zhujiang.bean;

import java.io.Serializable;

public class GetCertifyUploadStateResp implements Serializable {
    private String result;
    private String resultMessage;
    private String inspectTime;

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

    public String getInspectTime() {
        return inspectTime;
    }

    public void setInspectTime(String inspectTime) {
        this.inspectTime = inspectTime;
    }
}
