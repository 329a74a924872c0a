/*
 * Request for real-name authentication. It carries identity details (name, id type and number,
 * validity type and date), a mobile number, session and verification data, operation and
 * authentication types, a source, two id images and a platform type. All fifteen fields are
 * write-only strings. Nothing here checks which fields are required together.
 */
package chen.anew.com.zhujiang.bean;

import chen.anew.com.zhujiang.net.BaseReq;

public class RealAuthReq extends BaseReq {
    private String customerId;
    private String name;
    private String idType;
    private String idNo;
    private String validType;
    /**
     * The date is a String paired with validType; its format is not checked here.
     */
    private String validDate;
    private String mobile;
    /**
     * The name, id, session, operation type and source fields also appear in
     * RealNameSendVerificationCodeReq, so values used when requesting the code can be copied
     * across.
     */
    private String sessionId;
    private String verificationCode;
    private String operateType;
    private String authenticationType;
    private String source;
    /**
     * Both images are held as Strings, in whatever encoding the caller stores.
     */
    private String idImg1;
    private String idImg2;
    private String platformType;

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

    public void setValidType(String validType) {
        this.validType = validType;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }

    public void setAuthenticationType(String authenticationType) {
        this.authenticationType = authenticationType;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setIdImg1(String idImg1) {
        this.idImg1 = idImg1;
    }

    public void setIdImg2(String idImg2) {
        this.idImg2 = idImg2;
    }

    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }
}
