/*
 * Info logging that the build flag LOG_DEBUG switches on or off.
 */
package chen.anew.com.zhujiang.utils;

import android.util.Log;

import chen.anew.com.zhujiang.BuildConfig;

public class MyLogUtil {

    public static void i(String tag, String msg) {
        if (BuildConfig.LOG_DEBUG) {
            Log.i(tag, msg);
        }
    }
}
