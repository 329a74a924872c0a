/*
 * Models a rate-history response: two string fields plus a list of ListBean entries, each holding
 * one product's rate figures and dates as text. Both the outer class and the nested ListBean
 * implement Serializable, so the whole object graph can be written with Java serialization. The
 * accessors only get and set fields and do no parsing.
 */
package chen.anew.com.zhujiang.bean;

import java.io.Serializable;
import java.util.List;

public class ProductResp implements Serializable{
    /**
     * interestRateDTO and yearList are held as plain strings; no method here parses or splits
     * them.
     */
    private String interestRateDTO;

    private String yearList;

    /**
     * Stored and returned as the same reference, so changes made through getList affect this
     * object; it is null until setList is called.
     */
    private List<ListBean> list;

    public String getInterestRateDTO() {
        return interestRateDTO;
    }

    public void setInterestRateDTO(String interestRateDTO) {
        this.interestRateDTO = interestRateDTO;
    }

    public String getYearList() {
        return yearList;
    }

    public void setYearList(String yearList) {
        this.yearList = yearList;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static, so it can be built without an outer ProductResp. It must implement Serializable
     * because serializing ProductResp also serializes each list element, and a non-serializable
     * element would make that throw NotSerializableException.
     */
    public static class ListBean implements Serializable {
        /**
         * All nine fields are strings, so callers parse rates and dates before comparing or
         * computing with them.
         */
        private String rateDate;

        private String monthRate;

        private String dayRate;

        private String month;

        private String productName;

        private String rateDateId;

        private String rateTime;

        private String rateProductId;

        private String lowRate;

        public String getDayRate() {
            return dayRate;
        }

        public void setDayRate(String dayRate) {
            this.dayRate = dayRate;
        }

        public String getLowRate() {
            return lowRate;
        }

        public void setLowRate(String lowRate) {
            this.lowRate = lowRate;
        }

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public String getMonthRate() {
            return monthRate;
        }

        public void setMonthRate(String monthRate) {
            this.monthRate = monthRate;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getRateDate() {
            return rateDate;
        }

        public void setRateDate(String rateDate) {
            this.rateDate = rateDate;
        }

        public String getRateDateId() {
            return rateDateId;
        }

        public void setRateDateId(String rateDateId) {
            this.rateDateId = rateDateId;
        }

        public String getRateProductId() {
            return rateProductId;
        }

        public void setRateProductId(String rateProductId) {
            this.rateProductId = rateProductId;
        }

        public String getRateTime() {
            return rateTime;
        }

        public void setRateTime(String rateTime) {
            this.rateTime = rateTime;
        }
    }
}
