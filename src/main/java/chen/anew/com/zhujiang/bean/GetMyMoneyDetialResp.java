/*
 * Serializable wrapper around a list of ContListBean rows, each carrying twelve string fields with
 * matching getters and setters. Nothing converts or checks the values, so amounts, dates and
 * flag-like fields all stay in the text form they were set with.
 */
package chen.anew.com.zhujiang.bean;

import java.io.Serializable;
import java.util.List;

public class GetMyMoneyDetialResp implements Serializable {
    /**
     * Null until setContList runs; getContList returns this list itself, so adding or removing
     * rows through it changes this object.
     */
    private List<ContListBean> contList;

    public List<ContListBean> getContList() {
        return contList;
    }

    public void setContList(List<ContListBean> contList) {
        this.contList = contList;
    }

    /**
     * Also Serializable, which the outer class relies on for its list contents to be written by
     * Java serialization.
     */
    public static class ContListBean implements Serializable {
        private String contNo;
        private String mainRiskName;
        private String contType;
        private String contStatus;
        private String orderNo;
        /**
         * orderType and orderTypeLabel are set independently; nothing here keeps the label in step
         * with the type.
         */
        private String orderType;
        private String orderTypeLabel;
        /**
         * Money held as text keeps every digit the caller supplied, for example "1234.56", with no
         * floating-point rounding; arithmetic needs a parse first, such as into BigDecimal.
         */
        private String orderAmount;
        private String insuAccBala;
        private String resale;
        private String vlidDate;
        /**
         * Holds whatever string is set; being a String rather than a boolean, it can be null as
         * well as any text.
         */
        private String isSurrenderRseceive;

        public String getContNo() {
            return contNo;
        }

        public void setContNo(String contNo) {
            this.contNo = contNo;
        }

        public String getMainRiskName() {
            return mainRiskName;
        }

        public void setMainRiskName(String mainRiskName) {
            this.mainRiskName = mainRiskName;
        }

        public String getContType() {
            return contType;
        }

        public void setContType(String contType) {
            this.contType = contType;
        }

        public String getContStatus() {
            return contStatus;
        }

        public void setContStatus(String contStatus) {
            this.contStatus = contStatus;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public String getOrderTypeLabel() {
            return orderTypeLabel;
        }

        public void setOrderTypeLabel(String orderTypeLabel) {
            this.orderTypeLabel = orderTypeLabel;
        }

        public String getOrderAmount() {
            return orderAmount;
        }

        public void setOrderAmount(String orderAmount) {
            this.orderAmount = orderAmount;
        }

        public String getInsuAccBala() {
            return insuAccBala;
        }

        public void setInsuAccBala(String insuAccBala) {
            this.insuAccBala = insuAccBala;
        }

        public String getResale() {
            return resale;
        }

        public void setResale(String resale) {
            this.resale = resale;
        }

        public String getVlidDate() {
            return vlidDate;
        }

        public void setVlidDate(String vlidDate) {
            this.vlidDate = vlidDate;
        }

        public String getIsSurrenderRseceive() {
            return isSurrenderRseceive;
        }

        public void setIsSurrenderRseceive(String isSurrenderRseceive) {
            this.isSurrenderRseceive = isSurrenderRseceive;
        }
    }
}
