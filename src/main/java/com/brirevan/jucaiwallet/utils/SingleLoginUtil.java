/*
 * Shows a dialog telling the user the account has been logged in on another device, offering two
 * choices. Both buttons open a new screen, close every activity tracked by AppManager and clear
 * the saved login password, so the next login must enter it again; the login name stays stored.
 */
package com.brirevan.jucaiwallet.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.brirevan.jucaiwallet.R;
import com.brirevan.jucaiwallet.activity.LoginActivity;
import com.brirevan.jucaiwallet.activity.PasswordEditActivity;
import com.brirevan.jucaiwallet.base.AppManager;
import com.brirevan.jucaiwallet.widget.DialogTools;

/**
 * 单点登录工具类
 */
public class SingleLoginUtil {

    public static void checkSingleLogin(final Context context) {
       DialogTools.createDialog(context, R.mipmap.icon_logo,
                "温馨提示：", "该账号已在其他设备登录，如非本人操作，登录密码可能泄露，请修改密码"
                , "重新登录",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SharePreferenceUtil sharePreferenceUtil = new SharePreferenceUtil(context);
                        Intent intent = new Intent(context,
                                LoginActivity.class);
                        // Starts the login screen, then closes the tracked activities, then blanks
                        // the password so getLoginPassword returns an empty string.
                        context.startActivity(intent);
                        AppManager.getAppManager().finishAllActivity();
                        sharePreferenceUtil.setLoginPassword("");
                    }
                }, "修改密码", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(context, PasswordEditActivity.class);
                SharePreferenceUtil sharePreferenceUtil=new SharePreferenceUtil(context);
                Bundle bundle=new Bundle();
                // The edit-password screen receives a fixed string under the key password in its
                // extras.
                bundle.putString("password","steallogin");
                intent.putExtras(bundle);
                context.startActivity(intent);
                AppManager.getAppManager().finishAllActivity();
                sharePreferenceUtil.setLoginPassword("");
        }
    })
    .show();
    }
}
