/*
 * Data for one policy: contract and order numbers, product type, two value strings, available
 * money, three flag strings, a payout account, and the holder's name and mobile. Every field is a
 * String with a plain getter and setter, so callers must parse the amounts and flags, and nothing
 * keeps the fields consistent with each other. It is Serializable with no declared
 * serialVersionUID, so any change to its fields makes older serialized instances unreadable.
 */
package chen.anew.com.zhujiang.bean;

import java.io.Serializable;

public class SurrenderEntry implements Serializable {
    private String contNo;
    private String orderNo;
    private String productType;
    /**
     * contValue and poliyValue are two separate value strings; nothing here relates them.
     */
    private String contValue;
    private String poliyValue;
    /**
     * A String, so sums or comparisons need parsing first; converting to BigDecimal keeps the
     * decimal text exact.
     */
    private String availableMoney;
    /**
     * The three is-prefixed fields are Strings, not booleans, so their true and false values are
     * whatever text the data uses; compare them with equals, not ==.
     */
    private String isPartWithdraw;
    private String isHesitation;
    private String isMustCancel;
    /**
     * Account type and number are set independently; nothing checks the number against the type.
     */
    private String accountType;
    private String accountNo;
    /**
     * Name and mobile of the holder, kept as given, with no format check on the mobile.
     */
    private String name;
    private String customerMobile;

    public String getContNo() {
        return contNo;
    }

    public void setContNo(String contNo) {
        this.contNo = contNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getContValue() {
        return contValue;
    }

    public void setContValue(String contValue) {
        this.contValue = contValue;
    }

    public String getPoliyValue() {
        return poliyValue;
    }

    public void setPoliyValue(String poliyValue) {
        this.poliyValue = poliyValue;
    }

    public String getAvailableMoney() {
        return availableMoney;
    }

    public void setAvailableMoney(String availableMoney) {
        this.availableMoney = availableMoney;
    }

    public String getIsPartWithdraw() {
        return isPartWithdraw;
    }

    public void setIsPartWithdraw(String isPartWithdraw) {
        this.isPartWithdraw = isPartWithdraw;
    }

    public String getIsHesitation() {
        return isHesitation;
    }

    public void setIsHesitation(String isHesitation) {
        this.isHesitation = isHesitation;
    }

    public String getIsMustCancel() {
        return isMustCancel;
    }

    public void setIsMustCancel(String isMustCancel) {
        this.isMustCancel = isMustCancel;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCustomerMobile() {
        return customerMobile;
    }

    public void setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
    }
}
