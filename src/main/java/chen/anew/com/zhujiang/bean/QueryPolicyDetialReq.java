/*
 * Request for one policy's details by contract number, sent together with a verification code and
 * a session id.
 */
package chen.anew.com.zhujiang.bean;

import chen.anew.com.zhujiang.net.BaseReq;

public class QueryPolicyDetialReq extends BaseReq {
    private String contNo;
    private String verificationCode;
    /**
     * Named sessionId here, while LoginReq, SignInReq and MobileAuthReq use sid.
     */
    private String sessionId;

    public void setContNo(String contNo) {
        this.contNo = contNo;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
