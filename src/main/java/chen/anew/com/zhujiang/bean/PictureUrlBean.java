/*
 * Plain bean describing one product entry with eighteen String fields, among them name, code,
 * type, rates, price, hot flag, picture URL, insure age and period, sales number and status. It
 * has no logic: every value is stored and returned unchanged. Unlike ProductInfo it does not
 * implement Serializable, and nothing here converts between the two, although many field names
 * match.
 */
package chen.anew.com.zhujiang.bean;

public class PictureUrlBean {
    private String productName;
    private String productCode;
    private String productType;
    /**
     * assureRate, price, maxMult, salesNumber and historyRate are all text. Arithmetic or sorting
     * on them needs parsing first, and the caller must handle null or non-numeric values.
     */
    private String assureRate;
    private String price;
    private String itemCode;
    private String isHot;
    /**
     * A single String despite its name; any list structure inside it must be split by the reader.
     */
    private String descriptionList;
    /**
     * The underscore carries into the accessor names getFiling_number and setFiling_number, so the
     * bean property name is filing_number.
     */
    private String filing_number;
    private String insureAge;
    private String intendedFor;
    private String productPicUrl;
    private String insurePeriod;
    private String maxMult;
    private String costFeePeriod;
    private String salesNumber;
    private String historyRate;

    /**
     * Declared apart from the other fields but handled the same way: it is null until setStatus
     * runs.
     */
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getAssureRate() {
        return assureRate;
    }

    public void setAssureRate(String assureRate) {
        this.assureRate = assureRate;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getIsHot() {
        return isHot;
    }

    public void setIsHot(String isHot) {
        this.isHot = isHot;
    }

    public String getDescriptionList() {
        return descriptionList;
    }

    public void setDescriptionList(String descriptionList) {
        this.descriptionList = descriptionList;
    }

    public String getFiling_number() {
        return filing_number;
    }

    public void setFiling_number(String filing_number) {
        this.filing_number = filing_number;
    }

    public String getInsureAge() {
        return insureAge;
    }

    public void setInsureAge(String insureAge) {
        this.insureAge = insureAge;
    }

    public String getIntendedFor() {
        return intendedFor;
    }

    public void setIntendedFor(String intendedFor) {
        this.intendedFor = intendedFor;
    }

    public String getProductPicUrl() {
        return productPicUrl;
    }

    public void setProductPicUrl(String productPicUrl) {
        this.productPicUrl = productPicUrl;
    }

    public String getInsurePeriod() {
        return insurePeriod;
    }

    public void setInsurePeriod(String insurePeriod) {
        this.insurePeriod = insurePeriod;
    }

    public String getMaxMult() {
        return maxMult;
    }

    public void setMaxMult(String maxMult) {
        this.maxMult = maxMult;
    }

    public String getCostFeePeriod() {
        return costFeePeriod;
    }

    public void setCostFeePeriod(String costFeePeriod) {
        this.costFeePeriod = costFeePeriod;
    }

    public String getSalesNumber() {
        return salesNumber;
    }

    public void setSalesNumber(String salesNumber) {
        this.salesNumber = salesNumber;
    }

    public String getHistoryRate() {
        return historyRate;
    }

    public void setHistoryRate(String historyRate) {
        this.historyRate = historyRate;
    }
}
