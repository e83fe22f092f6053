/*
 * Shows a new-version dialog and, when its update button is pressed, starts UpdateService with the
 * app name and download URL as extras. The context passed to the constructor is used both to show
 * the dialog and to start the service, so it should be an Activity.
 */
package com.brirevan.jucaiwallet.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.brirevan.jucaiwallet.R;
import com.brirevan.jucaiwallet.service.UpdateService;
import com.brirevan.jucaiwallet.widget.DialogTools;

/**
 * 版本更新提示
 */
public class UpdateManager {

    private Context mContext;

    public UpdateManager(Context context) {
        this.mContext = context;
    }

    /**
     * @param url     新版本下载地址
     * @param version 新版本号
     * @param isForce 是否强制更新（不可取消）
     */
    public void showUpdateDialog(final String url, String version, boolean isForce) {
        DialogInterface.OnClickListener update = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //后台下载新版本
                Intent intent = new Intent(mContext, UpdateService.class);
                intent.putExtra("appName", mContext.getString(R.string.app_name));
                intent.putExtra("url", url);
                mContext.startService(intent);
            }
        };
        Dialog dialog;
        // A forced update gets a single button and is made non-cancelable, so back presses and
        // outside touches cannot skip it; otherwise a cancel button just dismisses the dialog.
        if (isForce) {
            dialog = DialogTools.createSingleDialog(mContext, R.mipmap.logo_icon, "温馨提示",
                    "已检测到新版本：" + version + "，请更新后使用", "立即更新", update);
            dialog.setCancelable(false);
        } else {
            dialog = DialogTools.createNormalDialog(mContext, R.mipmap.logo_icon, "温馨提示",
                    "已检测到新版本：" + version + "，是否进行后台更新?", "后台更新", update, "取消",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
        }
        dialog.show();
    }
}
