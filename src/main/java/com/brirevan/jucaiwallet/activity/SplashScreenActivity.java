/*
 * Shows a splash screen for two seconds and picks the next screen, trying an automatic login when
 * a password is stored. onCreate starts LoginRequest at once if the saved password is non-empty.
 * It also schedules a delayed check that opens the guide on first install, or the login screen
 * when no password is stored. With a stored password and no first install, that check navigates
 * nowhere and the login reply decides. Success saves the token and related values and moves on
 * after another two seconds. An error result, a non-200 reply or a network failure leads to the
 * login screen, or to the guide on first install for an error result.
 */
package com.brirevan.jucaiwallet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.brirevan.jucaiwallet.R;
import com.brirevan.jucaiwallet.base.AppLog;
import com.brirevan.jucaiwallet.base.AppManager;
import com.brirevan.jucaiwallet.base.BaseActivity;
import com.brirevan.jucaiwallet.base.Constants;
import com.brirevan.jucaiwallet.bean.LoginInfo;
import com.brirevan.jucaiwallet.http.NoHttpUtil;
import com.brirevan.jucaiwallet.utils.Base64;
import com.brirevan.jucaiwallet.utils.InternetUtil;
import com.brirevan.jucaiwallet.utils.PackageUtil;
import com.brirevan.jucaiwallet.utils.StatusBarCompat;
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

public class SplashScreenActivity extends BaseActivity{

