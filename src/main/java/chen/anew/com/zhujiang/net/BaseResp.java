/*
 * Holds a parsed answer: an integer result code, two message strings and the response payload,
 * each with a getter and a setter.
 */
package chen.anew.com.zhujiang.net;

import org.json.JSONObject;

/**
 * Answer envelope: {resultCode, resultMessage, errorMessage, responseObject}.
 */
public class BaseResp {
    /**
     * Starts at 0, the Java default for int, until setResultCode runs.
     */
    private int resultCode;
    private String resultMessage;
    private String errorMessage;
    private Object responseObject;
    /**
     * An extra org.json object that has a setter but no getter, so nothing is read back from it
     * through this class.
     */
    private JSONObject result;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public Object getResponseObject() {
        return responseObject;
    }

    public void setResponseObject(Object responseObject) {
        this.responseObject = responseObject;
    }

    public void setResult(JSONObject result) {
        this.result = result;
    }
}
