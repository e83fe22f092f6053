/*
 * Shows the installed version and checks a remote endpoint for a newer one when the update row is
 * tapped. A successful JSON reply stores the download URL and latest version in fields. If the
 * latest version differs, storage and vibrate permissions are requested under code 300. The grant
 * result goes through onRequestPermissionsResult to PermissionGen, which calls install, then open.
 * open asks the user to confirm and starts UpdateService with the stored URL. Network failures map
 * to localized toasts.
 */
package com.brirevan.jucaiwallet.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.brirevan.jucaiwallet.R;
import com.brirevan.jucaiwallet.base.AppLog;
import com.brirevan.jucaiwallet.base.AppManager;
import com.brirevan.jucaiwallet.base.BaseActivity;
import com.brirevan.jucaiwallet.http.NoHttpUtil;
import com.brirevan.jucaiwallet.service.UpdateService;
import com.brirevan.jucaiwallet.utils.PackageUtil;
import com.brirevan.jucaiwallet.utils.SingleLoginUtil;
import com.brirevan.jucaiwallet.widget.DialogTools;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.error.NotFoundCacheError;
import com.yanzhenjie.nohttp.error.TimeoutError;
import com.yanzhenjie.nohttp.error.URLError;
import com.yanzhenjie.nohttp.error.UnKnownHostError;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import org.json.JSONObject;

public class AboutActivity extends BaseActivity {

    @InjectView(R.id.ll_back)
    LinearLayout ll_Back;
    @InjectView(R.id.tv_head_name)
    TextView tv_HeadName;
    @InjectView(R.id.rl_update)
    RelativeLayout rl_Update;
    @InjectView(R.id.tv_version)
    TextView tv_Version;
    @InjectView(R.id.tv_loading)
    TextView tv_Loading;
    /**
     * Both fields are set only by a reply whose result is "1". open reads version, so the
     * permission callback must come after such a reply.
     */
    private String loadUrl;
    private String version;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Injection must follow setContentView, since views are found in the inflated layout.
        // initView must follow injection, since it writes to the injected fields.
        ButterKnife.inject(this);
        initView();

    }

    private void initView() {
        tv_HeadName.setText("关于优聚财");
        // The installed version name is shown with a "V" prefix, so "1.2.3" displays as "V1.2.3".
        tv_Version.setText("V" + PackageUtil.getVersionName(this));

    }

    /**
     * PermissionGen invokes this when the code 300 request succeeds. The code must match the one
     * used in updateRequest and onRequestPermissionsResult.
     */
    @PermissionSuccess(requestCode = 300)
    private void install() {
        open();
    }

    private void open() {
        // Exact string comparison, so "2.0" and "2.0.0" count as different versions.
        if (version.equals(PackageUtil.getVersionName(this))) {
            AppManager.getAppManager().showLongToast(this, "已是最新版本!");
        } else {
            DialogTools.createNormalDialog(this, R.mipmap.logo_icon, "温馨提示",
                    "已检测到新版本,当前版本:" + PackageUtil.getVersionName(this) + ",最新版本：" + version + ",是否进行后台更新?", "后台更新",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The service gets the download URL under "url" and a display name
                            // under "appName".
                            Intent intent = new Intent(AboutActivity.this, UpdateService.class);
                            intent.putExtra("appName", "优聚财");
                            intent.putExtra("url", loadUrl);
                            startService(intent);

                        }
                    }, "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Cancelling only closes the dialog. Tapping the update row again
                            // queries the server anew.
                            dialogInterface.dismiss();
                        }
                    }).show();
        }
    }


    @OnClick({R.id.ll_back, R.id.rl_update})
    public void onClick(View view) {
        // Only the two IDs bound in the view injector reach this method.
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.rl_update:
                updateRequest();
                break;
        }
    }

    private void updateRequest() {
        NoHttpUtil noHttpUtil = NoHttpUtil.getInstance();
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://update.example/weixin/version.php",
                RequestMethod.POST);
        // The server gets the platform and the installed version name as POST parameters.
        request.add("type", "android");
        request.add("version", PackageUtil.getVersionName(this));
        // The request id 0 is passed back to every callback, but none of them reads it.
        noHttpUtil.add(0, request, new OnResponseListener() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(int what, Response response) {
                // Replies with any status other than 200 give the user no feedback.
                if (response.responseCode() == 200) {
                    JSONObject object = (JSONObject) response.get();
                    // Only "1" and "-4" are acted on; any other result value is silently ignored.
                    if (object.optString("result").equals("1")) {
                        AppLog.i("tag", "版本更新检测：" + object.toString());
                        JSONObject data = object.optJSONObject("data");
                        loadUrl = data.optString("url");
                        version = data.optString("version");
                        // For example, a server version "2.1.0" against installed "2.0.0" triggers
                        // the permission request, while "2.0.0" against "2.0.0" only shows the
                        // up-to-date toast.
                        if (!version.equals(PackageUtil.getVersionName(AboutActivity.this))) {
                            PermissionGen.needPermission(AboutActivity.this, 300, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.VIBRATE"});
                        } else {
                            AppManager.getAppManager().showLongToast(AboutActivity.this, "已是最新版本");
                        }
                    } else if (object.optString("result").equals("-4")) {
                        SingleLoginUtil.checkSingleLogin(AboutActivity.this);
                    }
                }
            }

            @Override
            public void onFailed(int what, Response response) {
                // Exception types are tested in order, and anything unmatched, including a null
                // exception, falls through to the generic error message.
                Throwable exception = response.getException();
                if (exception instanceof NetworkError) {// 网络不好
                    AppManager.getAppManager().showLongToast(AboutActivity.this,
                            getResources().getString(R.string.error_please_check_network));
                } else if (exception instanceof TimeoutError) {// 请求超时
                    AppManager.getAppManager().showLongToast(AboutActivity.this,
                            getResources().getString(R.string.error_timeout));
                } else if (exception instanceof UnKnownHostError) {// 找不到服务器
                    AppManager.getAppManager().showLongToast(AboutActivity.this,
                            getResources().getString(R.string.error_not_found_server));
                } else if (exception instanceof URLError) {// URL是错的
                    AppManager.getAppManager().showLongToast(AboutActivity.this,
                            getResources().getString(R.string.error_url_error));
                } else if (exception instanceof NotFoundCacheError) {
                    AppManager.getAppManager().showLongToast(AboutActivity.this,
                            getResources().getString(R.string.error_not_found_cache));
                } else {
                    AppManager.getAppManager().showLongToast(AboutActivity.this,
                            getResources().getString(R.string.error_unknow));
                }
            }

            @Override
            public void onFinish(int what) {
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 300 is forwarded, so PermissionGen can call install once the update
        // permissions are granted.
        if (requestCode == 300) {
            PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        }
    }
}
