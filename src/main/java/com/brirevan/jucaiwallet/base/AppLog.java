/*
 * Thin static wrappers that forward info and debug messages to Android's Log.
 */
package com.brirevan.jucaiwallet.base;

import android.util.Log;

/**
 * 日志输出
 */
public class AppLog {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
