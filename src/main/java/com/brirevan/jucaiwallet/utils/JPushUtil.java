/*
 * Holds two checks: one on the text allowed in a push tag or alias, one on whether a network is
 * connected.
 */
package com.brirevan.jucaiwallet.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.regex.Pattern;

/**
 * 极光推送工具类
 */
public class JPushUtil {

    /**
     * 别名只能是数字、字母、下划线、汉字及 @!#$&*+=.|
     */
    public static boolean isValidTagAndAlias(String s) {
        // Pattern.matches needs the whole string to match and + needs at least one character, so
        // an empty string returns false.
        return Pattern.matches("^[\u4E00-\u9FA50-9a-zA-Z_@!#$&*+=.|]+$", s);
    }

    /**
     * 网络是否连接
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
