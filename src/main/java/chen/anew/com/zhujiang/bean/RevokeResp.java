/*
 * Revoke outcome with operationResult and resultMessage, field for field the same as LogicResult
 * but a separate type.
 */
package chen.anew.com.zhujiang.bean;

import java.io.Serializable;

public class RevokeResp implements Serializable {
    private String operationResult;
    private String resultMessage;

    public String getOperationResult() {
        return operationResult;
    }

    public void setOperationResult(String operationResult) {
        this.operationResult = operationResult;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }
}
