/*
 * Wraps a single list of OrderDetialColumn entries as a Serializable response; the getter returns
 * the same reference that was set.
 */
package chen.anew.com.zhujiang.bean;

import java.io.Serializable;
import java.util.List;

public class ProlicyItemRespRisk implements Serializable{

    private List<OrderDetialColumn> riskColumnList;

    public List<OrderDetialColumn> getRiskColumnList() {
        return riskColumnList;
    }

    public void setRiskColumnList(List<OrderDetialColumn> riskColumnList) {
        this.riskColumnList = riskColumnList;
    }
}
