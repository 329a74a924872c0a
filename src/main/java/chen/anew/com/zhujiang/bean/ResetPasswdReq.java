/*
 * Password change request with the customer id, the former password and the new one; nothing here
 * checks that the two passwords differ.
 */
package chen.anew.com.zhujiang.bean;

import chen.anew.com.zhujiang.net.BaseReq;

public class ResetPasswdReq extends BaseReq {
    private String customerId;
    private String formerPassword;
    private String newPassword;

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setFormerPassword(String formerPassword) {
        this.formerPassword = formerPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