    /**
     * Duration of wait
     **/
    private final int SPLASH_TIME_OUT = 2000;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        StatusBarCompat.setTranslucent(this);
        // The password test inside decides whether LoginRequest runs; an empty stored password
        // skips the automatic login entirely.
        if(sharePreferenceUtil.toString().length() > 0){
            if(sharePreferenceUtil.getLoginPassword().length() > 0){
                //直接登录接口
                LoginRequest(sharePreferenceUtil.getLoginName(),sharePreferenceUtil.getLoginPassword());

            }
        }
        /** After the delay, open the guide or the login screen
         * unless the automatic login takes over.*/
        new Handler().postDelayed(new Runnable() {
             @Override
            public void run() {
                // Case trace. On first install the guide opens with result "0" whatever the login
                // state. Otherwise an empty password opens LoginActivity whether or not the
                // network is up, through either inner branch. A stored password falls through with
                // no navigation here.
                if(sharePreferenceUtil.isFirestInstall()){
                    Bundle bundle = new Bundle();
                    bundle.putString("result","0");
                    startIntent(GuideActivity.class,bundle,true);
                }else{
                    if(!InternetUtil.isNetWorking(SplashScreenActivity.this) && sharePreferenceUtil.getLoginPassword().length() == 0){
                        Intent mainIntent = new Intent(SplashScreenActivity.this,LoginActivity.class);
                        SplashScreenActivity.this.startActivity(mainIntent);
                        SplashScreenActivity.this.finish();
                    }else{
                        if (sharePreferenceUtil.getLoginPassword().length() == 0){
                            Intent mainIntent = new Intent(SplashScreenActivity.this,LoginActivity.class);
                            SplashScreenActivity.this.startActivity(mainIntent);
                            SplashScreenActivity.this.finish();
                        }

                    }
                }

            }
        }, SPLASH_TIME_OUT);
    }

    private void LoginRequest(String name ,String  psw){
        NoHttpUtil noHttpUtil = NoHttpUtil.getInstance();
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://wallet-api.example/weixin/login/u.php", RequestMethod.POST);
        request.add("username", name);
        // The password is sent as the Base64 of its bytes in the platform default charset. The
        // version is the numeric version code, unlike the version name that SettingActivity sends.
        request.add("password", Base64.encode(psw.getBytes()));
        request.add("app","android");
        request.add("version",PackageUtil.getAppVersionCode(this));
        noHttpUtil.add(0,request, new OnResponseListener() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response responses) {
                if (responses.responseCode() == 200) {
                    // 0 matches the what the request was queued with; a reply carrying any other
                    // what is ignored.
                    if (what == 0) {
                        JSONObject response = (JSONObject) responses.get();
                        if(response.optString("result").equals("1")){
                            AppLog.i("tag","启动页登录：" + response.optString("result"));
                            JSONObject jsonObject = response.optJSONObject("data");
                            // The data object is mapped onto LoginInfo by fastjson. Its token,
                            // cash setting and QQ service values are saved to preferences, and
                            // is_allow_create is copied into the static Constants.PROXY_FLAG.
                            LoginInfo loginInfo = JSON.parseObject(jsonObject.toString(),LoginInfo.class);
                            sharePreferenceUtil.setToken(loginInfo.getToken());
                            sharePreferenceUtil.setCashSet(loginInfo.getCashSet());
                            sharePreferenceUtil.setQQService(loginInfo.getQQService());
                            Constants.PROXY_FLAG = loginInfo.getIs_allow_create();
                            AppManager.getAppManager().showShortToast(SplashScreenActivity.this,"登录成功");

                            // Navigation waits a further 2000 ms counted from this reply, not from
                            // the start of the splash screen.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if(sharePreferenceUtil.isFirestInstall()){
                                        Bundle bundle = new Bundle();
                                        // The guide receives result "1" only on this success path;
                                        // the failure path here and the splash timer pass "0".
                                        bundle.putString("result","1");
                                        startIntent(GuideActivity.class,bundle,true);
                                    }else {
                                        startIntent(MainTabActivity.class,null,true);
                                    }
                                }
                            }, 2000);
                        }else{//失败
                            // An error result from the server still opens the guide on first
                            // install, and in either case the server's msg text is shown as a long
                            // toast.
                            if(sharePreferenceUtil.isFirestInstall()){
                                Bundle bundle = new Bundle();
                                bundle.putString("result","0");
                                startIntent(GuideActivity.class,bundle,true);
                            }else {
                                startIntent(LoginActivity.class,null,true);
                            }

                            AppManager.getAppManager().showLongToast(SplashScreenActivity.this,response.optString("msg"));
                        }
                    }
                } else {
                    // Any status other than 200 goes straight to the login screen with no message.
                    startIntent(LoginActivity.class,null,true);
                }
            }

            @Override
            public void onFailed(int what, Response response) {
                // Each NoHttp error class checked here maps to its own string resource; any other
                // exception gets the generic unknown-error text.
                Throwable exception = response.getException();// 错误异常
                if (exception instanceof NetworkError) {// 网络不好
                    AppManager.getAppManager().showLongToast(SplashScreenActivity.this, getResources().getString(R.string.error_please_check_network));
                }else if (exception instanceof TimeoutError) {// 请求超时
                    AppManager.getAppManager().showLongToast(SplashScreenActivity.this, getResources().getString(R.string.error_timeout));
                }else if (exception instanceof UnKnownHostError) {// 找不到服务器
                    AppManager.getAppManager().showLongToast(SplashScreenActivity.this, getResources().getString(R.string.error_not_found_server));
                }else if (exception instanceof URLError) {// URL错误
                    AppManager.getAppManager().showLongToast(SplashScreenActivity.this, getResources().getString(R.string.error_url_error));
                }else if (exception instanceof NotFoundCacheError) {
                    // 这个异常只会在仅仅查找缓存时没有找到缓存时返回
                    AppManager.getAppManager().showLongToast(SplashScreenActivity.this, getResources().getString(R.string.error_not_found_cache));
                }else {
                    AppManager.getAppManager().showLongToast(SplashScreenActivity.this, getResources().getString(R.string.error_unknow));
                }
                // Whatever the error, the login screen opens after the toast; the stored
                // credentials are not retried.
                startIntent(LoginActivity.class,null,true);
            }

            @Override
            public void onFinish(int what) {

            }
        });
    }
}
