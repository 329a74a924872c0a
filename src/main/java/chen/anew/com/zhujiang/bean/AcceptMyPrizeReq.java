/*
 * Request for accepting a prize, holding customer id, gift code and gift id on top of the BaseReq
 * fields; values can be set but not read back here.
 */
package chen.anew.com.zhujiang.bean;

import chen.anew.com.zhujiang.net.BaseReq;

public class AcceptMyPrizeReq extends BaseReq {
    private String customerId;
    private String giftCode;
    private String giftId;

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setGiftCode(String giftCode) {
        this.giftCode = giftCode;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }
}
