/*
 * Runs a screen that switches between phone-and-password login and SMS-verified registration on
 * one layout, sending three kinds of request and handling their replies in one shared listener.
 * Clicks arrive at onClick, which checks input with checkDate, checkPsw and isMobile before
 * calling loginReq, register or verifyCodeRequest. Each request carries a what id (0 login, 1
 * register, 2 SMS code) that the listener switches on to show or dismiss the loading dialog,
 * update the verify-code row and act on the result. The mode lives in loginFlag and is changed by
 * the register and login-once links, by initLoginView and after a successful registration, while
 * agreement and isAgreement decide whether the login button is enabled. initView must run after
 * ButterKnife.inject because it uses the bound fields, and it creates the countdown timer that
 * onClick, the listener and onDestroy all use.
 */
package com.brirevan.jucaiwallet.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.brirevan.jucaiwallet.R;
import com.brirevan.jucaiwallet.base.AppLog;
import com.brirevan.jucaiwallet.base.AppManager;
import com.brirevan.jucaiwallet.base.BaseActivity;
import com.brirevan.jucaiwallet.base.Constants;
import com.brirevan.jucaiwallet.bean.LoginInfo;
import com.brirevan.jucaiwallet.http.NoHttpUtil;
import com.brirevan.jucaiwallet.utils.CountDownTimerUtil;
import com.brirevan.jucaiwallet.utils.InternetUtil;
import com.brirevan.jucaiwallet.utils.PackageUtil;
import com.brirevan.jucaiwallet.utils.StatusBarCompat;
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

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * 登录界面
 */

public class LoginActivity extends BaseActivity {

    /**
     * These fields are assigned by LoginActivity$$ViewInjector during ButterKnife.inject. They are
     * package-private so that the injector, in the same package, can write them.
     */
    @InjectView(R.id.et_tel)
    ClearEditText et_Tel;
    @InjectView(R.id.et_password)
    ClearEditText et_Password;
    @InjectView(R.id.iv_isVisible)
    ImageView iv_IsVisible;
    @InjectView(R.id.et_verifyCode)
    ClearEditText et_VerifyCode;
    @InjectView(R.id.tv_verifyCode)
    TextView tv_VerifyCode;
    @InjectView(R.id.ll_verifyCode)
    LinearLayout ll_VerifyCode;
    @InjectView(R.id.iv_agreement)
    ImageView iv_Agreement;
    @InjectView(R.id.ll_agreement)
    LinearLayout ll_Agreement;
    @InjectView(R.id.ll_verifyCodeAndAgreement)
    LinearLayout ll_VerifyCodeAndAgreement;
    @InjectView(R.id.tv_login)
    TextView tv_Login;
    @InjectView(R.id.rl_login)
    RelativeLayout rl_Login;
    @InjectView(R.id.tv_register)
    TextView tv_Register;
    @InjectView(R.id.tv_forgetPsw)
    TextView tv_ForgetPsw;
    @InjectView(R.id.ll_registerAndForget)
    LinearLayout ll_RegisterAndForget;
    @InjectView(R.id.tv_hasAccount)
    TextView tv_HasAccount;
    @InjectView(R.id.tv_loginOnce)
    TextView tv_LoginOnce;
    @InjectView(R.id.ll_accountLogin)
    LinearLayout ll_AccountLogin;
    @InjectView(R.id.ll_isVisible)
    LinearLayout ll_IsVisible;
    @InjectView(R.id.ll_agreementCheck)
    LinearLayout ll_AgreementCheck;
    @InjectView(R.id.ll_loginLayout)
    LinearLayout ll_LoginLayout;
    @InjectView(R.id.tv_agreement)
    TextView tv_Agreement;
    @InjectView(R.id.et_introduce)
    ClearEditText et_Introduce;

    /**
     * Built in initView, and shown and dismissed by the listener for the login and register
     * requests only.
     */
    private LoadingDialog loadingDialog;
    private int loginFlag = 1;// 0注册 1登录
    /**
     * Inverted relative to the checkbox: it is false while the agreement is accepted, so the next
     * tap on the agreement row clears it. For example, starting from false, a tap shows the
     * disagree image, disables the login button, sets agreement to 0 and flips this field to true.
     */
    private boolean isAgreement = false;
    /**
     * Read by initLoginView to decide whether the login button comes back enabled.
     */
    private int agreement = 1;// 0不同意协议 1同意协议
    private boolean isVisible = true;// true 点击后显示密码 false 点击后隐藏密码
    /**
     * Created in initView and started only after a successful SMS request. It is handed the
     * verify-code label and row.
     */
    private CountDownTimerUtil countDownTimerUtil;

