/*
 * Request bean extending BaseReq that names one order by customer id and order number and carries
 * an isShowColumn flag. All three are Strings and null until set, so this class does not fix which
 * flag values are accepted.
 */
package chen.anew.com.zhujiang.bean;

import chen.anew.com.zhujiang.net.BaseReq;

public class OrderDetailReq extends BaseReq {
    private String customerId;
    private String isShowColumn;
    private String orderNo;

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getIsShowColumn() {
        return isShowColumn;
    }

    public void setIsShowColumn(String isShowColumn) {
        this.isShowColumn = isShowColumn;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
