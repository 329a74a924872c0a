/*
 * Holds five string fields for one contract entry, the same field names that
 * ProlicyItemResp.ContInfoBean carries, and implements Serializable so instances can be written
 * with Java serialization.
 */
package chen.anew.com.zhujiang.bean;

import java.io.Serializable;

public class ProlicyItemDetial implements Serializable{

    private String contNo;
    /**
     * Status and revisit values are stored as text and are not checked or mapped to any fixed set
     * here.
     */
    private String polState;
    private String idNo;
    private String canRevisit;
    private String appntName;


    public String getContNo() {
        return contNo;
    }

    public void setContNo(String contNo) {
        this.contNo = contNo;
    }

    public String getPolState() {
        return polState;
    }

    public void setPolState(String polState) {
        this.polState = polState;
    }

    public String getCanRevisit() {
        return canRevisit;
    }

    public void setCanRevisit(String canRevisit) {
        this.canRevisit = canRevisit;
    }

    public String getAppntName() {
        return appntName;
    }

    public void setAppntName(String appntName) {
        this.appntName = appntName;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }
}