    // 网络请求结果回调
    private OnResponseListener<JSONObject> onResponseListener = new OnResponseListener<JSONObject>() {

        // The what argument of every callback is the id passed to NoHttpUtil.add: 0 for login, 1
        // for register, 2 for the SMS code. One instance serves all three requests, so each branch
        // checks what before touching views. On start, login and register show the loading dialog,
        // while the SMS request makes its row unclickable and shows a processing label so it
        // cannot be tapped twice.
        @Override
        public void onStart(int what) {
            switch (what) {
                case 0:
                    loadingDialog.show();
                    break;
                case 1:
                    loadingDialog.show();
                    break;
                case 2:
                    ll_VerifyCode.setClickable(false);
                    tv_VerifyCode.setText("处理中...");
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            // Only HTTP 200 replies are read. A body whose result field is "1" counts as success;
            // any other value shows the server's msg. For any other status only the SMS case acts,
            // making the verify-code row clickable again so the user can retry.
            if (response.responseCode() == 200) {
                if (what == 0) {
                    JSONObject object = response.get();
                    AppLog.i("tag", "登录：" + object.optString("result"));
                    // On login success, the phone and password as typed (trimmed), plus the token,
                    // user type, cash setting and QQ service value from the reply's data object,
                    // are saved through sharePreferenceUtil. PROXY_FLAG is then set before the
                    // main tab screen opens.
                    if (object.optString("result").equals("1")) {
                        JSONObject data = object.optJSONObject("data");
                        LoginInfo info = JSON.parseObject(data.toString(), LoginInfo.class);
                        sharePreferenceUtil.setLoginName(et_Tel.getText().toString().trim());
                        sharePreferenceUtil.setLoginPassword(et_Password.getText().toString().trim());
                        sharePreferenceUtil.setToken(info.getToken());
                        sharePreferenceUtil.setUserType(info.getType());
                        sharePreferenceUtil.setCashSet(info.getCashSet());
                        sharePreferenceUtil.setQQService(info.getQQService());
                        Constants.PROXY_FLAG = info.getIs_allow_create();
                        AppManager.getAppManager().showShortToast(LoginActivity.this, "登录成功");
                        startIntent(MainTabActivity.class, null, true);
                    } else {
                        AppManager.getAppManager().showLongToast(LoginActivity.this, object.optString("msg"));
                    }
                } else if (what == 1) {
                    JSONObject object = response.get();
                    AppLog.i("tag", "注册：" + object.toString());
                    if (object.optString("result").equals("1")) {
                        // Registration success returns the screen to login mode: the register and
                        // forget links reappear, the code and password are cleared, the register
                        // panels are hidden and loginFlag goes back to 1. The phone number stays
                        // filled in.
                        AppManager.getAppManager().showShortToast(LoginActivity.this, "注册成功");
                        //显示注册和忘记密码
                        ll_RegisterAndForget.setVisibility(View.VISIBLE);
                        //登录动画
                        Animation animation = AnimationUtils.loadAnimation(LoginActivity.this,
                                R.anim.rize_anim);
                        ll_LoginLayout.startAnimation(animation);
                        //清空验证码
                        if (et_VerifyCode.length() > 0) {
                            et_VerifyCode.setText("");
                        }
                        if (et_Password.getText().toString().length() > 0) {
                            et_Password.setText("");
                        }
                        ll_VerifyCodeAndAgreement.setVisibility(View.GONE);
                        ll_AccountLogin.setVisibility(View.GONE);
                        //改变标题
                        tv_Login.setText("登录");
                        loginFlag = 1;
                    } else {
                        AppManager.getAppManager().showShortToast(LoginActivity.this, object.optString("msg"));
                    }
                } else if (what == 2) {
                    JSONObject object = response.get();
                    AppLog.i("tag", "发送短信：" + object.toString());
                    if (object.optString("result").equals("1")) {
                        AppManager.getAppManager().showLongToast(LoginActivity.this, "发送成功");
                        // The countdown begins only after the server confirms the message was
                        // sent. On a refusal the row is made clickable again and its label
                        // restored at once.
                        countDownTimerUtil.start();

                    } else {
                        AppManager.getAppManager().showLongToast(LoginActivity.this, object.optString("msg"));
                        ll_VerifyCode.setClickable(true);
                        tv_VerifyCode.setText("发送验证码");
                    }
                }
            } else if (what == 2) {
                ll_VerifyCode.setClickable(true);
                tv_VerifyCode.setText("发送验证码");
            }
        }

        @Override
        public void onFailed(int what, Response<JSONObject> response) {
            // A failed SMS request restores the verify-code row first so it is not left on the
            // processing label. The exception type then picks the error message, and any type not
            // listed falls back to the unknown-error text.
            if (what == 2) {
                ll_VerifyCode.setClickable(true);
                tv_VerifyCode.setText("发送验证码");
            }
            Throwable exception = response.getException();
            if (exception instanceof NetworkError) {
                AppManager.getAppManager().showLongToast(LoginActivity.this, getResources().getString(R.string.error_please_check_network));
            } else if (exception instanceof TimeoutError) {
                AppManager.getAppManager().showLongToast(LoginActivity.this, getResources().getString(R.string.error_timeout));
            } else if (exception instanceof UnKnownHostError) {
                AppManager.getAppManager().showLongToast(LoginActivity.this, getResources().getString(R.string.error_not_found_server));
            } else if (exception instanceof URLError) {
                AppManager.getAppManager().showLongToast(LoginActivity.this, getResources().getString(R.string.error_url_error));
            } else if (exception instanceof NotFoundCacheError) {
                AppManager.getAppManager().showLongToast(LoginActivity.this, getResources().getString(R.string.error_not_found_cache));
            } else {
                AppManager.getAppManager().showLongToast(LoginActivity.this, getResources().getString(R.string.error_unknow));
            }
        }

        @Override
        public void onFinish(int what) {
            // Finish runs after both success and failure. The register case also makes the
            // verify-code row clickable again. The SMS case has no step here; its row is restored
            // in onSucceed or onFailed.
            switch (what) {
                case 0:
                    loadingDialog.dismiss();
                    break;
                case 1:
                    loadingDialog.dismiss();
                    ll_VerifyCode.setClickable(true);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Order matters: setContentView must come before ButterKnife.inject so the views exist to
        // be found, and initView comes after inject because it reads the bound fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.inject(this);
        StatusBarCompat.setTranslucent(this);
        initView();// 初始化视图
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown that was given the verify-code views before the activity goes away.
        // The null check covers a destroy that happens before initView created the timer.
        if (countDownTimerUtil != null) {
            countDownTimerUtil.cancel();
        }
        super.onDestroy();
    }

    /**
     * @method :initView
     * @description :初始化视图
     */
    private void initView() {
        // Created before any request can be sent, because the listener shows and dismisses it.
        loadingDialog = new LoadingDialog.Builder(this).create();
        //禁止输入表情，特殊字符
        setEditTextInhibitInputSpeChat(et_Tel, 1);
        // The flag selects a length cap in the filter: 1 allows 11 typed characters for the phone
        // and introducer fields, and 3 allows 6 for the code. The password gets its own filter
        // with a 16-character cap.
        setEditTextInhibitInputSpeChat(et_Introduce, 1);
        setEditTextInhibitInputSpeChat(et_VerifyCode, 3);
        setEditTextRegisterInputSpeChat(et_Password);
        //初始化登录控件
        initLoginView();
        //验证手机号格式
        checkTelPhoneNumber();
        //获取焦点
        if (et_Tel.getText().toString().length() > 0) {
            // When initLoginView has filled in the saved phone number, focus moves straight to the
            // password field.
            et_Password.setFocusable(true);
            et_Password.setFocusableInTouchMode(true);
            et_Password.requestFocus();
        }
        //初始化验证码计时器
        countDownTimerUtil = new CountDownTimerUtil(60000, 1000, tv_VerifyCode, ll_VerifyCode);
        //取消EditText长按复制粘贴操作
        et_Password.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            // Returning false from onCreateActionMode cancels the selection action mode, so
            // long-pressing the password offers no copy, cut or paste menu.
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {

            }
        });
    }

    @OnClick({R.id.tv_register, R.id.tv_loginOnce, R.id.rl_login, R.id.ll_agreementCheck, R.id.tv_agreement,
            R.id.ll_isVisible, R.id.tv_forgetPsw, R.id.ll_verifyCode})
    public void onClick(View v) {
        // Each of the eight ids listed in @OnClick has its own case here, and the case is chosen
        // by the clicked view's id.
        switch (v.getId()) {
            case R.id.ll_isVisible:
                // isVisible true means the password is hidden and this tap reveals it; false means
                // this tap hides it again. After swapping the transformation method, the cursor is
                // placed at the end of any text so typing continues after the last character.
                if (isVisible) {
                    //设置密码可见
                    iv_IsVisible.setImageResource(R.mipmap.eye1);
                    et_Password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    if (et_Password.getText().toString().length() > 0) {
                        et_Password.setSelection(et_Password.getText().toString().length());
                    }
                } else {
                    //设置密码不可见
                    iv_IsVisible.setImageResource(R.mipmap.eye2);
                    et_Password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    if (et_Password.getText().toString().length() > 0) {
                        et_Password.setSelection(et_Password.getText().toString().length());
                    }

                }
                isVisible = !isVisible;
                break;
            case R.id.ll_verifyCode:
                openSMS();
                break;
            case R.id.ll_agreementCheck:
                // The login button's enabled state follows the checkbox, so while the agreement is
                // cleared no login or register request can be sent from it.
                if (isAgreement) {
                    iv_Agreement.setImageResource(R.mipmap.agree);
                    rl_Login.setBackgroundResource(R.drawable.btn_radiu_select);
                    rl_Login.setEnabled(true);
                    agreement = 1;
                } else {
                    iv_Agreement.setImageResource(R.mipmap.disagree);
                    rl_Login.setBackgroundResource(R.drawable.forbide_bg);
                    rl_Login.setEnabled(false);
                    agreement = 0;
                }
                isAgreement = !isAgreement;
                break;
            case R.id.tv_agreement:
                startIntent(UserAgreementActivity.class, null, false);
                break;
            case R.id.rl_login:
                // In register mode (loginFlag 0), the request goes out only when checkDate passes,
                // the password matches checkPsw, and the introducer is either empty or a valid
                // mobile number. For example, password abc123 with an empty introducer registers,
                // while abcdef gets the 6-16 letters-and-digits toast. Before sending, the
                // countdown is cancelled and the code label is reset. Login mode needs only a
                // valid mobile number on top of checkDate; the password format is not checked
                // there.
                if (checkDate(loginFlag)) {
                    if (loginFlag == 0) {
                        if (checkPsw(et_Password.getText().toString())) {
                            if (et_Introduce.getText().toString().length() > 0) {
                                if (isMobile(et_Introduce.getText().toString())) {
                                    countDownTimerUtil.cancel();
                                    tv_VerifyCode.setText("获取验证码");
                                    //注册请求
                                    register();
                                } else {
                                    AppManager.getAppManager().showLongToast(this, "请输入正确的推荐人手机号码");
                                }
                            } else {
                                countDownTimerUtil.cancel();
                                tv_VerifyCode.setText("获取验证码");
                                //注册请求
                                register();
                            }

                        } else {
                            AppManager.getAppManager().showLongToast(this, "请输入6-16位字母数字组合密码");
                        }

                    } else if (loginFlag == 1) {
                        if (isMobile(et_Tel.getText().toString())) {
                            //登录请求
                            loginReq();
                        } else {
                            AppManager.getAppManager().showLongToast(this, "请输入合法手机号码");
                        }
                    }
                }
                break;
            case R.id.tv_register:
                // Switching to register mode clears all four inputs and resets the agreement to
                // accepted, with isAgreement false, so the next checkbox tap clears it. The
                // password is forced hidden and isVisible set to true so the eye toggle stays in
                // step with the field.
                loginFlag = 0;
                tv_Login.setText("立即注册");
                if (et_Tel.getText().length() > 0) {
                    et_Tel.setText("");
                }
                if (et_Password.getText().length() > 0) {
                    et_Password.setText("");
                }
                if (et_VerifyCode.getText().length() > 0) {
                    et_VerifyCode.setText("");
                }
                if (et_Introduce.getText().toString().length() > 0) {
                    et_Introduce.setText("");
                }
                agreement = 1;
                isAgreement = false;
                iv_Agreement.setImageResource(R.mipmap.agree);
                ll_VerifyCode.setClickable(true);
                ll_VerifyCodeAndAgreement.setVisibility(View.VISIBLE);
                //显示注册控件动画
                Animation animation = AnimationUtils.loadAnimation(this,
                        R.anim.popshow_anim);
                ll_VerifyCodeAndAgreement.startAnimation(animation);
                ll_AccountLogin.setVisibility(View.VISIBLE);
                ll_RegisterAndForget.setVisibility(View.GONE);
                //设置密码不可见
                iv_IsVisible.setImageResource(R.mipmap.eye2);
                et_Password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                isVisible = true;
                break;
            case R.id.tv_loginOnce:
                //登录控件初始化
                agreement = 1;
                // agreement is set to 1 before initLoginView so the login button comes back
                // enabled even if the agreement was cleared in register mode. initLoginView also
                // restores loginFlag 1 and fills in the saved phone number.
                initLoginView();
                if (et_Password.getText().toString().length() > 0) {
                    et_Password.setText("");
                }
                if (et_Introduce.getText().toString().length() > 0) {
                    et_Introduce.setText("");
                }
                //初始化计时器，并显示获取验证码
                countDownTimerUtil.cancel();
                // The countdown is cancelled and the label reset so a code request still running
                // from register mode does not carry over into login mode.
                tv_VerifyCode.setText("获取验证码");
                //登录动画并显示注册和忘记密码
                ll_RegisterAndForget.setVisibility(View.VISIBLE);
                //登录动画
                Animation animation2 = AnimationUtils.loadAnimation(this,
                        R.anim.rize_anim);
                ll_LoginLayout.startAnimation(animation2);
                //清空验证码
                if (et_VerifyCode.length() > 0) {
                    et_VerifyCode.setText("");
                }
                //设置密码不可见
                iv_IsVisible.setImageResource(R.mipmap.eye2);
                et_Password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                isVisible = true;
                break;
            case R.id.tv_forgetPsw:
                Bundle data = new Bundle();
                data.putString("password", "login");
                startIntent(PasswordEditActivity.class, data, false);
                break;
        }
    }

    /**
     * @method :initLoginView
     * @description :初始化登录控件
     */
    private void initLoginView() {
        // Called from initView and the login-once link. It only switches the view into login mode
        // and does not clear the password or code fields; callers that need them empty clear them.
        // If the saved login name is empty, the phone field is left untouched.
        loginFlag = 1;
        tv_Login.setText("登录");
        //设置上次登录的手机号码
        if (sharePreferenceUtil.getLoginName().length() > 0) {
            et_Tel.setText(sharePreferenceUtil.getLoginName());
            et_Tel.setSelection(sharePreferenceUtil.getLoginName().length());
        }
        //根据同意协议改变登录按钮背景
        if (agreement == 1) {
            rl_Login.setBackgroundResource(R.drawable.btn_radiu_select);
            rl_Login.setEnabled(true);
        } else {
            rl_Login.setBackgroundResource(R.drawable.forbide_bg);
            rl_Login.setEnabled(false);
        }
        ll_VerifyCodeAndAgreement.setVisibility(View.GONE);
        ll_AccountLogin.setVisibility(View.GONE);
    }

    /**
     * 发送手机验证码
     */
    private void openSMS() {
        // Checks run in order and stop at the first failure: empty phone, invalid phone, empty
        // password, then password format. Only a phone and password that both pass reach the
        // network check and verifyCodeRequest.
        if (et_Tel.getText().toString().length() == 0) {
            AppManager.getAppManager().showLongToast(LoginActivity.this, "请输入手机号码");
        } else if (et_Tel.getText().toString().length() > 0 &&
                !isMobile(et_Tel.getText().toString())) {
            AppManager.getAppManager().showLongToast(LoginActivity.this, "手机号码格式非法");
        } else if (et_Password.getText().toString().length() == 0) {
            AppManager.getAppManager().showLongToast(LoginActivity.this, "请输入密码");
        } else if (checkPsw(et_Password.getText().toString())) {
            //请求获取验证码
            if (InternetUtil.isNetWorking(this)) {
                verifyCodeRequest();
            } else {
                AppManager.getAppManager().showLongToast(this, "当前设备网络异常，请检查网络连接后再重试！");
            }
        } else {
            AppManager.getAppManager().showLongToast(LoginActivity.this, "请输入6-16位字母数字组合密码");
        }
    }

    /**
     * 验证手机号
     *
     * @param number 手机号
     * @return ture 格式正确 false 号码非法
     */
    private boolean isMobile(String number) {
        // String.matches must match the whole input, so this accepts exactly 11 digits whose first
        // is 1 and second is 3 to 9. For example, 13 followed by nine digits passes, while a
        // 10-digit string or one starting with 12 fails. Null or empty input returns false before
        // any matching.
        String num = "[1][3-9]\\d{9}";
        if (TextUtils.isEmpty(number)) {
            return false;
        } else {
            return number.matches(num);
        }
    }

    /**
     * 输入手机号码验证格式
     */
    private void checkTelPhoneNumber() {
        et_Tel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit: a valid number is drawn in black and anything else in
                // red. The invalid-format toast appears only once 11 characters are typed, so a
                // number still being typed is not flagged with a message.
                if (isMobile(s.toString())) {
                    et_Tel.setTextColor(Color.BLACK);
                } else {
                    if (s.length() == 11) {
                        AppManager.getAppManager().showShortToast(LoginActivity.this, "手机号码格式非法");
                    }
                    et_Tel.setTextColor(Color.RED);
                }
            }
        });
    }

    /**
     * 验证输入内容
     *
     * @param loginFlag 登录/注册
     */
    private boolean checkDate(int loginFlag) {
        // Switches on the parameter, which hides the field of the same name. Trimmed values are
        // checked, so a field holding only spaces counts as empty. The first empty field gets a
        // toast, a shake and focus (cleared, then requested again), and false is returned.
        // Register mode (0) also requires the verification code; login mode (1) needs only phone
        // and password; any other flag passes.
        switch (loginFlag) {
            case 0:
                String rTel = et_Tel.getText().toString().trim();
                String rPassword = et_Password.getText().toString().trim();
                String code = et_VerifyCode.getText().toString().trim();
                if (rTel.length() == 0) {
                    AppManager.getAppManager().showShortToast(this, "请输入手机号码");
                    et_Tel.setShakeAnimation();
                    et_Tel.clearFocus();
                    et_Tel.requestFocus();
                    return false;
                } else if (rPassword.length() == 0) {
                    AppManager.getAppManager().showShortToast(this, "请输入密码");
                    et_Password.setShakeAnimation();
                    et_Password.clearFocus();
                    et_Password.requestFocus();
                    return false;
                } else if (code.length() == 0) {
                    AppManager.getAppManager().showShortToast(this, "请输入验证码");
                    et_VerifyCode.setShakeAnimation();
                    et_VerifyCode.clearFocus();
                    et_VerifyCode.requestFocus();
                    return false;
                }
                break;
            case 1:
                String tel = et_Tel.getText().toString().trim();
                String password = et_Password.getText().toString().trim();
                if (tel.length() == 0) {
                    AppManager.getAppManager().showShortToast(this, "请输入手机号码");
                    et_Tel.setShakeAnimation();
                    et_Tel.clearFocus();
                    et_Tel.requestFocus();
                    return false;
                } else if (password.length() == 0) {
                    AppManager.getAppManager().showShortToast(this, "请输入密码");
                    et_Password.setShakeAnimation();
                    et_Password.clearFocus();
                    et_Password.requestFocus();
                    return false;
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * @method :loginReq
     * @description :登录请求
     */
    private void loginReq() {
        // The id 0 given to add is what routes the reply to the login branches of
        // onResponseListener. The password is trimmed and passed through the app's Base64.encode
        // before being posted along with the phone, the platform name and the app version code.
        NoHttpUtil noHttpUtil = NoHttpUtil.getInstance();
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.wallet.example/weixin/login/u.php",
                RequestMethod.POST);
        request.add("username", et_Tel.getText().toString().trim());
        request.add("password", com.brirevan.jucaiwallet.utils.Base64.encode((et_Password.getText().
                toString().trim()).getBytes()));
        request.add("app", "android");
        request.add("version", PackageUtil.getAppVersionCode(this));
        noHttpUtil.add(0, request, onResponseListener);
    }

    /**
     * @method:register
     * @description :注册请求
     */
    private void register() {
        // Posted with id 1. The introducer is sent even when empty, because onClick allows
        // registering without one.
        NoHttpUtil noHttpUtil = NoHttpUtil.getInstance();
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.wallet.example/weixin/register/register.php",
                RequestMethod.POST);
        request.add("mobile", et_Tel.getText().toString().trim());
        request.add("password", com.brirevan.jucaiwallet.utils.Base64.encode((et_Password.getText().
                toString().trim()).getBytes()));
        request.add("validCode", et_VerifyCode.getText().toString().trim());
        request.add("app", "android");
        request.add("introducer", et_Introduce.getText().toString().trim());
        request.add("version", PackageUtil.getAppVersionCode(this));
        noHttpUtil.add(1, request, onResponseListener);
    }

    /**
     * @method:verifyCodeRequest
     * @description :请求获取验证码
     */
    private void verifyCodeRequest() {
        //请求数据
        NoHttpUtil noHttpUtil = NoHttpUtil.getInstance();
        // Id 2 ties this request to the listener's verify-code handling. Only the trimmed phone
        // number is sent.
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.wallet.example/weixin/valid/getSms.php",
                RequestMethod.POST);
        request.add("mobile", et_Tel.getText().toString().trim());
        noHttpUtil.add(2, request, onResponseListener);
    }

    /**
     * @Description:密码格式验证：6-16位字母数字组合
     */
    private boolean checkPsw(String password) {
        // The lookahead rejects strings made only of letters or only of digits, and the class then
        // requires 6 to 16 ASCII letters or digits. For example, abc123 passes; abcdef and 123456
        // fail; abc12! fails on the symbol.
        String regex = "^(?!([a-zA-Z]+|\\d+)$)[a-zA-Z\\d]{6,16}$";//要求数字字母组合6-16
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(password);
        return matcher.matches();
    }


    /**
     * @Params editText ：控件名称
     * @Params flag 限制数量
     * @Description 限制某些特殊字符输入
     */
    private void setEditTextInhibitInputSpeChat(EditText editText, final int flag) {
        // Android calls filter with the incoming text (source) and the range dstart to dend of the
        // existing text it would replace. Returning "" drops the input, and null keeps it. The
        // length caps test dend, so with single keystrokes flag 1 stops at 11 characters: typing a
        // 12th gives dend 11, which is greater than 10, so it is rejected. Input containing any
        // character from the blocked set is also rejected whole.
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                String speChat = "[`~!@#$%^&*()+=|\\-\\_\\s*{}':;'\",\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？"
                        + "\\uD83C\\uDC00-\\uD83C\\uDFFF]"
                        + "|[\\uD83D\\uDC00-\\uD83D\\uDFFF]"
                        + "|[\\u2600-\\u27FF]"
                        + "|[\\u4E00-\\u9FA5]+";
                Pattern pattern = Pattern.compile(speChat);
                Matcher matcher = pattern.matcher(source.toString());
                if (flag == 1) {
                    if (dend > 10) {
                        return "";
                    }
                } else if (flag == 2) {
                    if (dend > 15) {
                        return "";
                    }
                } else if (flag == 3) {
                    if (dend > 5) {
                        return "";
                    }
                }
                if (matcher.find()) {
                    return "";
                }
                return null;
            }
        };
        // setFilters replaces the field's existing filter array, so this filter becomes the only
        // one on it, including in place of any length limit set in the layout.
        editText.setFilters(new InputFilter[]{filter});
    }

    /**
     * 限制注册密码输入
     *
     * @param editText
     */
    private void setEditTextRegisterInputSpeChat(EditText editText) {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String speChat = "[~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？"
                        + "\\uD83C\\uDC00-\\uD83C\\uDFFF]"
                        + "|[\\uD83D\\uDC00-\\uD83D\\uDFFF]"
                        + "|[\\u2600-\\u27FF]"
                        + "|[\\u4E00-\\u9FA5]+";
                Pattern pattern = Pattern.compile(speChat);
                Matcher matcher = pattern.matcher(source.toString());
                // Same scheme for the password: a keystroke at position 16 is dropped, capping
                // typed passwords at 16 characters to match checkPsw's upper bound. The blocked
                // set is narrower than the other filter's and leaves ASCII punctuation typeable,
                // though checkPsw still rejects such passwords when the form is submitted.
                if (dend > 15) {
                    return "";
                }
                if (matcher.find()) {
                    return "";
                }
                return null;
            }
        };
        editText.setFilters(new InputFilter[]{filter});
    }
}
