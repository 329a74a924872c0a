/*
 * Serializable bean holding one product's data: identity fields (name, code, type, policy type,
 * item code), price and rate text, age and period fields, several picture and document URLs,
 * free-text summaries, three property strings and a list of ShareListBean share entries. Values
 * are only stored and returned. toString is the one method with behavior, and it renders every
 * field into a single line. ShareListBean is static nested, so its entries can be built on their
 * own and attached with setShareList.
 */
package chen.anew.com.zhujiang.bean;

import java.io.Serializable;
import java.util.List;

public class ProductInfo implements Serializable {
    private String productName;
    private String productCode;
    private String productType;
    private String policyType;
    private String assureRate;
    /**
     * price, rate, assureRate and maxMult are text, not numbers. Any calculation or comparison
     * needs parsing and must cope with null or non-numeric values.
     */
    private String price;
    private String rate;
    private String itemCode;
    private String isHot;
    private String appntAge;
    /**
     * The accessors keep the underscore (getFiling_number), as do those of product_desc_url,
     * reveal_url and impart_url, so their bean property names include it.
     */
    private String filing_number;
    private String productPicUrl;
    /**
     * A separate field from productPicUrl.
     */
    private String producInfoPicUrl;
    private String insurePeriod;
    private String maxMult;
    private String costFeePeriod;
    private String productAbstract;
    /**
     * These URL fields are plain Strings; nothing checks that they are well formed or non-null.
     */
    private String articleUrl;
    private String descriptionUrl;
    private String promptUrl;
    private String validateDesc;
    private String productSummary;
    private String product_desc_url;
    private String reveal_url;
    private String impart_url;
    private String salesNumber;
    /**
     * descriptionList, itemPropertyList and itemPropertyMap are each one String despite their
     * names; any list or map inside has to be parsed by the reader.
     */
    private String descriptionList;
    private String itemPropertyList;
    private String itemPropertyMap;
    /**
     * Null until setShareList runs; getShareList returns this same list, so additions made through
     * it change the product.
     */
    private List<ShareListBean> shareList;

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

    public String getPolicyType() {
        return policyType;
    }

