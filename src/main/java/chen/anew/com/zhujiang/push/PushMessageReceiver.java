/*
 * Turns each incoming push message into a service start that carries only the message id.
 */
package chen.anew.com.zhujiang.push;

import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;

/**
 * 推送服务收到消息时调用：以消息 id 启动 QueryMessageService 取回消息内容
 */
public class PushMessageReceiver extends MessageReceiver {
    @Override
    protected void onMessage(Context context, CPushMessage message) {
        Intent intent = new Intent(context, QueryMessageService.class);
        // Only the id travels in the intent, under the key "id"; the message body is not passed
        // on.
        intent.putExtra("id", message.getMessageId());
        context.startService(intent);
    }
}
