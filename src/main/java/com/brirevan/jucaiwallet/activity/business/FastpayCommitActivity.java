/*
 * Final step of a shortcut card payment: the user enters a six-digit transaction password and an
 * SMS code, then submits. Card details, phone, amount and bank id arrive as intent extras and go
 * out with the payment. Getting a code takes two requests: the send-code tap first posts the
 * password for validation (request 1), and only a success reply triggers the SMS request (request
 * 0), whose success starts the resend countdown. Commit posts the payment (request 2). One
 * listener handles all three replies, and a paid reply posts a KeyBordEvent and closes the screen.
 */
package com.brirevan.jucaiwallet.activity.business;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.EditText;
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
import com.brirevan.jucaiwallet.event.KeyBordEvent;
import com.brirevan.jucaiwallet.http.NoHttpUtil;
import com.brirevan.jucaiwallet.utils.Base64;
import com.brirevan.jucaiwallet.utils.CountDownTimerUtil;
import com.brirevan.jucaiwallet.utils.KeyBoardUtil;
import com.brirevan.jucaiwallet.utils.SingleLoginUtil;
import com.brirevan.jucaiwallet.widget.PasswordInputView;
import com.brirevan.jucaiwallet.widget.PayDialog;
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

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Relies on BaseActivity for sharePreferenceUtil, which supplies the appToken on every request,
 * and for the isCurrent flag checked before the dialog is shown.
 */
