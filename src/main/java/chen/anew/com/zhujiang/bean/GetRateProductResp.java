/*
 * Response bean that carries two headline rate strings and a list of ListBean rows, each
 * describing one product's rates for a date with nine String fields. Nothing here parses or checks
 * values: every rate, date and id is kept as text exactly as set. Any numeric comparison or date
 * ordering has to parse the values first.
 */
package chen.anew.com.zhujiang.bean;

import java.io.Serializable;
import java.util.List;

public class GetRateProductResp implements Serializable {
    /**
     * Held as one String, not a collection, despite the name.
     */
    private String yearList;//年化收益率
    private String interestRateDTO;//七日年化利率
    /**
     * Null until setList is called; the getter returns this same list, so changes made through it
     * alter this response.
     */
    private List<ListBean> list;

    public String getYearList() {
        return yearList;
    }

    public void setYearList(String yearList) {
        this.yearList = yearList;
    }

    public String getInterestRateDTO() {
        return interestRateDTO;
    }

    public void setInterestRateDTO(String interestRateDTO) {
        this.interestRateDTO = interestRateDTO;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested, so rows can be created without a GetRateProductResp instance. Its accessors
     * appear in a different order from the fields but map one to one.
     */
    public static class ListBean implements Serializable {
        private String dayRate;
        private String lowRate;
        private String month;
        private String monthRate;
        private String productName;
        private String rateDate;
        private String rateDateId;
        private String rateTime;
        private String rateProductId;

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getRateDateId() {
            return rateDateId;
        }

        public void setRateDateId(String rateDateId) {
            this.rateDateId = rateDateId;
        }

        public String getRateDate() {
            return rateDate;
        }

        public void setRateDate(String rateDate) {
            this.rateDate = rateDate;
        }

        public String getRateTime() {
            return rateTime;
        }

        public void setRateTime(String rateTime) {
            this.rateTime = rateTime;
        }

        public String getLowRate() {
            return lowRate;
        }

        public void setLowRate(String lowRate) {
            this.lowRate = lowRate;
        }

        public String getMonthRate() {
            return monthRate;
        }

        public void setMonthRate(String monthRate) {
            this.monthRate = monthRate;
        }

        public String getDayRate() {
            return dayRate;
        }

        public void setDayRate(String dayRate) {
            this.dayRate = dayRate;
        }

        public String getRateProductId() {
            return rateProductId;
        }

        public void setRateProductId(String rateProductId) {
            this.rateProductId = rateProductId;
        }
    }
}
