/*
 * Response with a result code and message alongside two money amounts, withdrawMoney and
 * availableMoney. The amounts are strings, so they keep the exact text received. Converting them
 * to BigDecimal rather than double avoids rounding in later arithmetic.
 */
package chen.anew.com.zhujiang.bean;

import java.io.Serializable;

public class ProlicyCountResp implements Serializable {
    /**
     * Same code and message pair that ShareResp carries.
     */
    private String resultCode;
    private String resultMessage;
    private String withdrawMoney;
    /**
     * Also named availableMoney in SurrenderEntry, where it is a String as well.
     */
    private String availableMoney;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public String getWithdrawMoney() {
        return withdrawMoney;
    }

    public void setWithdrawMoney(String withdrawMoney) {
        this.withdrawMoney = withdrawMoney;
    }

    public String getAvailableMoney() {
        return availableMoney;
    }

    public void setAvailableMoney(String availableMoney) {
        this.availableMoney = availableMoney;
    }
}
