/*
 * Request carrying only a customer id, which stays null until setCustomerId is called.
 */
package chen.anew.com.zhujiang.bean;

import chen.anew.com.zhujiang.net.BaseReq;

public class GetTaskReq extends BaseReq {
    private String customerId;

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }
}
