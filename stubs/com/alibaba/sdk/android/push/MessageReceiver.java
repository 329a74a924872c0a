// Stand-in for the Aliyun push SDK (com.alibaba.sdk.android.push): base of the app's receiver, to which the push
// service broadcasts an arriving message (its id under "messageId"). No push server runs here, so nothing sends one.
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.notification.CPushMessage;

public abstract class MessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        CPushMessage message = new CPushMessage();
        message.setMessageId(intent.getStringExtra("messageId"));
        onMessage(context, message);
    }

    protected abstract void onMessage(Context context, CPushMessage message);
}
