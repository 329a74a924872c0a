/*
 * Request for a verification code in the real-name flow. It carries the customer id, name, id type
 * and number, session id, operation type and source. These seven fields are a subset of
 * RealAuthReq, without the code itself, the validity, the mobile or the images.
 */
package chen.anew.com.zhujiang.bean;

import chen.anew.com.zhujiang.net.BaseReq;

public class RealNameSendVerificationCodeReq extends BaseReq {
    private String customerId;
    private String name;
    private String idType;
    private String idNo;
    private String sessionId;
    private String operateType;
    private String source;

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
