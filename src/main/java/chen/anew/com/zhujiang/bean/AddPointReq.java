/*
 * Request holding customer id and name, the point amount as a string and an activity code on top
 * of BaseReq; the fields can only be set, not read back here.
 */
package chen.anew.com.zhujiang.bean;

import chen.anew.com.zhujiang.net.BaseReq;

public class AddPointReq extends BaseReq {
    private String customerId;
    private String customerName;
    private String point;
    private String activityCode;

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }
}
