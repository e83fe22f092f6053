/*
 * Lets a user set a six-digit trade password and sends it to a server endpoint chosen by user
 * type. initView sets the title, creates the loading dialog, limits both password fields to at
 * most six digits, fills the phone field from the saved login name and picks the url. onClick
 * toggles masking for each password field on its own and, on submit, checks length, presence and
 * equality before calling request. request sends the Base64 of the password with the app token,
 * and the listener shows or hides the dialog, finishes on success, passes "-4" to SingleLoginUtil,
 * or shows the server or network error.
 */
package com.brirevan.jucaiwallet.activity.business;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.method.DigitsKeyListener;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;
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
import com.brirevan.jucaiwallet.utils.Base64;
import com.brirevan.jucaiwallet.utils.SingleLoginUtil;
import com.brirevan.jucaiwallet.widget.ClearEditText;
import com.brirevan.jucaiwallet.widget.LoadingDialog;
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
 * 商户设置交易密码提交
 */
public class TradePswActivity extends BaseActivity {


    /**
     * Assigned by the generated injector inside ButterKnife.inject, so they are null until
     * onCreate reaches that call.
     */
    @InjectView(R.id.ll_back)
    LinearLayout ll_Back;
    @InjectView(R.id.tv_head_name)
    TextView tv_HeadName;
    @InjectView(R.id.et_password_tel)
    ClearEditText et_PasswordTel;
    @InjectView(R.id.et_password_password)
    ClearEditText et_PasswordPassword;
    @InjectView(R.id.iv_isVisible)
    ImageView iv_IsVisible;
    @InjectView(R.id.ll_password_isVisible)
    LinearLayout ll_PasswordIsVisible;
    @InjectView(R.id.et_password_password_again)
    ClearEditText et_PasswordPasswordAgain;
    @InjectView(R.id.iv_isVisible_again)
    ImageView iv_IsVisibleAgain;
    @InjectView(R.id.ll_password_isVisible_again)
    LinearLayout ll_PasswordIsVisibleAgain;
    @InjectView(R.id.rl_edit_commit)
    RelativeLayout rl_EditCommit;
    //是否可见
    private boolean isVisible = true;
    private boolean isVisibleAgain = true;
    private LoadingDialog loadingDialog;
    private String url;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // setContentView must come before inject, and inject must come before initView, because
        // initView uses the injected fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade_psw);
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        tv_HeadName.setText("设置交易密码");
        loadingDialog = new LoadingDialog.Builder(this).create();
        //第一次输入密码
        et_PasswordPassword.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        et_PasswordPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        //第二次输入密码
        et_PasswordPasswordAgain.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        et_PasswordPasswordAgain.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        //手机号码
        et_PasswordTel.setText(sharePreferenceUtil.getLoginName());
        //地址
        if (sharePreferenceUtil.getUserType().equals("1")) {
            url = "/a/info/setFundPwd.php";
        } else if (sharePreferenceUtil.getUserType().equals("2")) {
            url = "/m/info/setFundPwd.php";
        }
    }

    @OnClick({R.id.ll_back, R.id.ll_password_isVisible, R.id.rl_edit_commit, R.id.ll_password_isVisible_again})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back://返回
                finish();
                break;
            case R.id.ll_password_isVisible://密码是否可见
                // A worked cycle: the flag starts true, so the first tap shows eye1, switches to
                // plain text and sets the flag false; the next tap shows eye2, masks the text
                // again and sets it true.
                if (isVisible) {
                    iv_IsVisible.setImageResource(R.mipmap.eye1);
                    //显示.textvisible
                    et_PasswordPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // Moves the cursor to the end of the text when there is text, so the cursor
                    // sits after the last digit under the new transformation.
                    if (et_PasswordPassword.getText().toString().length() > 0) {
                        et_PasswordPassword.setSelection(et_PasswordPassword.getText().toString().length());
                    }
                } else {
                    iv_IsVisible.setImageResource(R.mipmap.eye2);
                    //隐藏.textPassword
                    et_PasswordPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    if (et_PasswordPassword.getText().toString().length() > 0) {
                        et_PasswordPassword.setSelection(et_PasswordPassword.getText().toString().length());
                    }
                }
                isVisible = !isVisible;
                break;
            case R.id.ll_password_isVisible_again://第二次输入密码
                // Same toggle as the first field, but using its own flag and icon, so the two
                // fields can be in different states.
                if (isVisibleAgain) {
                    iv_IsVisibleAgain.setImageResource(R.mipmap.eye1);
                    //显示.textvisible
                    et_PasswordPasswordAgain.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    if (et_PasswordPasswordAgain.getText().toString().length() > 0) {
                        et_PasswordPasswordAgain.setSelection(et_PasswordPasswordAgain.getText().toString().length());
                    }
                } else {
                    iv_IsVisibleAgain.setImageResource(R.mipmap.eye2);
                    //隐藏.textPassword
                    et_PasswordPasswordAgain.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    if (et_PasswordPasswordAgain.getText().toString().length() > 0) {
                        et_PasswordPasswordAgain.setSelection(et_PasswordPasswordAgain.getText().toString().length());
                    }
                }
                isVisibleAgain = !isVisibleAgain;
                break;
            case R.id.rl_edit_commit://提交
                // Checked in order, and only the first failure is reported. "12345" fails the
                // length test; "123456" with an empty second field gets the confirm prompt;
                // "123456" against "123465" reports a mismatch. Only an exact six-character match
                // reaches request.
                if (et_PasswordPassword.getText().toString().length() != 6) {
                    AppManager.getAppManager().showShortToast(TradePswActivity.this, "请输入6位交易密码");
                } else if (et_PasswordPasswordAgain.getText().toString().length() == 0) {
                    AppManager.getAppManager().showShortToast(TradePswActivity.this, "请再次确认6位交易密码");
                } else if (!et_PasswordPassword.getText().toString().equals(et_PasswordPasswordAgain.getText().toString())) {
                    AppManager.getAppManager().showShortToast(TradePswActivity.this, "交易密码确认错误");
                } else {
                    //设置密码
                    request();
                }
                break;
        }
    }

    /**
     * 请求
     */
    private void request() {
        // Builds a POST to the fixed base address plus the user-type path, carrying the app token
        // and two Base64 fields, and queues it with what = 0.
        NoHttpUtil httpUtil = NoHttpUtil.getInstance();
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://jcqb.example/weixin" + url, RequestMethod.POST);
        request.add("appToken", sharePreferenceUtil.getToken());
        // Both first_fund and second_fund are encoded from the first field's bytes. The submit
        // check has already required the second field to be equal, so the two values sent are the
        // same.
        request.add("first_fund", Base64.encode(et_PasswordPassword.getText().toString().getBytes()));
        request.add("second_fund", Base64.encode(et_PasswordPassword.getText().toString().getBytes()));
        httpUtil.add(0, request, new OnResponseListener() {
            @Override
            public void onStart(int what) {
                // isCurrent, inherited from BaseActivity, gates both showing and dismissing the
                // dialog.
                if (isCurrent) {
                    loadingDialog.show();
                }
            }

            @Override
            public void onSucceed(int what, Response response) {
                // Only a 200 response is acted on; any other code produces no message.
                if (response.responseCode() == 200) {
                    JSONObject obj = (JSONObject) response.get();
                    AppLog.i("tag", "商户设置交易密码" + obj.toString());
                    // "1" shows a short success toast and closes this screen; "-4" goes to
                    // SingleLoginUtil; any other result shows the server's msg as a long toast.
                    if (obj.optString("result").equals("1")) {
                        //成功
                        AppManager.getAppManager().showShortToast(TradePswActivity.this, "设置成功");
                        finish();
                    } else if (obj.optString("result").equals("-4")) {
                        SingleLoginUtil.checkSingleLogin(TradePswActivity.this);
                    } else {
                        AppManager.getAppManager().showLongToast(TradePswActivity.this, obj.optString("msg"));
                    }
                }
            }

            @Override
            public void onFailed(int what, Response response) {
                // The exception type picks the error string by the first matching instanceof, and
                // anything unmatched shows error_unknow.
                Throwable exception = response.getException();
                if (exception instanceof NetworkError) {
                    AppManager.getAppManager().showLongToast(TradePswActivity.this, getResources().getString(R.string.error_please_check_network));
                } else if (exception instanceof TimeoutError) {
                    AppManager.getAppManager().showLongToast(TradePswActivity.this, getResources().getString(R.string.error_timeout));
                } else if (exception instanceof UnKnownHostError) {
                    AppManager.getAppManager().showLongToast(TradePswActivity.this, getResources().getString(R.string.error_not_found_server));
                } else if (exception instanceof URLError) {
                    AppManager.getAppManager().showLongToast(TradePswActivity.this, getResources().getString(R.string.error_url_error));
                } else if (exception instanceof NotFoundCacheError) {
                    AppManager.getAppManager().showLongToast(TradePswActivity.this, getResources().getString(R.string.error_not_found_cache));
                } else {
                    AppManager.getAppManager().showLongToast(TradePswActivity.this, getResources().getString(R.string.error_unknow));
                }
            }

            @Override
            public void onFinish(int what) {
                // Called after either outcome, so the dialog from onStart is dismissed whether the
                // request succeeded or failed.
                if (isCurrent) {
                    loadingDialog.dismiss();
                }
            }
        });
    }
}
