// Stand-in for the Aliyun push SDK (com.alibaba.sdk.android.push.notification): a message the push service delivers.
package com.alibaba.sdk.android.push.notification;

public class CPushMessage {
    private String messageId;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }
}
