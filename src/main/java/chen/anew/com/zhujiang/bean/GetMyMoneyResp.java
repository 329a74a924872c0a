/*
 * Holds account-level totals as four strings plus a list of AssetDetailListBean entries, each with
 * five per-category strings. Both classes are Serializable and do nothing beyond storing and
 * returning what they are given, so no total is computed from the list entries.
 */
package chen.anew.com.zhujiang.bean;

import java.io.Serializable;
import java.util.List;

public class GetMyMoneyResp implements Serializable {
    private String curAccValue;
    private String totalEarning;
    /**
     * shortProduct and mlProduct have setters but no getters, so once set they can be read back
     * only by reflection.
     */
    private String shortProduct;
    private String mlProduct;
    /**
     * Null until set; the getter returns this list itself rather than a copy.
     */
    private List<AssetDetailListBean> assetDetailList;

    public String getCurAccValue() {
        return curAccValue;
    }

    public void setCurAccValue(String curAccValue) {
        this.curAccValue = curAccValue;
    }

    public String getTotalEarning() {
        return totalEarning;
    }

    public void setTotalEarning(String totalEarning) {
        this.totalEarning = totalEarning;
    }

    public void setShortProduct(String shortProduct) {
        this.shortProduct = shortProduct;
    }

    public void setMlProduct(String mlProduct) {
        this.mlProduct = mlProduct;
    }

    public List<AssetDetailListBean> getAssetDetailList() {
        return assetDetailList;
    }

    public void setAssetDetailList(List<AssetDetailListBean> assetDetailList) {
        this.assetDetailList = assetDetailList;
    }

    public static class AssetDetailListBean implements Serializable {
        private String productCateCode;
        private String productCateName;
        /**
         * Entry values are independent of curAccValue and totalEarning above; if two entries hold
         * "100" and "50", curAccValue still shows only what was set on it.
         */
        private String productAccValue;
        private String productTotalEarning;
        private String productLastEarning;

        public String getProductCateCode() {
            return productCateCode;
        }

        public void setProductCateCode(String productCateCode) {
            this.productCateCode = productCateCode;
        }

        public String getProductCateName() {
            return productCateName;
        }

        public void setProductCateName(String productCateName) {
            this.productCateName = productCateName;
        }

        public String getProductAccValue() {
            return productAccValue;
        }

        public void setProductAccValue(String productAccValue) {
            this.productAccValue = productAccValue;
        }

        public String getProductTotalEarning() {
            return productTotalEarning;
        }

        public void setProductTotalEarning(String productTotalEarning) {
            this.productTotalEarning = productTotalEarning;
        }

        public String getProductLastEarning() {
            return productLastEarning;
        }

        public void setProductLastEarning(String productLastEarning) {
            this.productLastEarning = productLastEarning;
        }
    }
}
