/*
 * Request with only a customer id and a channel; unlike GetSignRecordsReq and SignReq, it has no
 * sign date field.
 */
package chen.anew.com.zhujiang.bean;

import chen.anew.com.zhujiang.net.BaseReq;

public class GetSignReq extends BaseReq {
    private String customerId;
    private String channel;

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
