/*
 * One request shape for two calls; cardId is simply left unset when only customerId is needed.
 */
package chen.anew.com.zhujiang.bean;

import chen.anew.com.zhujiang.net.BaseReq;

/**
 * 银行卡列表（customerId）与解绑（customerId、cardId）
 */
public class BankCardReq extends BaseReq {
    private String customerId;
    private String cardId;

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }
}
