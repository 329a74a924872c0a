/*
 * Static wrappers over android.util.Log at the debug, warning, error and info levels. Each
 * one-argument form logs under the default tag "Logger" by delegating to its two-argument form.
 * The two-argument form logs the text "isNull" in place of a null or empty message.
 */
package com.log;

import android.text.TextUtils;
import android.util.Log;

/**
 * 日志工具类，支持d,w,e,i四个级别.
 * 内容为空时输出 isNull
 */
public final class Logger {
    private Logger() {
    }

    private static String LOG_TAG = "Logger";

    private static String IS_NULL = "isNull";

    public static void d(String strInfo) {
        d(LOG_TAG, strInfo);
    }

    public static void d(String strModuleName, String strInfo) {


        // TextUtils.isEmpty is true for both null and "", so either case logs the placeholder
        // instead.
        if (TextUtils.isEmpty(strInfo)) {
            Log.d(strModuleName, IS_NULL);
        } else {
            Log.d(strModuleName, strInfo);
        }
    }

    public static void w(String strInfo) {
        w(LOG_TAG, strInfo);
    }

    public static void w(String strModuleName, String strInfo) {

        if (TextUtils.isEmpty(strInfo)) {
            Log.w(strModuleName, IS_NULL);
        } else {
            Log.w(strModuleName, strInfo);
        }
    }

    public static void e(String strInfo) {
        e(LOG_TAG, strInfo);
    }

    public static void e(String strModuleName, String strInfo) {

        if (TextUtils.isEmpty(strInfo)) {
            Log.e(strModuleName, IS_NULL);
        } else {
            Log.e(strModuleName, strInfo);
        }
    }

    public static void i(String strInfo) {
        i(LOG_TAG, strInfo);
    }

    public static void i(String strModuleName, String strInfo) {
        if (TextUtils.isEmpty(strInfo)) {
            Log.i(strModuleName, IS_NULL);
        } else {
            Log.i(strModuleName, strInfo);
        }
    }
}
