/*
 * Holds resultCode, resultMessage and canRevisit strings plus a list of RevisitDetailListBean
 * entries, each wrapping one content string. Both classes are Serializable, with plain getters and
 * setters and no checks.
 */
package chen.anew.com.zhujiang.bean;

import java.io.Serializable;
import java.util.List;

public class GetPolicyFeedbackResp implements Serializable {
    private String resultCode;
    private String resultMessage;
    /**
     * A string rather than a boolean, so it can be null or any text; nothing here limits its
     * values.
     */
    private String canRevisit;
    /**
     * Null until set; the getter returns the stored list itself, so changes made through it alter
     * this object.
     */
    private List<RevisitDetailListBean> revisitDetailList;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public String getCanRevisit() {
        return canRevisit;
    }

    public void setCanRevisit(String canRevisit) {
        this.canRevisit = canRevisit;
    }

    public List<RevisitDetailListBean> getRevisitDetailList() {
        return revisitDetailList;
    }

    public void setRevisitDetailList(List<RevisitDetailListBean> revisitDetailList) {
        this.revisitDetailList = revisitDetailList;
    }

    public static class RevisitDetailListBean implements Serializable {
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
