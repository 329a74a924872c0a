/*
 * BaseReq subclass with customerId, giftStatus and giftTypes as strings and giftId as an int, all
 * set through setters only; a giftId that is never set stays 0.
 */
package chen.anew.com.zhujiang.bean;

import chen.anew.com.zhujiang.net.BaseReq;

public class GetMyPrizeDetialReq extends BaseReq {
    private String customerId;
    private int giftId;
    private String giftStatus;
    private String giftTypes;

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public void setGiftStatus(String giftStatus) {
        this.giftStatus = giftStatus;
    }

    public void setGiftTypes(String giftTypes) {
        this.giftTypes = giftTypes;
    }
}
