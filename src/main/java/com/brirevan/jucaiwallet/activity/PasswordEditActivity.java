/*
 * Runs one screen that serves four password flows, chosen by the "password" intent extra:
 * resetting a lost login password, changing the login password, changing the trade password, and
 * setting a trade password. onCreate binds the views, then initView picks server paths from the
 * stored user type and sets hints, input filters and title for the chosen flow. Taps arrive in
 * onClick, which validates input and then either asks for an SMS code through openSMS or submits
 * the change. All requests share one listener and are told apart by their what code (0 to 3 for
 * submissions, 4 to 6 for SMS sends), which drives the loading dialog, the send button state and
 * the countdown.
 */
package com.brirevan.jucaiwallet.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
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
import com.brirevan.jucaiwallet.utils.CountDownTimerUtil;
import com.brirevan.jucaiwallet.utils.InternetUtil;
import com.brirevan.jucaiwallet.utils.PackageUtil;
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

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * sharePreferenceUtil and startIntent are used below but not declared here, so they come from
 * BaseActivity or its ancestors.
 */
public class PasswordEditActivity extends BaseActivity {

    /**
     * Created in initView with a 60000 ms total and a 1000 ms step, and handed the send label and
     * the send button. It is started only after an SMS send returns result "1", and cancelled in
     * onDestroy.
     */
    private CountDownTimerUtil countDownTimerUtil;

    @InjectView(R.id.ll_back)
    LinearLayout ll_Back;
    @InjectView(R.id.tv_head_name)
    TextView tvHeadName;

    @InjectView(R.id.et_password_tel)
    ClearEditText et_PasswordTel;
    @InjectView(R.id.tv_password_code_send)
    TextView tv_PasswordCodeSend;
    @InjectView(R.id.ll_password_code_send)
    LinearLayout ll_PasswordCodeSend;
    @InjectView(R.id.et_password_code)
    ClearEditText et_PasswordCode;

    @InjectView(R.id.et_password_password)
    ClearEditText et_Password_Password;
    @InjectView(R.id.iv_isVisible)
    ImageView iv_IsVisible;

    @InjectView(R.id.ll_password_isVisible)
    LinearLayout ll_PasswordIsVisible;

    @InjectView(R.id.rl_edit_commit)
    RelativeLayout rl_EditCommit;

    @InjectView(R.id.ll_verifyCode)
    LinearLayout ll_VerifyCode;
    @InjectView(R.id.ll_send_verify)
    LinearLayout ll_SendVerify;

    @InjectView(R.id.tl_password_password)
    TextInputLayout tl_PasswordPassword;
    @InjectView(R.id.tl_password_tel)
    TextInputLayout tl_PasswordTel;

    /**
     * Never reassigned, so setEditTextRegisterInputSpeChat always receives "0" and takes its
     * 16-character branch.
     */
    private String pswType = "0";
    /**
     * Holds the value of the "password" intent extra. It selects the branch in initView, onClick
     * and openSMS. When the extra is absent it stays null and initView configures nothing.
     */
    private String flag;

    /**
     * These four paths are filled by initView according to user type. The SMS-send and edit
     * request methods append them to the shared server base.
     */
    private String login_send_url;

    private String login_edit_url;

    private String trade_psw_edit_url;

