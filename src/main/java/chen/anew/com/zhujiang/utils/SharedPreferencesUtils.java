/*
 * Stores and reads single values in one private preferences file, choosing the typed accessor by
 * the runtime class of the value or the default.
 */
package chen.anew.com.zhujiang.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values in the "share_data" preferences; the type follows the value (getParam: the default).
 */
public class SharedPreferencesUtils {
    private static final String FILE_NAME = "share_data";

    public static void setParam(Context context, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        // Integer, Boolean, Float and Long each get their own put; anything else is cast to
        // String, so a Double throws ClassCastException, and null is passed to putString.
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, (String) value);
        }
        // apply writes to disk in the background and returns at once; getParam sees the new value
        // straight away.
        editor.apply();
    }

    public static Object getParam(Context context, String key, Object defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // The default's type picks the reader, so it must match how the key was stored: reading an
        // int key with a Long default throws ClassCastException.
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        // Any other default, null included, reads as String; a null default gives null for a
        // missing key.
        return sp.getString(key, (String) defaultValue);
    }
}
