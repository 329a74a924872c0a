/*
 * Holds a list of CustomerListBean entries, each carrying four string fields with matching getters
 * and setters. The nested class is Serializable too, so a filled instance can go through Java
 * serialization as long as the list it holds is itself serializable.
 */
package chen.anew.com.zhujiang.bean;

import java.io.Serializable;
import java.util.List;

public class GetAccountListResp implements Serializable {
    /**
     * Null until setCustomerList is called; getCustomerList returns this same list, so edits made
     * through it change this object.
     */
    private List<CustomerListBean> customerList;

    public List<CustomerListBean> getCustomerList() {
        return customerList;
    }

    public void setCustomerList(List<CustomerListBean> customerList) {
        this.customerList = customerList;
    }

    public static class CustomerListBean implements Serializable {
        private String id;
        private String name;
        private String customerSource;
        private String contNum;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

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

        public String getContNum() {
            return contNum;
        }

        public void setContNum(String contNum) {
            this.contNum = contNum;
        }
    }
}
