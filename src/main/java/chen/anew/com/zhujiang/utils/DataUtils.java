/*
 * Date helpers built on SimpleDateFormat with the China locale and the device's default time zone.
 */
package chen.anew.com.zhujiang.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DataUtils {

    public static String getFormatDate(Date date, String pattern) {
        // A new formatter on each call, so no formatter is shared between calls.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static String getFormatDate(String pattern) {
        return getFormatDate(new Date(), pattern);
    }

    public static boolean isToday(Date date) {
        // Compares calendar days as yyyyMMdd text, so 23:59 yesterday and 00:01 today differ
        // although they are two minutes apart.
        return getFormatDate(date, "yyyyMMdd").equals(getFormatDate("yyyyMMdd"));
    }

    /**
     * True when the date lies before the start of today.
     */
    public static boolean isSmallThenToday(Date date) {
        Calendar today = Calendar.getInstance();
        // Cutting the time to midnight means any moment earlier today does not count as before
        // today.
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        return date.before(today.getTime());
    }
}
