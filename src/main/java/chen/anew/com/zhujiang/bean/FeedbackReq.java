/*
 * Request pairing a customer id with free-text content, on top of the BaseReq fields.
 */
package chen.anew.com.zhujiang.bean;

import chen.anew.com.zhujiang.net.BaseReq;

public class FeedbackReq extends BaseReq {
    private String customerId;
    private String content;

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
