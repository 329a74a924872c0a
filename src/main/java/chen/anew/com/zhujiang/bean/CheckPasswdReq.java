/*
 * Request pairing a customer id with a payment password, on top of the BaseReq fields.
 */
package chen.anew.com.zhujiang.bean;

import chen.anew.com.zhujiang.net.BaseReq;

public class CheckPasswdReq extends BaseReq {
    private String customerId;
    private String payPassword;

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setPayPassword(String payPassword) {
        this.payPassword = payPassword;
    }
}
