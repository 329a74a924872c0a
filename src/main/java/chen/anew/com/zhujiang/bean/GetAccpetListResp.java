/*
 * Wraps a list of AcceptListBean rows, each with seven string fields exposed by getters and
 * setters. Both classes implement Serializable, so the object can pass through Java serialization
 * when the list it holds is serializable too.
 */
package chen.anew.com.zhujiang.bean;

import java.io.Serializable;
import java.util.List;

public class GetAccpetListResp implements Serializable {
    /**
     * Null until setAcceptList runs; the getter hands out this same list, not a copy.
     */
    private List<AcceptListBean> acceptList;

    public List<AcceptListBean> getAcceptList() {
        return acceptList;
    }

    public void setAcceptList(List<AcceptListBean> acceptList) {
        this.acceptList = acceptList;
    }

    /**
     * One row of the list; every field, including applyDate and withdrawMoney, is a string, so any
     * numeric or date handling is left to whoever reads the row.
     */
    public static class AcceptListBean implements Serializable {
        private String contNo;
        private String edorNo;
        private String acceptType;
        private String channel;
        private String applyDate;
        private String status;
        /**
         * Kept as text, so an amount such as "100.50" keeps its exact digits with no
         * floating-point rounding.
         */
        private String withdrawMoney;

        public String getContNo() {
            return contNo;
        }

        public void setContNo(String contNo) {
            this.contNo = contNo;
        }

        public String getEdorNo() {
            return edorNo;
        }

        public void setEdorNo(String edorNo) {
            this.edorNo = edorNo;
        }

        public String getAcceptType() {
            return acceptType;
        }

        public void setAcceptType(String acceptType) {
            this.acceptType = acceptType;
        }

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public String getApplyDate() {
            return applyDate;
        }

        public void setApplyDate(String applyDate) {
            this.applyDate = applyDate;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getWithdrawMoney() {
            return withdrawMoney;
        }

        public void setWithdrawMoney(String withdrawMoney) {
            this.withdrawMoney = withdrawMoney;
        }
    }
}
