/*
 * Request for a customer's sign-in records, chosen by customer id, channel and a sign date; any
 * field left unset stays null.
 */
package chen.anew.com.zhujiang.bean;

import chen.anew.com.zhujiang.net.BaseReq;

public class GetSignRecordsReq extends BaseReq {
    private String customerId;
    private String channel;
    /**
     * The date is a String here, while GetSignResp and SignResp hold signDate as a long.
     */
    private String signDate;

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setSignDate(String signDate) {
        this.signDate = signDate;
    }
}
