/*
 * Request bean extending BaseReq that carries a contract number, a revisit date, a revisit result
 * and a list of revisit detail rows. The rows reuse GetPolicyFeedbackResp.RevisitDetailListBean,
 * so detail entries read from that response type can be passed straight in. Any change to that
 * nested type also changes what this request carries.
 */
package chen.anew.com.zhujiang.bean;

import chen.anew.com.zhujiang.net.BaseReq;

import java.util.List;

public class PolicyFeedbackReq extends BaseReq {
    private String contNo;
    /**
     * Stored as free text; no date format is enforced here.
     */
    private String revisitDate;
    private String revisitResult;
    private List<GetPolicyFeedbackResp.RevisitDetailListBean> revisitDetailList;

    public List<GetPolicyFeedbackResp.RevisitDetailListBean> getRevisitDetailList() {
        return revisitDetailList;
    }

    public void setRevisitDetailList(List<GetPolicyFeedbackResp.RevisitDetailListBean> revisitDetailList) {
        this.revisitDetailList = revisitDetailList;
    }

    public String getRevisitResult() {
        return revisitResult;
    }

    public void setRevisitResult(String revisitResult) {
        this.revisitResult = revisitResult;
    }

    public String getContNo() {
        return contNo;
    }

    public void setContNo(String contNo) {
        this.contNo = contNo;
    }

    public String getRevisitDate() {
        return revisitDate;
    }

    public void setRevisitDate(String revisitDate) {
        this.revisitDate = revisitDate;
    }
}
