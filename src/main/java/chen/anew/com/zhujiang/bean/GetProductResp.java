/*
 * Serializable wrapper around a list of ItemListBean entries, each with eight string fields and
 * matching getters and setters. No value is parsed or checked, so prices, rates and periods stay
 * in the text form the setter received.
 */
package chen.anew.com.zhujiang.bean;

import java.io.Serializable;
import java.util.List;

public class GetProductResp implements Serializable {
    /**
     * Null until setItemList runs; getItemList returns this same list rather than a copy.
     */
    private List<ItemListBean> itemList;

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<ItemListBean> itemList) {
        this.itemList = itemList;
    }

    /**
     * Serializable like its outer class, so a list of these can be written along with the wrapper
     * by Java serialization.
     */
    public static class ItemListBean implements Serializable {
        private String itemCode;
        private String itemName;
        private String itemPicUrl;
        private String itemDesc;
        /**
         * A price kept as text, such as "99.90", keeps its exact digits; any sum or comparison
         * needs a parse first, since as strings "100" sorts before "99.90".
         */
        private String itemPrice;
        private String billRate;
        private String sureRate;
        private String costFeePeriod;

        public String getItemCode() {
            return itemCode;
        }

        public void setItemCode(String itemCode) {
            this.itemCode = itemCode;
        }

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public String getItemPicUrl() {
            return itemPicUrl;
        }

        public void setItemPicUrl(String itemPicUrl) {
            this.itemPicUrl = itemPicUrl;
        }

        public String getItemDesc() {
            return itemDesc;
        }

        public void setItemDesc(String itemDesc) {
            this.itemDesc = itemDesc;
        }

        public String getItemPrice() {
            return itemPrice;
        }

        public void setItemPrice(String itemPrice) {
            this.itemPrice = itemPrice;
        }

        public String getBillRate() {
            return billRate;
        }

        public void setBillRate(String billRate) {
            this.billRate = billRate;
        }

        public String getSureRate() {
            return sureRate;
        }

        public void setSureRate(String sureRate) {
            this.sureRate = sureRate;
        }

        public String getCostFeePeriod() {
            return costFeePeriod;
        }

        public void setCostFeePeriod(String costFeePeriod) {
            this.costFeePeriod = costFeePeriod;
        }
    }
}
