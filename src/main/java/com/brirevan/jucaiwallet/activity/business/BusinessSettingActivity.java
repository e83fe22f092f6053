/*
 * Settings screen for a business account. On creation it binds views, shows or hides rows
 * according to the stored user type, sets the voice switch from the stored voice flag, and posts
 * the installed version name to the server to see whether a different one exists. Row taps open
 * sub-screens, and the certification state decides what the phone row does. Logout, after the user
 * confirms, blanks the stored session values. The switch and initView share the voice preference:
 * an empty value means the switch is on, and "1" means it is off.
 */
package com.brirevan.jucaiwallet.activity.business;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.brirevan.jucaiwallet.R;
import com.brirevan.jucaiwallet.activity.AboutActivity;
import com.brirevan.jucaiwallet.activity.LoginActivity;
import com.brirevan.jucaiwallet.activity.UserAgreementActivity;
import com.brirevan.jucaiwallet.base.AppLog;
import com.brirevan.jucaiwallet.base.AppManager;
import com.brirevan.jucaiwallet.base.BaseActivity;
import com.brirevan.jucaiwallet.base.Common;
import com.brirevan.jucaiwallet.base.Constants;
import com.brirevan.jucaiwallet.http.NoHttpUtil;
import com.brirevan.jucaiwallet.utils.PackageUtil;
import com.brirevan.jucaiwallet.utils.SingleLoginUtil;
import com.brirevan.jucaiwallet.utils.ToastUtils;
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

import org.json.JSONObject;

/**
 * Also acts as the voice switch's checked-change listener, registered in initView.
 */
public class BusinessSettingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener{

