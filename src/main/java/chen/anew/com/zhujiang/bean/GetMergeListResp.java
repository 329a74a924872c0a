/*
 * Holds a list of MergedUserListBean rows, each with six string fields and plain getters and
 * setters. Both classes are Serializable, so a filled instance can go through Java serialization
 * when the list it holds is serializable as well.
 */
package chen.anew.com.zhujiang.bean;

import java.io.Serializable;
import java.util.List;

public class GetMergeListResp implements Serializable {
    /**
     * Null until setMergedUserList runs; the getter returns this same list rather than a copy.
     */
    private List<MergedUserListBean> mergedUserList;

    public List<MergedUserListBean> getMergedUserList() {
        return mergedUserList;
    }

    public void setMergedUserList(List<MergedUserListBean> mergedUserList) {
        this.mergedUserList = mergedUserList;
    }

    public static class MergedUserListBean implements Serializable {
        private String name;
        private String customerSource;
        private String mobile;
        private String idno;
        /**
         * A count kept as a string, so ordering rows by comparing these strings puts "10" before
         * "9"; numeric ordering needs a parse first.
         */
        private String contNum;
        private String mergeDate;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCustomerSource() {
            return customerSource;
        }

        public void setCustomerSource(String customerSource) {
            this.customerSource = customerSource;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getIdno() {
            return idno;
        }

        public void setIdno(String idno) {
            this.idno = idno;
        }

        public String getContNum() {
            return contNum;
        }

        public void setContNum(String contNum) {
            this.contNum = contNum;
        }

        public String getMergeDate() {
            return mergeDate;
        }

        public void setMergeDate(String mergeDate) {
            this.mergeDate = mergeDate;
        }
    }
}
