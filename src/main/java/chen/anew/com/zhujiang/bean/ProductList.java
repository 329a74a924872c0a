/*
 * Holds one product's display data as eighteen string fields and lets it travel between Android
 * components as a Parcelable. writeToParcel flattens the fields into a Parcel in a fixed order,
 * and CREATOR rebuilds an object through the protected Parcel constructor, which reads them back
 * in exactly that order. The other constructors and the setters fill the fields directly. None of
 * the getters or setters convert or check values, so numbers such as price and the rates stay as
 * text.
 */
package chen.anew.com.zhujiang.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductList implements Parcelable {

    /**
     * Restores an object written by writeToParcel. A Parcel stores no field names, so each
     * readString must sit at the same position as its writeString; moving or inserting a line on
     * only one side shifts every later value into the wrong field. A string written as null comes
     * back as null.
     */
    protected ProductList(Parcel in) {
        productCode = in.readString();
        assureRate = in.readString();
        productPicUrl = in.readString();
        historyRate = in.readString();
        status = in.readString();
        insureAge = in.readString();
        isHot = in.readString();
        maxMult = in.readString();
        descriptionList = in.readString();
        productType = in.readString();
        price = in.readString();
        costFeePeriod = in.readString();
        salesNumber = in.readString();
        insurePeriod = in.readString();
        intendedFor = in.readString();
        filing_number = in.readString();
        productName = in.readString();
        itemCode = in.readString();
    }

    /**
     * Required by the Android Parcelable contract: the framework looks up this static field to
     * turn Parcel data back into ProductList objects, for example when one is read from an Intent
     * or Bundle.
     */
    public static final Creator<ProductList> CREATOR = new Creator<ProductList>() {
        @Override
        public ProductList createFromParcel(Parcel in) {
            return new ProductList(in);
        }

        // Allocates a typed array whose slots all start as null; the framework fills them when it
        // unmarshals an array of products.
        @Override
        public ProductList[] newArray(int size) {
            return new ProductList[size];
        }
    };

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getAssureRate() {
        return assureRate;
    }

    public void setAssureRate(String assureRate) {
        this.assureRate = assureRate;
    }

    public String getProductPicUrl() {
        return productPicUrl;
    }

    public void setProductPicUrl(String productPicUrl) {
        this.productPicUrl = productPicUrl;
    }

    public String getHistoryRate() {
        return historyRate;
    }

    public void setHistoryRate(String historyRate) {
        this.historyRate = historyRate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getInsureAge() {
        return insureAge;
    }

    public void setInsureAge(String insureAge) {
        this.insureAge = insureAge;
    }

    public String getIsHot() {
        return isHot;
    }

    public void setIsHot(String isHot) {
        this.isHot = isHot;
    }

    public String getMaxMult() {
        return maxMult;
    }

    public void setMaxMult(String maxMult) {
        this.maxMult = maxMult;
    }

    public String getDescriptionList() {
        return descriptionList;
    }

    public void setDescriptionList(String descriptionList) {
        this.descriptionList = descriptionList;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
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

    public String getInsurePeriod() {
        return insurePeriod;
    }

    public void setInsurePeriod(String insurePeriod) {
        this.insurePeriod = insurePeriod;
    }

    public String getIntendedFor() {
        return intendedFor;
    }

    public void setIntendedFor(String intendedFor) {
        this.intendedFor = intendedFor;
    }

    public String getFiling_number() {
        return filing_number;
    }

    public void setFiling_number(String filing_number) {
        this.filing_number = filing_number;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    /**
     * Sets only productCode and leaves the other seventeen fields null.
     */
    public ProductList(String productCode) {
        this.productCode = productCode;
    }

    /**
     * Leaves every field null, so callers fill it through the setters.
     */
    public ProductList() {

    }

    /**
     * Takes all eighteen values in the same order that writeToParcel writes them and the Parcel
     * constructor reads them, and assigns each one to the field of the same name.
     */
    public ProductList(String productCode, String assureRate, String productPicUrl, String historyRate, String status, String insureAge, String isHot, String maxMult, String descriptionList, String productType, String price, String costFeePeriod, String salesNumber, String insurePeriod, String intendedFor, String filing_number, String productName, String itemCode) {
        this.productCode = productCode;
        this.assureRate = assureRate;
        this.productPicUrl = productPicUrl;
        this.historyRate = historyRate;
        this.status = status;
        this.insureAge = insureAge;
        this.isHot = isHot;
        this.maxMult = maxMult;
        this.descriptionList = descriptionList;
        this.productType = productType;
        this.price = price;
        this.costFeePeriod = costFeePeriod;
        this.salesNumber = salesNumber;
        this.insurePeriod = insurePeriod;
        this.intendedFor = intendedFor;
        this.filing_number = filing_number;
        this.productName = productName;
        this.itemCode = itemCode;
    }

    private String productCode;//产品代码

    private String assureRate;//保证利率

    private String productPicUrl;//产品图标

    private String historyRate;//历史利率

    private String status;

    private String insureAge;//投保年龄范围

    /**
     * Kept as text; no method in this class interprets its value.
     */
    private String isHot;

    private String maxMult;

    private String descriptionList;//描述

    private String productType;

    private String price;

    private String costFeePeriod;

    private String salesNumber;//销售人数

    private String insurePeriod;//保险期间

    private String intendedFor;

    private String filing_number;//文档下载号

    private String productName;//产品名称

    private String itemCode;
    /**
     * Returns 0 because the object carries only strings and no file descriptors, which are what
     * this bitmask exists to flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the eighteen fields one after another in the order the Parcel constructor reads them.
     * A field added to the class must be written here and read there at the same position, or it
     * is lost or shifts the fields after it. The flags argument is not consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(productCode);
        dest.writeString(assureRate);
        dest.writeString(productPicUrl);
        dest.writeString(historyRate);
        dest.writeString(status);
        dest.writeString(insureAge);
        dest.writeString(isHot);
        dest.writeString(maxMult);
        dest.writeString(descriptionList);
        dest.writeString(productType);
        dest.writeString(price);
        dest.writeString(costFeePeriod);
        dest.writeString(salesNumber);
        dest.writeString(insurePeriod);
        dest.writeString(intendedFor);
        dest.writeString(filing_number);
        dest.writeString(productName);
        dest.writeString(itemCode);
    }
}