    private String trade_psw_edit_send_url;
    /**
     * Shown in onStart and dismissed in onFinish, only for the submission requests with what codes
     * 0 to 3.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_edit);
        // inject must run after setContentView so the ids can be found in the layout, and initView
        // must run after inject because it uses the bound fields.
        ButterKnife.inject(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so it does not keep ticking against views of a finished screen. The
        // null check covers the case where onCreate did not reach initView.
        if (countDownTimerUtil != null) {
            countDownTimerUtil.cancel();
        }
        super.onDestroy();
    }

    private void initView() {
        // The phone field rejects blocked characters and stops at 11 characters when typing at the
        // end. The code field passed flag 3 stops at 6. See setEditTextInhibitInputSpeChat for how
        // dend sets these limits.
        setEditTextInhibitInputSpeChat(et_PasswordTel, 1);
        setEditTextInhibitInputSpeChat(et_PasswordCode, 3);
        loadingDialog = new LoadingDialog.Builder(this).create();
        // User type "1" selects the /a/ paths and "2" or "3" selects the /m/ paths. Any other type
        // leaves all four paths null, so requests built from them get "null" appended to the base.
        if (sharePreferenceUtil.getUserType().equals("1")) {
            login_send_url = "/a/common/getSmsByUpdate.php";
            login_edit_url = "/a/common/savePassword.php";
            trade_psw_edit_url = "/a/common/updateFundPwd.php";
            trade_psw_edit_send_url = "/a/common/getFundSms.php";
        } else if (sharePreferenceUtil.getUserType().equals("2") || sharePreferenceUtil.getUserType().equals("3")) {
            login_send_url = "/m/common/getSmsByUpdate.php";
            login_edit_url = "/m/common/savePassword.php";
            trade_psw_edit_url = "/m/common/updateFundPwd.php";
            trade_psw_edit_send_url = "/m/common/getFundSms.php";
        }
        countDownTimerUtil = new CountDownTimerUtil(60000L, 1000L, tv_PasswordCodeSend, ll_SendVerify);
        // When the extra is missing, flag stays null and the whole configuration block below is
        // skipped.
        flag = getIntent().getStringExtra("password");
        if (flag != null) {
            // Both lost-password variants let the user type the phone number. steallogin differs
            // from login only in the title and in hiding the phone field's floating hint.
            if (flag.equals("login") || flag.equals("steallogin")) {
                tl_PasswordPassword.setHint("请输入6-16位字母加数字的新密码");
                // Puts the login-password filter on the password field. Because pswType is "0",
                // the field is capped at 16 characters.
                setEditTextRegisterInputSpeChat(et_Password_Password, pswType);
                if (flag.equals("steallogin")) {
                    tvHeadName.setText("修改登录密码");
                    tl_PasswordTel.setHintEnabled(false);
                } else {
                    tvHeadName.setText("找回登录密码");
                    tl_PasswordTel.setHintEnabled(true);
                }

            } else if (flag.equals("withdraw")) {
                // The trade-password flows make the phone field non-focusable and fill it with the
                // stored login name. The new password is restricted to digits and 6 characters.
                // setFilters here is the only filter this class sets on that field for these
                // flows.
                et_PasswordTel.setFocusable(false);
                tl_PasswordTel.setHintEnabled(false);
                et_PasswordTel.setText(sharePreferenceUtil.getLoginName());
                tl_PasswordPassword.setHint("请设置6位新交易密码");
                et_Password_Password.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
                et_Password_Password.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                tvHeadName.setText("修改交易密码");
            } else if (flag.equals("setWithdraw")) {
                et_PasswordTel.setFocusable(false);
                tl_PasswordTel.setHintEnabled(false);
                et_PasswordTel.setText(sharePreferenceUtil.getLoginName());
                et_Password_Password.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
                et_Password_Password.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                tl_PasswordPassword.setHint("请设置6位交易密码");
                tvHeadName.setText("设置交易密码");
            } else if (flag.equals("editlogin")) {
                setEditTextRegisterInputSpeChat(et_Password_Password, pswType);
                et_PasswordTel.setFocusable(false);
                tl_PasswordTel.setHintEnabled(false);
                et_PasswordTel.setText(sharePreferenceUtil.getLoginName());
                tl_PasswordPassword.setHint("请输入6-16位字母加数字的新密码");
                tvHeadName.setText("修改登录密码");
            }
        }
    }

    @OnClick({R.id.ll_back, R.id.ll_send_verify, R.id.ll_password_isVisible, R.id.rl_edit_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_send_verify:
                openSMS();
                break;
            case R.id.ll_password_isVisible:
                // isVisible starts true, so the first tap shows the password as plain text with
                // eye1 and later taps alternate. Setting a transformation method moves the cursor,
                // so when there is text it is put back at the end.
                if (isVisible) {
                    iv_IsVisible.setImageResource(R.mipmap.eye1);
                    et_Password_Password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    if (et_Password_Password.getText().toString().length() > 0) {
                        et_Password_Password.setSelection(et_Password_Password.getText().toString().length());
                    }
                } else {
                    iv_IsVisible.setImageResource(R.mipmap.eye2);
                    et_Password_Password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    if (et_Password_Password.getText().toString().length() > 0) {
                        et_Password_Password.setSelection(et_Password_Password.getText().toString().length());
                    }
                }
                isVisible = !isVisible;
                break;
            case R.id.rl_edit_commit:
                // Each empty field returns early, so only the first missing field's message is
                // shown.
                if (flag.equals("login") || flag.equals("steallogin")) {
                    if (et_PasswordTel.getText().toString().length() == 0) {
                        AppManager.getAppManager().showLongToast(this, "请输入手机号码");
                        return;
                    }
                    if (et_Password_Password.getText().toString().length() == 0) {
                        AppManager.getAppManager().showLongToast(this, "请输入密码");
                        return;
                    }
                    if (et_PasswordCode.getText().toString().length() == 0) {
                        AppManager.getAppManager().showLongToast(this, "请输入验证码");
                        return;
                    }
                    if (checkPsw(et_Password_Password.getText().toString())) {
                        setLostLoginPswReq();
                    } else {
                        AppManager.getAppManager().showLongToast(this, "请输入6-16位字母加数字的密码");
                    }


                } else if (flag.equals("withdraw")) {
                    if (et_Password_Password.getText().toString().length() == 0) {
                        AppManager.getAppManager().showShortToast(this, "请输入6位交易密码");
                    } else {
                        if (et_PasswordCode.getText().toString().length() == 0) {
                            AppManager.getAppManager().showShortToast(this, "请输入验证码");
                        } else if (checkTradePsw()) {
                            editTradePswReq();
                        }
                    }
                } else if (flag.equals("editlogin")) {
                    if (et_Password_Password.getText().toString().length() == 0) {
                        AppManager.getAppManager().showShortToast(this, "请输入6-16位字母加数字的密码");
                    } else {
                        if (et_PasswordCode.getText().toString().length() == 0) {
                            AppManager.getAppManager().showShortToast(this, "请输入验证码");
                        } else if (checkPsw(et_Password_Password.getText().toString())) {
                            editLoginPswReq();
                        } else {
                            AppManager.getAppManager().showShortToast(this, "请输入6-16位字母加数字的密码");
                        }
                    }
                } else if (flag.equals("setWithdraw")) {
                    // This branch requires no SMS code. setTradePasswordReq sends only the token
                    // and the password.
                    if (checkTradePsw()) {
                        setTradePasswordReq();
                    }
                }
                break;
        }
    }

    //设置交易密码
    private void setTradePasswordReq() {
        // Sends what code 0. The new trade password is Base64-encoded and put into both the first
        // and second fields, and the stored app token is attached. On result "1" the listener
        // finishes this screen.
        NoHttpUtil noHttpUtil = NoHttpUtil.getInstance();
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://wallet.example/weixin/m/info/setFundPwd.php", RequestMethod.POST);
        request.add("appToken", sharePreferenceUtil.getToken());
        request.add("first_fund", Base64.encode(et_Password_Password.getText().toString().getBytes()));
        request.add("second_fund", Base64.encode(et_Password_Password.getText().toString().getBytes()));
        noHttpUtil.add(0, request, onResponseListener);
    }

    //找回登录密码发送验证码
    private void sendLostLoginPas() {
        // Sends what code 4 with only the typed phone number, since this flow has no token. While
        // it runs, the listener disables the send button.
        NoHttpUtil noHttpUtil = NoHttpUtil.getInstance();
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://wallet.example/weixin/getSmsByLose.php", RequestMethod.POST);
        request.add("mobile", et_PasswordTel.getText().toString());
        noHttpUtil.add(4, request, onResponseListener);
    }

    //找回登录密码
    private void setLostLoginPswReq() {
        // Sends what code 1 with the phone, the Base64 password, the SMS code, the fixed "android"
        // string and the app version code. On result "1" the listener closes every activity
        // through AppManager and then starts LoginActivity.
        NoHttpUtil noHttpUtil = NoHttpUtil.getInstance();
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://wallet.example/weixin/losePasswordSave.php", RequestMethod.POST);
        request.add("mobile", et_PasswordTel.getText().toString());
        request.add("app", "android");
        request.add("password", Base64.encode(et_Password_Password.getText().toString().getBytes()));
        request.add("validCode", et_PasswordCode.getText().toString());
        request.add("version", PackageUtil.getAppVersionCode(this));
        noHttpUtil.add(1, request, onResponseListener);
    }


    //修改登录密码发送验证码
    private void sendLoginPswReq() {
        // Sends what code 5. The path comes from login_send_url chosen in initView, and the app
        // token identifies the user.
        NoHttpUtil noHttpUtil = NoHttpUtil.getInstance();
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://wallet.example/weixin" + login_send_url, RequestMethod.POST);
        request.add("appToken", sharePreferenceUtil.getToken());
        noHttpUtil.add(5, request, onResponseListener);
    }

    //修改登录密码
    private void editLoginPswReq() {
        // Sends what code 2 with the Base64 password, the SMS code and the token. Success is
        // handled the same way as what code 1.
        NoHttpUtil noHttpUtil = NoHttpUtil.getInstance();
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://wallet.example/weixin" + login_edit_url, RequestMethod.POST);
        request.add("password", Base64.encode(et_Password_Password.getText().toString().getBytes()));
        request.add("validCode", et_PasswordCode.getText().toString());
        request.add("appToken", sharePreferenceUtil.getToken());
        noHttpUtil.add(2, request, onResponseListener);
    }

    //修改提现密码发送验证码
    private void sendTradePswReq() {
        // Sends what code 6, asking for the SMS code of the trade-password change, with the path
        // chosen by user type.
        NoHttpUtil noHttpUtil = NoHttpUtil.getInstance();
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://wallet.example/weixin" + trade_psw_edit_send_url, RequestMethod.POST);
        request.add("appToken", sharePreferenceUtil.getToken());
        noHttpUtil.add(6, request, onResponseListener);
    }

    //修改交易密码
    private void editTradePswReq() {
        // Sends what code 3. On result "1" the listener only finishes this screen and does not
        // return to login.
        NoHttpUtil noHttpUtil = NoHttpUtil.getInstance();
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://wallet.example/weixin" + trade_psw_edit_url, RequestMethod.POST);
        request.add("password", Base64.encode(et_Password_Password.getText().toString().getBytes()));
        request.add("validCode", et_PasswordCode.getText().toString());
        request.add("appToken", sharePreferenceUtil.getToken());
        noHttpUtil.add(3, request, onResponseListener);
    }

    /**
     * Checks only that the length is 6, not which characters are used. In the trade flows, the
     * digit key listener set in initView limits what can be typed. When the check fails it shows
     * its own toast before returning false.
     */
    private boolean checkTradePsw() {
        boolean valid = true;
        String password = et_Password_Password.getText().toString();

        if (password.length() != 6) {
            AppManager.getAppManager().showLongToast(this, "请输入6位交易密码");
            valid = false;
        }
        return valid;
    }

