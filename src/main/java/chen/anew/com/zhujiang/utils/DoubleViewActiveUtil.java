/*
 * Rejects clicks that arrive within 800 ms of the last accepted click. One method tracks a single
 * static time for the whole app, and the other stores a timestamp in each view's tag. A rejected
 * click leaves the stored time unchanged, so the window always counts from the last accepted
 * click.
 */
package chen.anew.com.zhujiang.utils;

import android.view.View;

import com.log.Logger;

public class DoubleViewActiveUtil {
    private static final long DELAY_TIME = 800l;

    private static long lastClickTime;

    /**
     * 多次点击时，只是全局记录执行时间，如果该时间间隔与上次执行与目标执行时间小于 800，则为无效点击
     */
    public static boolean isFastDoubleClickByTime() {
        boolean flag = false;
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // A zero or negative gap, such as two calls in the same millisecond, is treated as a
        // normal click and resets the stored time.
        if ( 0 < timeD && timeD < DELAY_TIME ) {
            Logger.w("点击过快");
            flag = true;
        } else {
            lastClickTime = time;
        }
        return flag;
    }

    /**
     * 为每个独立的View设置不同的Tag标记，如果上次标记的时间和本次点击的时间间隔小于 800，则为无效点击。
     * TODO 也可以实现创建baseView 自动处理所有继承子View点击间隔处理
     * @param v
     * @return true表示是快速点击，否则不是
     */
    public static boolean isFastDoubleClickByViewTag(View v) {
        boolean flag = false;
        long lastTime = 0l;
        long time = System.currentTimeMillis();
        try {
            if (v.getTag() != null) {
                // A tag that is not a Long throws ClassCastException. The catch below then reports
                // the click as not fast and leaves the tag unchanged.
                lastTime = (Long) v.getTag();
            }

            long timeD = time - lastTime;
            if ( 0 < timeD && timeD < DELAY_TIME ) {
                Logger.w("点击过快");
                flag = true;
            } else {
                v.setTag(time);
            }
        } catch (ClassCastException e) {
            // 标记不是时间戳时视为非快速点击
        }
        return flag;
    }
}
