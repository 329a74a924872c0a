/*
 * Keeps one pending toast in a static field. makeText builds it, and show displays it and then
 * clears the field, so the two calls must come in that order.
 */
package chen.anew.com.zhujiang.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class MyTips {
    private Toast myToast;
    private static MyTips mytips;

    public MyTips(Toast myToast) {
        this.myToast = myToast;
    }

    public static MyTips makeText(Context context, CharSequence text, int duration) {
        // Empty text or a null context builds nothing and leaves any earlier pending toast in
        // place.
        if (!TextUtils.isEmpty(text) && context != null) {
            mytips = new MyTips(Toast.makeText(context, text, duration));
            return mytips;
        } else {
            return null;
        }
    }

    public static void show() {
        if (mytips != null) {
            mytips.myToast.show();
            mytips = null;
        }
    }
}
