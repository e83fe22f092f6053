/*
 * Base for screens. Each instance gets its own preferences helper, registers itself with
 * AppManager in onCreate and unregisters in onDestroy, so AppManager's finishAllActivity can reach
 * every open subclass. It also tracks whether the screen is in the foreground and offers a
 * navigation helper.
 */
package com.brirevan.jucaiwallet.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.brirevan.jucaiwallet.utils.SharePreferenceUtil;

/**
 * Activity基类
 */
public class BaseActivity extends FragmentActivity {

    protected SharePreferenceUtil sharePreferenceUtil;
    /**
     * 当前界面是否处于前台
     */
    protected boolean isCurrent = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharePreferenceUtil = new SharePreferenceUtil(this);
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isCurrent = true;
    }

    @Override
    protected void onPause() {
        isCurrent = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    /**
     * 界面跳转
     *
     * @param cls      目标界面
     * @param bundle   传递的数据，可为null
     * @param isFinish 是否关闭当前界面
     */
    protected void startIntent(Class<?> cls, Bundle bundle, boolean isFinish) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        // With isFinish true the current screen closes after launching the target, so Back from
        // the target does not return here.
        if (isFinish) {
            finish();
        }
    }
}
