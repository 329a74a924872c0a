/*
 * Carries the parameters of one request, adding a contract number, a customer id, a version string
 * and a display flag to what it inherits from BaseReq.
 */
package chen.anew.com.zhujiang.bean;

import chen.anew.com.zhujiang.net.BaseReq;

public class ProlicyDetialReq extends BaseReq {

    /**
     * 合同号
     */
    private String contNo;

    /**
     * Starts as "Y" on every new instance, so the flag is present even when setIsShowColumn is
     * never called; the other three fields start null.
     */
    private String isShowColumn = "Y";

    private String customerId;

    private  String version;



    public ProlicyDetialReq() {
    }

    public String getContNo() {
        return contNo;
    }

    public void setContNo(String contNo) {
        this.contNo = contNo;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getIsShowColumn() {
        return isShowColumn;
    }

    public void setIsShowColumn(String isShowColumn) {
        this.isShowColumn = isShowColumn;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
