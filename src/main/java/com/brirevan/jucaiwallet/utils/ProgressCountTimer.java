/*
 * Acts as a timeout for a loading dialog. Ticks do nothing; when the countdown ends while the
 * dialog is still showing, the dialog is dismissed and the stored message is shown as a short
 * toast.
 */
package com.brirevan.jucaiwallet.utils;

import android.content.Context;
import android.os.CountDownTimer;

import com.brirevan.jucaiwallet.base.AppManager;
import com.brirevan.jucaiwallet.widget.LoadingDialog;

/**
 * 自定义计时器
 */
public class ProgressCountTimer extends CountDownTimer {

    private LoadingDialog loadingDialog;
    private Context context;
    private String msg;

    public ProgressCountTimer(long millisInFuture, long countDownInterval, LoadingDialog loadingDialog, Context context, String msg) {
        super(millisInFuture, countDownInterval);
        this.loadingDialog = loadingDialog;
        this.context=context;
        this.msg=msg;
    }

    public ProgressCountTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onTick(long l) {

    }

    @Override
    public void onFinish() {
        // If the dialog was already closed before time ran out, no toast appears.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            AppManager.getAppManager().showShortToast(context,msg);
        }
    }
}
