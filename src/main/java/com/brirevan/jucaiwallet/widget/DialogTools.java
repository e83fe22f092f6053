/*
 * Builds AlertDialogs with an optional icon, a title, a message and one or two buttons through the
 * shared builder helper. The dialogs are returned unshown, so callers can adjust them, for example
 * by making them non-cancelable, before calling show.
 */
package com.brirevan.jucaiwallet.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 提示对话框工具类
 */
public class DialogTools {

    /**
     * 带确定、取消两个按钮的对话框，iconRes为0时不显示图标
     */
    public static Dialog createNormalDialog(Context context, int iconRes, String title, String msg,
                                            String posText, DialogInterface.OnClickListener posListener,
                                            String negText, DialogInterface.OnClickListener negListener) {
        // AlertDialog.Builder accepts null listeners; such a button then only dismisses the
        // dialog.
        AlertDialog.Builder builder = builder(context, iconRes, title, msg);
        builder.setPositiveButton(posText, posListener);
        builder.setNegativeButton(negText, negListener);
        return builder.create();
    }

    /**
     * 只有一个按钮的对话框
     */
    public static Dialog createSingleDialog(Context context, int iconRes, String title, String msg,
                                            String posText, DialogInterface.OnClickListener posListener) {
        AlertDialog.Builder builder = builder(context, iconRes, title, msg);
        builder.setPositiveButton(posText, posListener);
        return builder.create();
    }

    /**
     * 两个按钮且必须选择其一的对话框（点击外部、返回键不关闭），用于账号在其他设备登录的提示
     */
    public static Dialog createDialog(Context context, int iconRes, String title, String msg,
                                      String posText, DialogInterface.OnClickListener posListener,
                                      String negText, DialogInterface.OnClickListener negListener) {
        Dialog dialog = createNormalDialog(context, iconRes, title, msg, posText, posListener, negText, negListener);
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * Shared by all three factory methods so icon, title and message are applied the same way.
     */
    private static AlertDialog.Builder builder(Context context, int iconRes, String title, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (iconRes != 0) {
            builder.setIcon(iconRes);
        }
        builder.setTitle(title);
        builder.setMessage(msg);
        return builder;
    }
}
