/*
 * Carries the parameters of one request: the same five fields that ProlicyCountReq holds plus
 * availableMoney and verificationCode, all strings with plain getters and setters, inheriting from
 * BaseReq.
 */
package chen.anew.com.zhujiang.bean;

import chen.anew.com.zhujiang.net.BaseReq;

public class RevokeReq extends BaseReq {

    private String  orderNo;
    /**
     * Amounts and the verification code are kept as text, so leading zeros and decimal places
     * survive exactly as set; nothing here validates them.
     */
    private String availableMoney;
    private String verificationCode;

    /**
     * isCancelPolicy and isWithdrawAll are flags held as strings rather than booleans.
     */
    private String isCancelPolicy;

    private String contNo;

    private String isWithdrawAll;

    private String withdrawMoney;

    public String getAvailableMoney() {
        return availableMoney;
    }

    public void setAvailableMoney(String availableMoney) {
        this.availableMoney = availableMoney;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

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
