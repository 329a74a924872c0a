/*
 * Gathers five string fields on a BaseReq subclass, each filled by its own setter in any order;
 * with private fields and no getters, the values can be read back only by reflection.
 */
package chen.anew.com.zhujiang.bean;

import chen.anew.com.zhujiang.net.BaseReq;

public class GetAccountListReq extends BaseReq {
    private String customerId;
    private String idNo;
    private String mobile;
    private String password;
    private String queryType;

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setQueryType(String queryType) {
        this.queryType = queryType;
    }
}
