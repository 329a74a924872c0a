/*
 * Serializable record with id, bank code, bank name and card book code strings, each reachable
 * through a getter and setter; no value is checked.
 */
package chen.anew.com.zhujiang.bean;

import java.io.Serializable;

public class EbizUserBindcardDTO implements Serializable {
    private String id;
    private String bankCode;
    private String bankName;
    private String cardBookCode;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getCardBookCode() {
        return cardBookCode;
    }

    public void setCardBookCode(String cardBookCode) {
        this.cardBookCode = cardBookCode;
    }
}
