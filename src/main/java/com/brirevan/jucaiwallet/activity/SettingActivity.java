/*
 * Shows the settings screen: a back button, rows that open other activities, a logout row and a
 * label for a newer app version. onCreate sets the layout, binds the annotated fields through
 * ButterKnife, sets the title, and then sends a version check whose reply may reveal tv_Version.
 * Every row click goes to the single onClick, which branches on the view id. Logout first asks for
 * confirmation in a dialog, and only then clears the stored login data and returns to the login
 * screen.
 */
package com.brirevan.jucaiwallet.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.brirevan.jucaiwallet.R;
import com.brirevan.jucaiwallet.activity.business.BusinessTelVerifyActivity;
import com.brirevan.jucaiwallet.base.AppLog;
import com.brirevan.jucaiwallet.base.AppManager;
import com.brirevan.jucaiwallet.base.BaseActivity;
import com.brirevan.jucaiwallet.http.NoHttpUtil;
import com.brirevan.jucaiwallet.utils.PackageUtil;
import com.brirevan.jucaiwallet.utils.SingleLoginUtil;
import com.brirevan.jucaiwallet.widget.DialogTools;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import org.json.JSONObject;

public class SettingActivity extends BaseActivity{
    /**
     * Each annotated field stays null until ButterKnife.inject in onCreate assigns it from
     * activity_setting, so an id missing from that layout makes inject fail.
     */
    @InjectView(R.id.tv_head_name)
    TextView tvHeadName;
    @InjectView(R.id.ll_back)
    LinearLayout llBack;
    @InjectView(R.id.rl_tel)
    RelativeLayout rlTel;
    @InjectView(R.id.rl_password)
    RelativeLayout rl_Password;
    @InjectView(R.id.rl_agreement)
    RelativeLayout rl_Agreement;
    @InjectView(R.id.rl_logout)
    RelativeLayout rl_Logout;
    @InjectView(R.id.rl_about)
    RelativeLayout rl_About;
    @InjectView(R.id.tv_version)
    TextView tv_Version;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Must follow setContentView, because the views are looked up in the content just set, and
        // must precede initView, which writes to tvHeadName.
        ButterKnife.inject(this);
        initView();
        // Runs once for each creation of this activity; the reply arrives later on the listener in
        // updateRequest.
        updateRequest();
    }

    private void initView(){
        tvHeadName.setText("设置");

    }

    /**
     * The id list matches the six views that inject gives a listener; tv_head_name and tv_version
     * are not wired here.
     */
    @OnClick({R.id.ll_back, R.id.rl_tel, R.id.rl_password, R.id.rl_agreement, R.id.rl_logout, R.id.rl_about})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.ll_back:
              finish();
                break;
            case R.id.rl_password:
               // Only this row passes an extra, the key "password" set to "editlogin"; the tel,
               // agreement and about rows pass null.
               Bundle bundle_log = new Bundle();
                bundle_log.putString("password","editlogin");
                startIntent(PasswordEditActivity.class,bundle_log,false);
                break;
            case R.id.rl_tel:
                startIntent(BusinessTelVerifyActivity.class,null ,false);
                break;
            case R.id.rl_agreement:
                startIntent(UserAgreementActivity.class,null ,false);
                break;
            case R.id.rl_about:
                startIntent(AboutActivity.class,null ,false);
                break;
            case R.id.rl_logout:
                // Nothing is cleared until the user presses the confirm button; the negative
                // button only dismisses the dialog.
                DialogTools.createNormalDialog(this,R.mipmap.icon_logo,"温馨提示：","您确定要退出登录吗？", "确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // Stored values are reset by writing empty strings, and the login
                                // name is not among them. SplashScreenActivity checks the
                                // password's length, so an empty password means no automatic login
                                // on the next start.
                                sharePreferenceUtil.setLoginPassword("");
                                sharePreferenceUtil.setHandUrl("");
                                sharePreferenceUtil.setBankUrl("");
                                sharePreferenceUtil.setReverseUrl("");
                                sharePreferenceUtil.setFrontUrl("");
                                sharePreferenceUtil.setToken("");
                                sharePreferenceUtil.setUserType("");
                                startIntent(LoginActivity.class,null ,true);
                                AppManager.getAppManager().finishAllActivity();

                            }
                        }, "取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        }).show();
                break;

        }
    }

    // 检测版本更新
    private void updateRequest() {
        // Posts the platform name and the installed version name, queued under what = 0, which
        // this listener never checks.
        NoHttpUtil noHttpUtil = NoHttpUtil.getInstance();
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://wallet-api.example/weixin/version.php", RequestMethod.POST);
        request.add("type", "android");
        request.add("version",PackageUtil.getVersionName(this));
        noHttpUtil.add(0,request, new OnResponseListener() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(int what, Response responses) {
                // Only HTTP 200 is handled; other codes and onFailed do nothing, so the version
                // label keeps whatever state the layout gave it.
                if (responses.responseCode() == 200) {
                    JSONObject response = (JSONObject) responses.get();
                    if(response.optString("result").equals("1")){
                        AppLog.i("tag","版本更新检测：" + response.toString());
                        JSONObject json_data = response.optJSONObject("data");
                        if(json_data != null){
                            // The comparison is exact string equality, so any difference counts as
                            // new. With a local "1.0.2", a server "1.0.3" shows "1.0.3", and a
                            // server "1.0.1" also shows "1.0.1".
                            String mversion = json_data.optString("version");
                            if(mversion.equals(PackageUtil.getVersionName(SettingActivity.this))){
                                //最新版本
                            }else{
                                //有新的版本
                                tv_Version.setVisibility(View.VISIBLE);
                                tv_Version.setText(mversion);
                            }
                        }
                    }else{
                        // A result of "-4" hands the activity to SingleLoginUtil; any other result
                        // that is not "1" is dropped without notice.
                        if(response.optString("result").equals("-4")){
                      //其他人登录
                            SingleLoginUtil.checkSingleLogin(SettingActivity.this);

                        }
                    }
                }
            }

            @Override
            public void onFailed(int what, Response response) {

            }

            @Override
            public void onFinish(int what) {

            }
        });
    }
}
