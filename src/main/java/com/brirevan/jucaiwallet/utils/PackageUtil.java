/*
 * Static helpers reporting this app's version and the device's brand, model and OS release, plus
 * one that launches another installed app.
 */
package com.brirevan.jucaiwallet.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * 应用与设备信息
 */
public class PackageUtil {

    /**
     * Shared by both version getters; failure is logged and becomes null.
     */
    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 版本名称
     */
    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // An empty string, not null, when the package lookup fails.
        return info == null ? "" : info.versionName;
    }

    /**
     * 版本号
     */
    public static int getAppVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // 0 when the package lookup fails, so callers comparing versions see it as the lowest.
        return info == null ? 0 : info.versionCode;
    }

    /**
     * 手机品牌
     */
    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    /**
     * 手机型号
     */
    public static String getSystemModel() {
        return Build.MODEL;
    }

    /**
     * 系统版本
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 根据包名启动应用
     */
    public static void startAppByPackageName(Context context, String packageName) {
        // Null when the package is not installed or has no launchable activity; then nothing is
        // started.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            context.startActivity(intent);
        }
    }
}