    //---------titlebar
    @InjectView(R.id.ll_back)
    LinearLayout ll_Back;
    @InjectView(R.id.tv_head_name)
    TextView tv_HeadName;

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
    @InjectView(R.id.rl_voice)
    RelativeLayout rl_Voice;
    @InjectView(R.id.st_voice)
    Switch st_Voice;
    @InjectView(R.id.rl_tel)
    RelativeLayout rl_Tel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before inject, because inject looks up views in it. inject must
        // come before initView, which uses the bound fields.
        setContentView(R.layout.business_setting_activity);
        ButterKnife.inject(this);
        initView();
        updateRequest();
    }

    /**
     * The listener is registered before setChecked, so the initial setChecked can call
     * onCheckedChanged. That call writes back a value with the same meaning. For example, voice ""
     * gives setChecked(true), and the listener stores "" again.
     */
    private void initView() {
        tv_HeadName.setText("设置");
        st_Voice.setOnCheckedChangeListener(this);

        // The voice row is shown only for user types "2" and "3"; every other value, including an
        // empty one, hides it.
        if(sharePreferenceUtil.getUserType().equals("2") || sharePreferenceUtil.getUserType().equals("3")){
            rl_Voice.setVisibility(View.VISIBLE);
        }else{
            rl_Voice.setVisibility(View.GONE);
        }

        // Only user type "3" hides the phone row.
        if(sharePreferenceUtil.getUserType().equals("3")){
            rl_Tel.setVisibility(View.GONE);
        }else{
            rl_Tel.setVisibility(View.VISIBLE);
        }

        // Any non-empty voice value turns the switch off; only an empty value turns it on.
        if(sharePreferenceUtil.getVoice().length() > 0){
            st_Voice.setChecked(false);
        }else{
            st_Voice.setChecked(true);
        }
    }

    /**
     * One handler for all seven clickable views, which are bound by the injector. A view id not
     * listed here falls to default and does nothing.
     */
    @OnClick({R.id.ll_back, R.id.rl_password, R.id.rl_agreement, R.id.rl_logout, R.id.rl_about, R.id.rl_voice, R.id.rl_tel})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.ll_back:
                this.finish();
                break;
            case R.id.rl_password:
                startIntent(BusinessPasswordActivity.class, null, false);
                break;
            case R.id.rl_tel:
                // Three-way choice on the shared certification value. "0" or "2" shows the
                // certification prompt, "3" shows a toast saying the materials await review, and
                // any other value opens the phone verification screen.
                if(Constants.CERTIFICATION.equals("0") || Constants.CERTIFICATION.equals("2")){
                    Common.showCertification(BusinessSettingActivity.this, sharePreferenceUtil.getUserType(), Constants.CERTIFICATION);
                }else if(Constants.CERTIFICATION.equals("3")){
                    ToastUtils.showToast(BusinessSettingActivity.this,"已提交认证材料，待平台审核！");
                }else{
                    startIntent(BusinessTelVerifyActivity.class, null, false);
                }
                break;
            case R.id.rl_agreement:
                startIntent(UserAgreementActivity.class, null, false);
                break;
            case R.id.rl_about:
                startIntent(AboutActivity.class, null, false);
                break;
            case R.id.rl_logout:
                // The session is cleared only when the positive button is pressed; the negative
                // button just dismisses the dialog and leaves everything stored.
                DialogTools.createNormalDialog(this, R.mipmap.icon_logo, "温馨提示：", "您确定要退出登录吗？",
                        "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Every session value is blanked before navigation, so the token,
                                // user type, certification and images of this account do not carry
                                // into the next login. Resetting voice to "" means the switch starts on for the
                                // next user.
                                sharePreferenceUtil.setLoginPassword("");
                                sharePreferenceUtil.setVoice("");

                                sharePreferenceUtil.setHandUrl("");
                                sharePreferenceUtil.setBankUrl("");
                                sharePreferenceUtil.setHandCard("");
                                sharePreferenceUtil.setReverseUrl("");
                                sharePreferenceUtil.setPermit("");
                                sharePreferenceUtil.setFrontUrl("");
                                sharePreferenceUtil.setToken("");
                                sharePreferenceUtil.setUserType("");
                                sharePreferenceUtil.setCashSet("");
                                // The in-memory certification value is blanked as well as the
                                // preferences, so a later rl_tel tap before a new login falls to
                                // the last branch.
                                Constants.CERTIFICATION = "";


                                // The login screen is started first, and then AppManager's
                                // finishAllActivity is called.
                                startIntent(LoginActivity.class, null, true);
                                AppManager.getAppManager().finishAllActivity();
                            }
                        }, "取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();

                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Inverse encoding: switching on stores "", and switching off stores "1", which matches
        // the length check in initView.
        if(b){
            sharePreferenceUtil.setVoice("");
        }else{
            sharePreferenceUtil.setVoice("1");
        }
    }

    /**
     * Fire-and-forget version check, whose only visible effect is tv_Version. Response codes other
     * than 200, and results other than "1" and "-4", are ignored silently.
     */
    private void updateRequest(){

        NoHttpUtil noHttpUtil = NoHttpUtil.getInstance();
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.example/weixin/version.php", RequestMethod.POST);
        request.add("type", "android");
        // Sends the installed version name; the same call is repeated below to compare against the
        // server's answer.
        request.add("version", PackageUtil.getVersionName(BusinessSettingActivity.this));
        noHttpUtil.add(0, request, new OnResponseListener() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response response) {
                if(response.responseCode() == 200){
                    JSONObject jsonObject = (JSONObject) response.get();
                    // optString returns "" when the key is absent, so a missing result goes to
                    // neither branch.
                    if(jsonObject.optString("result").equals("1")){
                        AppLog.i("tag", "版本更新检测：" + jsonObject.toString());

                        JSONObject dataObject = jsonObject.optJSONObject("data");
                        if(dataObject != null){

                            String updateVersion = dataObject.optString("version");

                            // A plain string inequality, not an ordering. Installed "1.0.2" with
                            // server "1.0.3" shows "1.0.3", but an older server value such as
                            // "1.0.1" would be shown too. An equal value leaves the view
                            // untouched.
                            if(!updateVersion.equals(PackageUtil.getVersionName(BusinessSettingActivity.this))){
                                tv_Version.setVisibility(View.VISIBLE);
                                tv_Version.setText(updateVersion);
                            }
                        }
                    }else if(jsonObject.optString("result").equals("-4")){
                        // Result "-4" is handed to the single-login check instead of being treated
                        // as version data.
                        SingleLoginUtil.checkSingleLogin(BusinessSettingActivity.this);

                    }

                }
            }

            @Override
            public void onFailed(int what, Response response) {
                // The first matching exception type picks the toast message; any type not listed
                // gets the generic unknown-error text.
                Throwable exception = response.getException();
                if ((exception instanceof NetworkError)) {// 网络不好
                    AppManager.getAppManager().showLongToast(BusinessSettingActivity.this,
                            getResources().getString(R.string.error_please_check_network));
                } else if ((exception instanceof TimeoutError)) {// 请求超时
                    AppManager.getAppManager().showLongToast(BusinessSettingActivity.this,
                            getResources().getString(R.string.error_timeout));
                } else if ((exception instanceof UnKnownHostError)) {// 找不到服务器
                    AppManager.getAppManager().showLongToast(BusinessSettingActivity.this,
                            getResources().getString(R.string.error_not_found_server));
                } else if ((exception instanceof URLError)) {// URL是错的
                    AppManager.getAppManager().showLongToast(BusinessSettingActivity.this,
                            getResources().getString(R.string.error_url_error));
                } else if ((exception instanceof NotFoundCacheError)) {
                    // 这个异常只会在仅仅查找缓存时没有找到缓存时返回
                    AppManager.getAppManager().showLongToast(BusinessSettingActivity.this,
                            getResources().getString(R.string.error_not_found_cache));
                } else {
                    AppManager.getAppManager().showLongToast(BusinessSettingActivity.this,
                            getResources().getString(R.string.error_unknow));
                }
            }

            @Override
            public void onFinish(int what) {

            }
        });
    }
}