public class FastpayCommitActivity extends BaseActivity {
    @InjectView(R.id.ll_back)
    LinearLayout llBack;
    @InjectView(R.id.tv_head_name)
    TextView tvHeadName;
    @InjectView(R.id.et_fast_psw)
    PasswordInputView etFastPsw;
    @InjectView(R.id.tv_fast_tel)
    TextView tvFastTel;
    @InjectView(R.id.et_fast_verify_code)
    EditText etFastVerifyCode;
    @InjectView(R.id.tv_fast_code)
    TextView tvFastCode;
    @InjectView(R.id.ll_fast_code)
    LinearLayout llFastCode;
    @InjectView(R.id.rl_commit)
    RelativeLayout rlCommit;
    //上个页面传过来的参数
    private String cvv2;
    /**
     * Together with cvv2, these hold intent extras read once in initView; getStringExtra yields
     * null for any extra the caller omitted, and payRequest sends them unchanged.
     */
    private String date;
    private String tel;
    private String money;
    private String bankId;
    /**
     * Built in initView; shown only for the payment request but dismissed in onFinish after every
     * request.
     */
    private PayDialog loadingDialog;
    /**
     * Created once in initView, started only when the SMS endpoint replies with result 1, and
     * cancelled in onDestroy.
     */
    private CountDownTimerUtil countDownTimerUtil;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fastpay_commit);
        ButterKnife.inject(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps ticks from reaching the views after the activity is gone.
        if (countDownTimerUtil != null) {
            countDownTimerUtil.cancel();
        }
        super.onDestroy();
    }

    /**
     * Must run after ButterKnife.inject, since every statement here uses injected views.
     */
    private void initView() {
        tvHeadName.setText("支付验证");
        cvv2 = getIntent().getStringExtra("cvv2");
        date = getIntent().getStringExtra("date");
        tel = getIntent().getStringExtra("tel");
        money = getIntent().getStringExtra("money");
        bankId = getIntent().getStringExtra("bankId");
        loadingDialog = new PayDialog.Builder(this).create();
        tvFastTel.setText(tel);
        // Both inputs accept only digits and at most six characters, so later length checks always
        // see 0 to 6 digits.
        etFastPsw.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        etFastPsw.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        etFastVerifyCode.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        etFastVerifyCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        countDownTimerUtil = new CountDownTimerUtil(60000, 1000, tvFastCode, llFastCode);
        etFastPsw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Because of the six-character cap, this fires as the sixth digit lands: typing
                // 1,2,3,4,5,6 closes the keyboard on the 6.
                if( s.toString().length() == 6 ){
                    //收起键盘
                    KeyBoardUtil.closeKeyBoard(FastpayCommitActivity.this);
                }
            }
        });

    }

    /**
     * Request 0 asks the server to text a code to the phone from the intent; it is only reached
     * from a successful password check.
     */
    private void sendSMS(){
        NoHttpUtil noHttpUtil = NoHttpUtil.getInstance();
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://wallet.example/weixin/m/pay/getPhoneShortcutSms.php",RequestMethod.POST);
        request.add("phone",tel);
        request.add("appToken", sharePreferenceUtil.getToken());
        noHttpUtil.add(0,request,onResponseListener);
    }

    /**
     * Request 1 sends the password Base64-encoded from the default-charset bytes of the digit
     * string; a result of 1 in the reply chains into sendSMS.
     */
    private void checkPsw(String psw){
        NoHttpUtil noHttpUtil = NoHttpUtil.getInstance();
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://wallet.example/weixin/m/valid/fundPwd.php", RequestMethod.POST);
        request.add("appToken", sharePreferenceUtil.getToken());
        request.add("fundPwd", Base64.encode(psw.getBytes()));
        noHttpUtil.add(1, request, onResponseListener);
    }

    /**
     * Reads the password and code from the inputs at send time, so any edit made after the code
     * was sent is what gets submitted; the password is encoded as in checkPsw.
     */
    private void payRequest(){
        NoHttpUtil noHttpUtil = NoHttpUtil.getInstance();
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://wallet.example/weixin/m/pay/shortcut.php",RequestMethod.POST);
        request.add("cvn2",cvv2);
        request.add("cardTerm",date);
        request.add("bankId",bankId);
        request.add("amount",money);
        request.add("mobile",tel);
        request.add("password", Base64.encode(etFastPsw.getText().toString().getBytes()));
        request.add("validCode",etFastVerifyCode.getText().toString());
        request.add("appToken", sharePreferenceUtil.getToken());
        noHttpUtil.add(2,request,onResponseListener);
    }



    /**
     * The what number passed to NoHttpUtil.add (0 SMS, 1 password check, 2 payment) selects the
     * branch in each callback.
     */
    private OnResponseListener<JSONObject> onResponseListener = new OnResponseListener<JSONObject>() {
        @Override
        public void onStart(int what) {
            switch (what) {
                case 2:
                    // Only the payment shows the loading dialog, and only while the activity is
                    // current.
                    if( isCurrent )
                        loadingDialog.show();
                    break;
            }
        }

        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            // Replies with any other HTTP code are dropped without a toast; onFinish still
            // dismisses the dialog.
            if (response.responseCode() == 200) {
                switch (what) {
                    case 0:
                        JSONObject object = response.get();
                        AppLog.i("tag", "快捷支付发送验证码：" + object.toString());
                        // result is read with optString, so a reply lacking it falls to the last
                        // else; 1 means success and -4 hands off to the single-login check.
                        if (object.optString("result").equals("1")) {
                            countDownTimerUtil.start();
                            AppManager.getAppManager().showLongToast(FastpayCommitActivity.this, "发送成功");
                        } else if (object.optString("result").equals("-4")) {
                            SingleLoginUtil.checkSingleLogin(FastpayCommitActivity.this);
                        } else {
                            AppManager.getAppManager().showLongToast(FastpayCommitActivity.this, object.optString("msg"));
                            // Makes the send-code row clickable again and restores its label so
                            // the user can retry after a refused send.
                            llFastCode.setClickable(true);
                            tvFastCode.setText("发送验证码");
                        }
                        break;
                    case 1:
                        JSONObject object1 = response.get();
                        AppLog.i("tag", "快捷支付密码检测：" + object1.toString());
                        // Success here does not start the countdown; that waits for the SMS reply
                        // in case 0.
                        if (object1.optString("result").equals("1")) {
                            //发送验证码
                            sendSMS();
                        } else if (object1.optString("result").equals("-4")) {
                            SingleLoginUtil.checkSingleLogin(FastpayCommitActivity.this);
                        } else {
                            AppManager.getAppManager().showLongToast(FastpayCommitActivity.this, object1.optString("msg"));
                        }
                        break;
                    case 2:
                        JSONObject object2 = response.get();
                        AppLog.i("tag","快捷支付：" + object2.toString());
                        if( object2.optString("result").equals("1") ){
                            AppManager.getAppManager().showLongToast(FastpayCommitActivity.this,object2.optString("msg"));
                            // Posted on the default EventBus before finish, for subscribers
                            // outside this screen.
                            EventBus.getDefault().post(new KeyBordEvent());
                            finish();
                        }else if( object2.optString("result").equals("-4") ){
                            SingleLoginUtil.checkSingleLogin(FastpayCommitActivity.this);
                        }else{
                            AppManager.getAppManager().showLongToast(FastpayCommitActivity.this,object2.optString("msg"));
                        }
                        break;
                }
            }
        }

        @Override
        public void onFailed(int what, Response<JSONObject> response) {
            // Maps the NoHttp exception type to a string-resource toast; the same messages serve
            // all three requests.
            Throwable exception = response.getException();
            if (exception instanceof NetworkError) {// 网络不好
                AppManager.getAppManager().showLongToast(FastpayCommitActivity.this, getResources().getString(R.string.error_please_check_network));
            } else if (exception instanceof TimeoutError) {// 请求超时
                AppManager.getAppManager().showLongToast(FastpayCommitActivity.this, getResources().getString(R.string.error_timeout));
            } else if (exception instanceof UnKnownHostError) {// 找不到服务器
                AppManager.getAppManager().showLongToast(FastpayCommitActivity.this, getResources().getString(R.string.error_not_found_server));
            } else if (exception instanceof URLError) {// URL是错的
                AppManager.getAppManager().showLongToast(FastpayCommitActivity.this, getResources().getString(R.string.error_url_error));
            } else if (exception instanceof NotFoundCacheError) {
                // 这个异常只会在仅仅查找缓存时没有找到缓存时返回
                AppManager.getAppManager().showLongToast(FastpayCommitActivity.this, getResources().getString(R.string.error_not_found_cache));
            } else {
                AppManager.getAppManager().showLongToast(FastpayCommitActivity.this, getResources().getString(R.string.error_unknow));
            }
        }

        @Override
        public void onFinish(int what) {
            // Runs after success or failure of any request, so for requests 0 and 1 it dismisses a
            // dialog that was never shown.
            loadingDialog.dismiss();

        }
    };

    @OnClick({R.id.ll_back, R.id.rl_commit,R.id.ll_fast_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.rl_commit:
                // Commit checks only that each input is non-empty, so a 3-digit password passes
                // here; the six-digit rule is enforced only on the send-code path.
                if( etFastPsw.getText().toString().length() == 0 ){
                    AppManager.getAppManager().showShortToast(this, "请输入密码");
                    return;
                }
                if( etFastVerifyCode.getText().toString().length() == 0 ){
                    AppManager.getAppManager().showShortToast(FastpayCommitActivity.this,"请输入验证码");
                    return;
                }
                payRequest();
                break;
            case R.id.ll_fast_code:
                //检测交易密码
                if( etFastPsw.getText().toString().length() < 6 ){
                    AppManager.getAppManager().showShortToast(this, "请输入6位交易密码");
                    return;
                }
                // With the six-character cap, passing the length check above means exactly six
                // digits go out for validation.
                checkPsw(etFastPsw.getText().toString());
                break;
        }
    }
}
