/*
 * BaseReq subclass holding customerId and customerName strings, each written only through its
 * setter and read back only by reflection.
 */
package chen.anew.com.zhujiang.bean;

import chen.anew.com.zhujiang.net.BaseReq;

public class GetMyPointsReq extends BaseReq {
    private String customerId;
    private String customerName;

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }
}
