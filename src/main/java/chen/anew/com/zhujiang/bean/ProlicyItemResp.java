/*
 * Models a response made of one contract summary and a list of column entries. contInfo holds a
 * nested ContInfoBean with five strings, and contColumnList holds OrderDetialColumn items. Both
 * are stored by reference, returned as set, and null until their setters run. The outer class and
 * ContInfoBean implement Serializable so the graph can be written with Java serialization.
 */
package chen.anew.com.zhujiang.bean;

import java.io.Serializable;
import java.util.List;

public class ProlicyItemResp implements Serializable{

    private ContInfoBean contInfo;
    /**
     * Serializing this object also serializes each list element, so the stored OrderDetialColumn
     * objects must themselves be serializable for that to succeed.
     */
    private List<OrderDetialColumn> contColumnList;

    public List<OrderDetialColumn> getContColumnList() {
        return contColumnList;
    }

    public void setContColumnList(List<OrderDetialColumn> contColumnList) {
        this.contColumnList = contColumnList;
    }

    public ContInfoBean getContInfo() {
        return contInfo;
    }

    public void setContInfo(ContInfoBean contInfo) {
        this.contInfo = contInfo;
    }



    /**
     * Has the same five fields as ProlicyItemDetial, and must be Serializable because it is
     * reached through the outer object's contInfo field.
     */
    public static class ContInfoBean implements Serializable{

        private String idNo;
        private String contNo;
        private String canRevisit;
        private String appntName;
        private String polState;

        public String getIdNo() {
            return idNo;
        }

        public void setIdNo(String idNo) {
            this.idNo = idNo;
        }

        public String getContNo() {
            return contNo;
        }

        public void setContNo(String contNo) {
            this.contNo = contNo;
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

        public String getPolState() {
            return polState;
        }

        public void setPolState(String polState) {
            this.polState = polState;
        }
    }
}
