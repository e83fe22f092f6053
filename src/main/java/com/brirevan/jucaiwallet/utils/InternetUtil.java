/*
 * Reports whether the device currently has a connected active network.
 */
package com.brirevan.jucaiwallet.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class InternetUtil {

    /**
     * 网络是否可用
     */
    public static boolean isNetWorking(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // False when there is no active network or it is not yet connected.
        return info != null && info.isConnected();
    }
}
