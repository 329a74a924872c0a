/*
 * Shows a short or long toast through MyTips. It does nothing for a null context, and empty text
 * builds no toast.
 */
package chen.anew.com.zhujiang.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static void showShort(Context context, String info) {
        if (context != null) {
            MyTips.makeText(context, info, Toast.LENGTH_SHORT);
            MyTips.show();
        }
    }

    public static void showLong(Context context, String info) {
        if (context != null) {
            MyTips.makeText(context, info, Toast.LENGTH_LONG);
            MyTips.show();
        }
    }

}
