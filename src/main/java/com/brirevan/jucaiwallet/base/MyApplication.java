/*
 * Sets up the HTTP library, push service and speech synthesis once at process start. The speech
 * app id it passes is the package name.
 */
package com.brirevan.jucaiwallet.base;

import android.app.Application;

import com.iflytek.cloud.SpeechUtility;
import com.yanzhenjie.nohttp.NoHttp;

import cn.jpush.android.api.JPushInterface;

/**
 * 应用入口：初始化网络请求、推送和语音
 */
public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        //网络请求
        NoHttp.initialize(this);
        //极光推送
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
        //语音合成
        SpeechUtility.createUtility(this, "appid=" + getPackageName());
    }
}
