/*
 * RxJava subscriber that shows one blocking progress dialog per subscription: it appears at start
 * and is dismissed on completion or on error.
 */
package chen.anew.com.zhujiang.rxandroid;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import chen.anew.com.zhujiang.utils.MyTips;

/**
 * Shows a progress dialog while subscribed; errors are shown as a tip.
 */
public class DialogSubscriber<T> extends BaseSubscriber<T> {
    private final Context context;
    private ProgressDialog dialog;

    public DialogSubscriber(SubscriberOnNextListener<T> onNextListener, Context context) {
        // No error listener is given; onError below handles errors itself.
        super(onNextListener, null);
        this.context = context;
    }

    @Override
    public void onStart() {
        // Indeterminate and not cancelable, so it stays until onCompleted or onError; dialog is
        // set here, and RxJava calls onStart before the other callbacks.
        dialog = ProgressDialog.show(context, null, "请稍候...", true, false);
    }

    @Override
    public void onCompleted() {
        dialog.dismiss();
    }

    @Override
    public void onError(Throwable e) {
        dialog.dismiss();
        MyTips.makeText(context, e.getMessage(), Toast.LENGTH_SHORT);
        MyTips.show();
    }
}
