/*
 * Keeps a static stack of live activities so the app can close every screen at once, and offers
 * toast helpers. Activities join through addActivity and leave through removeActivity, and
 * finishAllActivity finishes whatever remains and then empties the stack. The stack is static, so
 * the single instance and any caller share it.
 */
package com.brirevan.jucaiwallet.base;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Activity栈管理，以及应用内的Toast提示
 */
public class AppManager {

    private static Stack<Activity> activityStack = new Stack<Activity>();
    private static AppManager instance;

    private AppManager() {
    }

    /**
     * 单一实例
     */
    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * 添加Activity到栈
     */
    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 从栈中移除Activity
     */
    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivity() {
        // Loops over a copy so that removals from the stack during the loop cannot disturb the
        // iteration.
        for (Activity activity : new ArrayList<Activity>(activityStack)) {
            // Activities already finishing are skipped so finish is not called on them twice.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }

    /**
     * 退出应用程序
     */
    public void ExistApplication(Context context) {
        finishAllActivity();
    }

    /**
     * 长时间提示
     */
    public void showLongToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * 短时间提示
     */
    public void showShortToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
