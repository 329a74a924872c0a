/*
 * Serializable wrapper around a list of DataBean entries, each with a reason and a tradeTime
 * string and two int amounts, all with plain getters and setters.
 */
package chen.anew.com.zhujiang.bean;

import java.io.Serializable;
import java.util.List;

public class GetMyPointsDetialResp implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String reason;
        private String tradeTime;
        /**
         * Primitive ints default to 0, so an amount that was never set reads 0 rather than null; a
         * row with incAmount 20 and decAmount 0 cannot be told apart from one where decAmount was
         * simply missing.
         */
        private int incAmount;
        private int decAmount;

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getTradeTime() {
            return tradeTime;
        }

        public void setTradeTime(String tradeTime) {
            this.tradeTime = tradeTime;
        }

        public int getIncAmount() {
            return incAmount;
        }

        public void setIncAmount(int incAmount) {
            this.incAmount = incAmount;
        }

        public int getDecAmount() {
            return decAmount;
        }

        public void setDecAmount(int decAmount) {
            this.decAmount = decAmount;
        }
    }
}
