/*
 * Builds a BaseReq subclass from itemCode, itemName and a list of ParamListBean entries, each
 * carrying one className string. Only setters exist, and setParamList keeps the list reference it
 * is given, so later additions to that list still show here.
 */
package chen.anew.com.zhujiang.bean;

import chen.anew.com.zhujiang.net.BaseReq;

import java.util.List;

public class GetProductReq extends BaseReq {
    private String itemCode;
    private String itemName;
    private List<ParamListBean> paramList;

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setParamList(List<ParamListBean> paramList) {
        this.paramList = paramList;
    }

    public static class ParamListBean {
        private String className;

        public void setClassName(String className) {
            this.className = className;
        }
    }
}
