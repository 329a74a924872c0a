/*
 * Carries the parameters of one request in five string fields with plain getters and setters, and
 * inherits from BaseReq.
 */
package chen.anew.com.zhujiang.bean;

import chen.anew.com.zhujiang.net.BaseReq;

/**
 * 退保试算接口
 */
public class ProlicyCountReq extends BaseReq {

    /**
     * The two is-prefixed fields are flags held as strings rather than booleans, and withdrawMoney
     * is an amount as text, so every value is passed on exactly as set.
     */
    private  String  orderNo;
    private String isCancelPolicy;

    private String contNo;

    private String isWithdrawAll;

    private String withdrawMoney;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getIsCancelPolicy() {
        return isCancelPolicy;
    }

    public void setIsCancelPolicy(String isCancelPolicy) {
        this.isCancelPolicy = isCancelPolicy;
    }

    public String getContNo() {
        return contNo;
    }

    public void setContNo(String contNo) {
        this.contNo = contNo;
    }

    public String getIsWithdrawAll() {
        return isWithdrawAll;
    }

    public void setIsWithdrawAll(String isWithdrawAll) {
        this.isWithdrawAll = isWithdrawAll;
    }

    public String getWithdrawMoney() {
        return withdrawMoney;
    }

    public void setWithdrawMoney(String withdrawMoney) {
        this.withdrawMoney = withdrawMoney;
    }
}
