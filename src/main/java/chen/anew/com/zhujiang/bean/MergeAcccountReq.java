/*
 * Request bean extending BaseReq that carries a main id, a merge type and sub ids, all as Strings.
 * subIds is a single String, so any grouping of several ids has to be encoded by the caller.
 */
package chen.anew.com.zhujiang.bean;

import chen.anew.com.zhujiang.net.BaseReq;

public class MergeAcccountReq extends BaseReq {
    private String mergeType;
    private String subIds;
    private String mainId;

    public String getMainId() {
        return mainId;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public String getMergeType() {
        return mergeType;
    }

    public void setMergeType(String mergeType) {
        this.mergeType = mergeType;
    }

    public String getSubIds() {
        return subIds;
    }

    public void setSubIds(String subIds) {
        this.subIds = subIds;
    }
}
