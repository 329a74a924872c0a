/*
 * Shows a short toast for every subscription error. Timeouts and failed connections get fixed
 * network messages, and any other error shows its own message. Next-values reach the listener
 * through the base class, and completion does nothing.
 */
package chen.anew.com.zhujiang.rxandroid;

import android.content.Context;
import android.widget.Toast;

import chen.anew.com.zhujiang.utils.MyTips;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

public class CommonSubscriber<T> extends BaseSubscriber {

    private Context context;

    public CommonSubscriber(SubscriberOnNextListener mSubscriberOnNextListener, Context context) {
        super(mSubscriberOnNextListener, null);
        this.context = context;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof SocketTimeoutException) {
            MyTips.makeText(context, "链接超时，请检查您的网络状态", Toast.LENGTH_SHORT);
            MyTips.show();
        } else if (e instanceof ConnectException) {
            MyTips.makeText(context, "链接失败，请检查您的网络状态", Toast.LENGTH_SHORT);
            MyTips.show();
        } else {
            // When the message is null or empty, MyTips.makeText builds no toast, so this branch
            // gives the show() call nothing new to display.
            MyTips.makeText(context, e.getMessage(), Toast.LENGTH_SHORT);
            MyTips.show();
        }
    }
}