    public void setPolicyType(String policyType) {
        this.policyType = policyType;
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

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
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

    public String getAppntAge() {
        return appntAge;
    }

    public void setAppntAge(String appntAge) {
        this.appntAge = appntAge;
    }

    public String getFiling_number() {
        return filing_number;
    }

    public void setFiling_number(String filing_number) {
        this.filing_number = filing_number;
    }

    public String getProductPicUrl() {
        return productPicUrl;
    }

    public void setProductPicUrl(String productPicUrl) {
        this.productPicUrl = productPicUrl;
    }

    public String getProducInfoPicUrl() {
        return producInfoPicUrl;
    }

    public void setProducInfoPicUrl(String producInfoPicUrl) {
        this.producInfoPicUrl = producInfoPicUrl;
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

    public String getProductAbstract() {
        return productAbstract;
    }

    public void setProductAbstract(String productAbstract) {
        this.productAbstract = productAbstract;
    }

    public String getArticleUrl() {
        return articleUrl;
    }

    public void setArticleUrl(String articleUrl) {
        this.articleUrl = articleUrl;
    }

    public String getDescriptionUrl() {
        return descriptionUrl;
    }

    public void setDescriptionUrl(String descriptionUrl) {
        this.descriptionUrl = descriptionUrl;
    }

    public String getPromptUrl() {
        return promptUrl;
    }

    public void setPromptUrl(String promptUrl) {
        this.promptUrl = promptUrl;
    }

    public String getValidateDesc() {
        return validateDesc;
    }

    public void setValidateDesc(String validateDesc) {
        this.validateDesc = validateDesc;
    }

    public String getProductSummary() {
        return productSummary;
    }

    public void setProductSummary(String productSummary) {
        this.productSummary = productSummary;
    }

    public String getProduct_desc_url() {
        return product_desc_url;
    }

    public void setProduct_desc_url(String product_desc_url) {
        this.product_desc_url = product_desc_url;
    }

    public String getReveal_url() {
        return reveal_url;
    }

    public void setReveal_url(String reveal_url) {
        this.reveal_url = reveal_url;
    }

    public String getImpart_url() {
        return impart_url;
    }

    public void setImpart_url(String impart_url) {
        this.impart_url = impart_url;
    }

    public String getSalesNumber() {
        return salesNumber;
    }

    public void setSalesNumber(String salesNumber) {
        this.salesNumber = salesNumber;
    }

    public String getDescriptionList() {
        return descriptionList;
    }

    public void setDescriptionList(String descriptionList) {
        this.descriptionList = descriptionList;
    }

    public String getItemPropertyList() {
        return itemPropertyList;
    }

    public void setItemPropertyList(String itemPropertyList) {
        this.itemPropertyList = itemPropertyList;
    }

    public String getItemPropertyMap() {
        return itemPropertyMap;
    }

    public void setItemPropertyMap(String itemPropertyMap) {
        this.itemPropertyMap = itemPropertyMap;
    }

    public List<ShareListBean> getShareList() {
        return shareList;
    }

    public void setShareList(List<ShareListBean> shareList) {
        this.shareList = shareList;
    }

    /**
     * Lists all thirty fields in declaration order. A new field has to be added here by hand to
     * appear in the output.
     */
    @Override
    public String toString() {
        // Strings are joined with +, so a null field prints as the word null inside the quotes,
        // for example productName='null'. shareList is printed without quotes using the list's own
        // toString, so an unset list shows shareList=null. Each entry shows Object's default
        // class-name-and-hash form because ShareListBean does not override toString.
        return "ProductInfo{" +
                "productName='" + productName + '\'' +
                ", productCode='" + productCode + '\'' +
                ", productType='" + productType + '\'' +
                ", policyType='" + policyType + '\'' +
                ", assureRate='" + assureRate + '\'' +
                ", price='" + price + '\'' +
                ", rate='" + rate + '\'' +
                ", itemCode='" + itemCode + '\'' +
                ", isHot='" + isHot + '\'' +
                ", appntAge='" + appntAge + '\'' +
                ", filing_number='" + filing_number + '\'' +
                ", productPicUrl='" + productPicUrl + '\'' +
                ", producInfoPicUrl='" + producInfoPicUrl + '\'' +
                ", insurePeriod='" + insurePeriod + '\'' +
                ", maxMult='" + maxMult + '\'' +
                ", costFeePeriod='" + costFeePeriod + '\'' +
                ", productAbstract='" + productAbstract + '\'' +
                ", articleUrl='" + articleUrl + '\'' +
                ", descriptionUrl='" + descriptionUrl + '\'' +
                ", promptUrl='" + promptUrl + '\'' +
                ", validateDesc='" + validateDesc + '\'' +
                ", productSummary='" + productSummary + '\'' +
                ", product_desc_url='" + product_desc_url + '\'' +
                ", reveal_url='" + reveal_url + '\'' +
                ", impart_url='" + impart_url + '\'' +
                ", salesNumber='" + salesNumber + '\'' +
                ", descriptionList='" + descriptionList + '\'' +
                ", itemPropertyList='" + itemPropertyList + '\'' +
                ", itemPropertyMap='" + itemPropertyMap + '\'' +
                ", shareList=" + shareList +
                '}';
    }

    /**
     * One share entry with five Strings: type, title, data URL, description and image URL. It is
     * static, so it needs no ProductInfo instance. It implements Serializable, which Java
     * serialization of the enclosing shareList requires.
     */
    public static class ShareListBean implements Serializable {
        /**
         * Nothing here defines which type values exist; callers interpret them.
         */
        private String type;
        private String title;
        private String dataUrl;
        private String shareDesc;
        private String imgUrl;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDataUrl() {
            return dataUrl;
        }

        public void setDataUrl(String dataUrl) {
            this.dataUrl = dataUrl;
        }

        public String getShareDesc() {
            return shareDesc;
        }

        public void setShareDesc(String shareDesc) {
            this.shareDesc = shareDesc;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }
}
