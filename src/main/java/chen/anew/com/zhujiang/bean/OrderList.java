package chen.anew.com.zhujiang.bean;

import java.io.Serializable;

/**
 * One row of the order list ("orderList", parsed by Gson).
 */
public class OrderList implements Serializable {
    /**
     * The fields have getters but no setters, so they can only be filled by reflection. The amount
     * and date are strings too, so they must be parsed before doing arithmetic or date sorting.
     */
    private String orderNo;
    private String itemName;
    private String orderAmount;
    private String createDate;
    private String orderStatusLabel;

    public String getOrderNo() {
        return orderNo;
    }

    public String getItemName() {
        return itemName;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getOrderStatusLabel() {
        return orderStatusLabel;
    }
}