    private void openSMS() {
        // Validates before asking for an SMS code, and each branch checks the network through
        // InternetUtil before sending. The lost flows need a phone that passes isMobile and a
        // password that passes checkPsw. editlogin and withdraw check only the password rules. Any
        // other flag, setWithdraw included, does nothing.
        if (flag.equals("login") || flag.equals("steallogin")) {
            if (et_PasswordTel.getText().toString().length() == 0) {
                AppManager.getAppManager().showShortToast(this, "请输入手机号码");
            } else {
                if (et_Password_Password.getText().toString().length() == 0) {
                    AppManager.getAppManager().showShortToast(this, "请输入密码");
                } else {
                    if (isMobile(et_PasswordTel.getText().toString())) {
                        if (checkPsw(et_Password_Password.getText().toString())) {
                            if (InternetUtil.isNetWorking(this)) {
                                sendLostLoginPas();
                            } else {
                                AppManager.getAppManager().showShortToast(this, "当前设备网络异常，请检查网络连接后再重试！");
                            }
                        } else {
                            AppManager.getAppManager().showShortToast(this, "请输入6-16位字母加数字的密码");
                        }
                    } else {
                        AppManager.getAppManager().showShortToast(this, "手机号码格式非法");
                    }
                }
            }
        } else if (flag.equals("editlogin")) {
            if (et_Password_Password.getText().toString().length() > 0) {
                if (checkPsw(et_Password_Password.getText().toString())) {
                    if (InternetUtil.isNetWorking(this)) {
                        sendLoginPswReq();
                    } else {
                        AppManager.getAppManager().showShortToast(this, "当前设备网络异常，请检查网络连接后再重试！");
                    }
                } else {
                    AppManager.getAppManager().showShortToast(this, "请输入6-16位字母加数字的密码");
                }
            } else {
                AppManager.getAppManager().showShortToast(this, "请输入密码");
            }
        } else if (flag.equals("withdraw")) {
            if (et_Password_Password.getText().toString().length() > 0) {
                if (checkTradePsw()) {
                    if (InternetUtil.isNetWorking(this)) {
                        sendTradePswReq();
                    } else {
                        AppManager.getAppManager().showShortToast(this, "当前设备网络异常，请检查网络连接后再重试！");
                    }
                } else {
                    AppManager.getAppManager().showShortToast(this, "请输入6位数字交易密码");
                }
            } else {
                AppManager.getAppManager().showShortToast(this, "请输入密码");
            }
        }
    }

