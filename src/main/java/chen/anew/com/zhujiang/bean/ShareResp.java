/*
 * Share response: a result code and message plus a list of share entries, each with a title, a
 * description, an image URL and a data URL. getProductShareList returns the held list itself, or
 * null when none was set. Callers should check for null, and for an empty list, before reading the
 * first entry.
 */
package chen.anew.com.zhujiang.bean;

import java.io.Serializable;
import java.util.List;

public class ShareResp implements Serializable {
    private String resultCode;
    private String resultMessage;
    /**
     * May hold several entries, or none.
     */
    private List<ProductShareListBean> productShareList;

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

    public List<ProductShareListBean> getProductShareList() {
        return productShareList;
    }

    public void setProductShareList(List<ProductShareListBean> productShareList) {
        this.productShareList = productShareList;
    }

    /**
     * Static, nested and Serializable, so each entry is serialized along with the outer response.
     */
    public static class ProductShareListBean implements Serializable {
        private String title;
        private String shareDesc;
        private String imgUrl;
        /**
         * A separate URL from imgUrl; both are kept exactly as given.
         */
        private String dataUrl;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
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

        public String getDataUrl() {
            return dataUrl;
        }

        public void setDataUrl(String dataUrl) {
            this.dataUrl = dataUrl;
        }
    }
}
