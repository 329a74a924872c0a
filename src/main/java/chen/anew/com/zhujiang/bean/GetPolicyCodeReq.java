/*
 * BaseReq subclass holding contNo, cardIdNo and sessionId strings, each written only through its
 * setter, with no getter to read it back.
 */
package chen.anew.com.zhujiang.bean;

import chen.anew.com.zhujiang.net.BaseReq;

public class GetPolicyCodeReq extends BaseReq {
    private String contNo;
    private String cardIdNo;
    private String sessionId;

    public void setContNo(String contNo) {
        this.contNo = contNo;
    }

    public void setCardIdNo(String cardIdNo) {
        this.cardIdNo = cardIdNo;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