    /**
     * 匹配手机号码
     *
     * @param number
     * @return
     */
    private static boolean isMobile(String number) {
        //第一位为1，第二位为3到9中的一个，后面是9位0～9的数字。
        String num = "[1][3-9]\\d{9}";
        // Null or empty input returns false before any matching. matches() requires the whole
        // string to fit, so the number must be exactly 11 digits, starting with 1 and then a digit
        // from 3 to 9. A number starting 12, or one with only 10 digits, fails.
        if (TextUtils.isEmpty(number)) {
            return false;
        } else {
            //matches()方法用来检测字符串是否与某一正则相匹配。注意，是整个字符串与正则，而不是字符串中部分与正则。
            return number.matches(num);
        }

    }

    /**
     * @param str
     * @return 是否为6-16位字母加数字的组合
     */
    private boolean checkPsw(String str) {
        // The lookahead rejects strings made only of letters or only of digits, then 6 to 16
        // letters or digits must fill the rest. "abc123" passes. "abcdef" and "123456" fail the
        // lookahead, "ab12" fails on length, and "abc12!" fails on the symbol.
        String regex = "^(?!([a-zA-Z]+|\\d+)$)[a-zA-Z\\d]{6,16}$";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(str);
        return m.matches();
    }

    /**
     * 禁止EditText输入空格特殊字符
     *
     * @param editText
     * @param flag     1.手机号码长度限制   2.注册密码长度限制 3.验证码长度限制
     */
    private static void setEditTextInhibitInputSpeChat(EditText editText, final int flag) {
        // Runs on every edit. Returning "" drops the inserted text and returning null keeps it
        // unchanged. For a deletion the source is empty, so returning "" still lets the deletion
        // happen.
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String speChat = "[`~!@#$%^&*()+=|\\\\\\-\\_\\s*{}':;'\",\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？\\ud83c\\udc00-\\ud83c\\udfff]|[\\ud83d\\udc00-\\ud83d\\udfff]|[\\u2600-\\u27ff]|[\\u4e00-\\u9fa5]+";
                Pattern pattern = Pattern.compile(speChat);
                Matcher matcher = pattern.matcher(source.toString());
                // dend is the end of the replaced range in the current text. Typing at the end of
                // an 11-character phone number gives dend 11, which is more than 10, so the input
                // is refused. By the same rule flag 2 stops at 16 characters and flag 3 at 6.
                if (flag == 1) {
                    if (dend > 10) return "";
                } else if (flag == 2) {
                    if (dend > 15) return "";
                } else if (flag == 3) {
                    if (dend > 5) return "";
                }
                // find() refuses the whole insertion if any part of it matches the
                // blocked-character pattern. A paste with a single blocked character is therefore
                // dropped entirely.
                return matcher.find() ? "" : null;

            }

        };

        // setFilters replaces every filter the field had before, including any length limit set in
        // the layout.
        editText.setFilters(new InputFilter[]{filter});

    }

    /**
     * 限制注册和编辑登录密码输入15在此之内
     *
     * @param editText
     */
    private void setEditTextRegisterInputSpeChat(EditText editText, final String type) {
        // Uses a shorter blocked-character pattern than setEditTextInhibitInputSpeChat. A
        // character accepted here can still fail checkPsw on submit.
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String speChat = "[~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？\\ud83c\\udc00-\\ud83c\\udfff]|[\\ud83d\\udc00-\\ud83d\\udfff]|[\\u2600-\\u27ff]|[\\u4e00-\\u9fa5]+";
                Pattern pattern = Pattern.compile(speChat);
                Matcher matcher = pattern.matcher(source.toString());
                // Type "1" refuses input once dend exceeds 5, which allows 6 characters. Any other
                // type allows 16. This class only passes "0".
                if (type.equals("1")) {
                    if (dend > 5) return "";
                } else {
                    if (dend > 15) return "";
                }
                return matcher.find() ? "" : null;

            }

        };

        editText.setFilters(new InputFilter[]{filter});

    }

    /**
     * Shared by all seven requests and keyed by the what code given to NoHttpUtil.add.
     */
    private OnResponseListener<JSONObject> onResponseListener = new OnResponseListener<JSONObject>() {
        @Override
        public void onStart(int what) {
            // Codes 0 to 3 show the loading dialog. Codes 4 to 6 make the send button unclickable
            // and show a processing label, so no second SMS request can start while one is
            // pending.
            switch (what) {
                case 0:
                    loadingDialog.show();
                    break;
                case 1:
                    loadingDialog.show();
                    break;
                case 2:
                    loadingDialog.show();
                    break;
                case 3:
                    loadingDialog.show();
                    break;
                case 4:
                    ll_SendVerify.setClickable(false);
                    tv_PasswordCodeSend.setText("处理中...");
                    break;
                case 5:
                    ll_SendVerify.setClickable(false);
                    tv_PasswordCodeSend.setText("处理中...");
                    break;
                case 6:
                    ll_SendVerify.setClickable(false);
                    tv_PasswordCodeSend.setText("处理中...");
                    break;
            }
        }

        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            // For the SMS codes 4 to 6, a non-200 status restores the send button and its label.
            // For codes 0 to 3, a non-200 status shows nothing, and onFinish still dismisses the
            // dialog.
            if (response.responseCode() != 200 && what >= 4) {
                ll_SendVerify.setClickable(true);
                tv_PasswordCodeSend.setText("发送验证码");
            }
            // In every case, result "1" means success, "-4" hands off to
            // SingleLoginUtil.checkSingleLogin, and any other result shows the server's msg field.
            if (response.responseCode() == 200) {
                switch (what) {
                    case 0:
                        JSONObject jsonObject0 = response.get();
                        AppLog.i("tag", "交易密码设置：" + jsonObject0.toString());
                        if (jsonObject0.optString("result").equals("1")) {
                            AppManager.getAppManager().showLongToast(PasswordEditActivity.this, "设置成功");
                            finish();
                        } else if (jsonObject0.optString("result").equals("-4")) {
                            SingleLoginUtil.checkSingleLogin(PasswordEditActivity.this);
                        } else {
                            AppManager.getAppManager().showLongToast(PasswordEditActivity.this, jsonObject0.optString("msg"));
                        }
                        break;
                    // A successful reset clears the activity stack before opening LoginActivity,
                    // so no earlier screen stays under it.
                    case 1:
                        JSONObject jsonObject1 = response.get();
                        AppLog.i("tag", "用户找回登录密码" + jsonObject1.toString());
                        if (jsonObject1.optString("result").equals("1")) {
                            AppManager.getAppManager().showLongToast(PasswordEditActivity.this, "修改成功");
                            AppManager.getAppManager().finishAllActivity();
                            startIntent(LoginActivity.class, null, true);
                        } else if (jsonObject1.optString("result").equals("-4")) {
                            SingleLoginUtil.checkSingleLogin(PasswordEditActivity.this);
                        } else {
                            AppManager.getAppManager().showLongToast(PasswordEditActivity.this, jsonObject1.optString("msg"));
                        }
                        break;
                    case 2:
                        JSONObject jsonObject2 = response.get();
                        AppLog.i("tag", "用户修改登录密码" + response.toString());
                        if (jsonObject2.optString("result").equals("1")) {
                            AppManager.getAppManager().showLongToast(PasswordEditActivity.this, "修改成功");
                            AppManager.getAppManager().finishAllActivity();
                            startIntent(LoginActivity.class, null, true);
                        } else if (jsonObject2.optString("result").equals("-4")) {
                            SingleLoginUtil.checkSingleLogin(PasswordEditActivity.this);
                        } else {
                            AppManager.getAppManager().showLongToast(PasswordEditActivity.this, jsonObject2.optString("msg"));
                        }
                        break;
                    case 3:
                        JSONObject jsonObject3 = response.get();
                        AppLog.i("tag", "用户修改交易密码" + jsonObject3.toString());
                        if (jsonObject3.optString("result").equals("1")) {
                            AppManager.getAppManager().showLongToast(PasswordEditActivity.this, "修改成功");
                            finish();
                        } else if (jsonObject3.optString("result").equals("-4")) {
                            SingleLoginUtil.checkSingleLogin(PasswordEditActivity.this);
                        } else {
                            AppManager.getAppManager().showLongToast(PasswordEditActivity.this, jsonObject3.optString("msg"));
                        }
                        break;
                    // Only a successful send starts the countdown. Any other result except "-4"
                    // restores the send button at once.
                    case 4:
                        JSONObject jsonObject4 = response.get();
                        AppLog.i("tag", "找回登录密码发送短信：" + jsonObject4.toString());
                        if (jsonObject4.optString("result").equals("1")) {
                            countDownTimerUtil.start();
                            AppManager.getAppManager().showLongToast(PasswordEditActivity.this, jsonObject4.optString("msg"));
                        } else if (jsonObject4.optString("result").equals("-4")) {
                            SingleLoginUtil.checkSingleLogin(PasswordEditActivity.this);
                        } else {
                            AppManager.getAppManager().showLongToast(PasswordEditActivity.this, jsonObject4.optString("msg"));
                            ll_SendVerify.setClickable(true);
                            tv_PasswordCodeSend.setText("发送验证码");
                        }
                        break;
                    case 5:
                        JSONObject jsonObject5 = response.get();
                        AppLog.i("tag", "修改登录密码发送短信：" + response.toString());
                        if (jsonObject5.optString("result").equals("1")) {
                            countDownTimerUtil.start();
                            AppManager.getAppManager().showLongToast(PasswordEditActivity.this, jsonObject5.optString("msg"));
                        } else if (jsonObject5.optString("result").equals("-4")) {
                            SingleLoginUtil.checkSingleLogin(PasswordEditActivity.this);
                        } else {
                            AppManager.getAppManager().showLongToast(PasswordEditActivity.this, jsonObject5.optString("msg"));
                            ll_SendVerify.setClickable(true);
                            tv_PasswordCodeSend.setText("发送验证码");
                        }
                        break;
                    case 6:
                        JSONObject jsonObject6 = response.get();
                        AppLog.i("tag", "修改交易密码发送短信：" + response.toString());
                        if (jsonObject6.optString("result").equals("1")) {
                            countDownTimerUtil.start();
                            AppManager.getAppManager().showLongToast(PasswordEditActivity.this, jsonObject6.optString("msg"));
                        } else if (jsonObject6.optString("result").equals("-4")) {
                            SingleLoginUtil.checkSingleLogin(PasswordEditActivity.this);
                        } else {
                            AppManager.getAppManager().showLongToast(PasswordEditActivity.this, jsonObject6.optString("msg"));
                            ll_SendVerify.setClickable(true);
                            tv_PasswordCodeSend.setText("发送验证码");
                        }
                        break;
                }
            }
        }

        // Maps NoHttp exception types to string resources for the toast. The checks run in order
        // and the first match wins, and any type not listed gets the generic message.
        @Override
        public void onFailed(int what, Response<JSONObject> response) {
            // 请求失败
            Throwable exception = response.getException(); // 错误异常
            if (exception instanceof NetworkError) {// 网络不好
                AppManager.getAppManager().showLongToast(PasswordEditActivity.this, getResources().getString(R.string.error_please_check_network));
            } else if (exception instanceof TimeoutError) {// 请求超时
                AppManager.getAppManager().showLongToast(PasswordEditActivity.this, getResources().getString(R.string.error_timeout));
            } else if (exception instanceof UnKnownHostError) {// 找不到服务器
                AppManager.getAppManager().showLongToast(PasswordEditActivity.this, getResources().getString(R.string.error_not_found_server));
            } else if (exception instanceof URLError) {// URL是错的
                AppManager.getAppManager().showLongToast(PasswordEditActivity.this, getResources().getString(R.string.error_url_error));
            } else if (exception instanceof NotFoundCacheError) {
                AppManager.getAppManager().showLongToast(PasswordEditActivity.this, getResources().getString(R.string.error_not_found_cache));
            } else {
                AppManager.getAppManager().showLongToast(PasswordEditActivity.this, getResources().getString(R.string.error_unknow));
            }
            // Only the SMS codes restore the send button here. For codes 0 to 3, the dialog is
            // dismissed in onFinish, which NoHttp calls after either onSucceed or onFailed.
            switch (what) {
                case 4:
                    ll_SendVerify.setClickable(true);
                    tv_PasswordCodeSend.setText("发送验证码");
                    break;
                case 5:
                    ll_SendVerify.setClickable(true);
                    tv_PasswordCodeSend.setText("发送验证码");
                    break;
                case 6:
                    ll_SendVerify.setClickable(true);
                    tv_PasswordCodeSend.setText("发送验证码");
                    break;
            }
        }

        @Override
        public void onFinish(int what) {
            // Codes 4 to 6 need no cleanup here, since onSucceed and onFailed already restored or
            // kept the send button.
            switch (what) {
                case 0:
                    loadingDialog.dismiss();
                    break;
                case 1:
                    loadingDialog.dismiss();
                    break;
                case 2:
                    loadingDialog.dismiss();
                    break;
                case 3:
                    loadingDialog.dismiss();
                    break;
            }
        }
    };
    /**
     * When true, the next eye tap shows the password as plain text. It is read and flipped only in
     * onClick.
     */
    private boolean isVisible = true;
}
