/*
 * Carries the reply to a profile update: a nested object with a result value and a message, both
 * Strings. Both levels implement Serializable, so the whole reply can go into a Bundle or Intent;
 * a reply without the nested object leaves getResponseObject returning null.
 */
package chen.anew.com.zhujiang.bean;

import java.io.Serializable;

public class UpdateUserInfoResp implements Serializable {
    private ResponseObjectBean responseObject;

    public ResponseObjectBean getResponseObject() {
        return responseObject;
    }

    public void setResponseObject(ResponseObjectBean responseObject) {
        this.responseObject = responseObject;
    }

    public static class ResponseObjectBean implements Serializable {
        private String updateResult;
        private String resultMessage;

        public String getUpdateResult() {
            return updateResult;
        }

        public void setUpdateResult(String updateResult) {
            this.updateResult = updateResult;
        }

        public String getResultMessage() {
            return resultMessage;
        }

        public void setResultMessage(String resultMessage) {
            this.resultMessage = resultMessage;
        }
    }
}
