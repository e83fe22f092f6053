/*
 * Lets the user enter a new phone number, request an SMS code for it and submit the change.
 * Clicking the code row runs three checks in order and, if all pass, posts the number with what=0.
 * Committing checks that both fields are filled and posts the number and code with what=1. Both
 * requests report to one shared listener, which uses the what value to choose the branch. The
 * listener uses loadingDialog and countDownTimerUtil, which initView creates, so initView must run
 * after injection and before any click.
 */
package com.brirevan.jucaiwallet.activity.business;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.TextUtils;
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
import com.brirevan.jucaiwallet.activity.LoginActivity;
import com.brirevan.jucaiwallet.base.AppLog;
import com.brirevan.jucaiwallet.base.AppManager;
import com.brirevan.jucaiwallet.base.BaseActivity;
import com.brirevan.jucaiwallet.http.NoHttpUtil;
import com.brirevan.jucaiwallet.utils.CountDownTimerUtil;
import com.brirevan.jucaiwallet.utils.SingleLoginUtil;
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

public class BusinessTelChangeActivity extends BaseActivity {

    @InjectView(R.id.ll_back)
    LinearLayout llBack;
    @InjectView(R.id.tv_head_name)
    TextView tvHeadName;
    @InjectView(R.id.et_new_tel)
    EditText etNewTel;
    @InjectView(R.id.et_new_code)
    EditText etNewCode;
    @InjectView(R.id.tv_new_code)
    TextView tvNewCode;
    @InjectView(R.id.ll_new_code)
    LinearLayout llNewCode;
    @InjectView(R.id.rl_commit)
    RelativeLayout rlCommit;
    private LoadingDialog loadingDialog;
    private CountDownTimerUtil countDownTimerUtil;//计时器

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tel_change);
        // Injection has to come before initView, because initView writes to the injected views and
        // they are null until then.
        ButterKnife.inject(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown that holds tvNewCode and llNewCode before the activity is torn
        // down. The null check covers the case where initView never set it.
        if (countDownTimerUtil != null) {
            countDownTimerUtil.cancel();
        }
        super.onDestroy();
    }

    private void initView() {
        tvHeadName.setText("手机号码修改");
        loadingDialog = new LoadingDialog.Builder(this)
                .create();
        // The timer receives 60000 as its total and 1000 as its step, along with the code label
        // and row. It is started only when the send-code response returns result 1.
        countDownTimerUtil = new CountDownTimerUtil(60 * 1000, 1000, tvNewCode, llNewCode);
        // DigitsKeyListener accepts only the characters 0–9. setFilters replaces any earlier
        // filters with a single cap, 6 characters for the code. The phone field gets the same
        // treatment with an 11-character cap, which matches the exact length that isMobile
        // requires.
        etNewCode.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        etNewCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});            // 设置输入长度
        etNewTel.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        etNewTel.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
    }

    /**
     * 验证码发送
     */
    private void sendSMS(String phone) {
        NoHttpUtil noHttpUtil = NoHttpUtil.getInstance();
        Request<JSONObject> jsonObjectRequest = NoHttp.createJsonObjectRequest("https://wallet.example/weixin/m/common/getPhoneSms.php", RequestMethod.POST);
        jsonObjectRequest.add("phone", phone);
        jsonObjectRequest.add("appToken", sharePreferenceUtil.getToken());
        // what=0 sends the response to the send-code branch of the shared onResponseListener.
        noHttpUtil.add(0, jsonObjectRequest, onResponseListener);
    }

    /**
     * @param phone   手机号码
     * @param smsCode 验证码
     */
    private void request(String phone, String smsCode) {
        NoHttpUtil noHttpUtil = NoHttpUtil.getInstance();
        Request<JSONObject> jsonObjectRequest = NoHttp.createJsonObjectRequest("https://wallet.example/weixin/m/common/updphone.php", RequestMethod.POST);
        jsonObjectRequest.add("phone", phone);
        jsonObjectRequest.add("validCode", smsCode);
        jsonObjectRequest.add("appToken", sharePreferenceUtil.getToken());
        // what=1 sends the response to the change-number branch of the same listener.
        noHttpUtil.add(1, jsonObjectRequest, onResponseListener);

    }

    /**
     * One listener serves both requests, and the what value passed to noHttpUtil.add picks the
     * branch.
     */
    private OnResponseListener<JSONObject> onResponseListener = new OnResponseListener<JSONObject>() {
        @Override
        public void onStart(int what) {
            // The dialog is shown only while isCurrent is true, but onFinish dismisses it without
            // that check.
            if (isCurrent)
                loadingDialog.show();
        }

        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            // A response with any other status shows no message. Only onFinish runs and closes the
            // dialog.
            if (response.responseCode() == 200) {
                switch (what) {
                    case 0://发送验证码接口
                        JSONObject object = response.get();
                        AppLog.i("tag", "修改手机号码发送验证码：" + object.toString());
                        // optString gives an empty string when the key is missing, so a reply
                        // without result falls through to the failure branch.
                        if (object.optString("result").equals("1")) {//成功
                            // The countdown starts only after the server accepts the send, so a
                            // rejected send leaves the row usable.
                            countDownTimerUtil.start();
                            AppManager.getAppManager().showLongToast(BusinessTelChangeActivity.this, "发送成功");

                        } else if (object.optString("result").equals("-4")) {//已经被挤下
                            SingleLoginUtil.checkSingleLogin(BusinessTelChangeActivity.this);
                        } else {//失败
                            AppManager.getAppManager().showLongToast(BusinessTelChangeActivity.this, object.optString("msg"));
                            // Makes the row clickable again and restores its label so the user can
                            // ask for a new code.
                            llNewCode.setClickable(true);
                            tvNewCode.setText("发送验证码");
                        }
                        break;
                    case 1:
                        JSONObject jsonObject = response.get();
                        AppLog.i("tag", "修改手机号码：" + jsonObject.toString());
                        if (jsonObject.optString("result").equals("1")) {//成功
                            // The number currently in the field becomes the stored login name,
                            // which the same-number check in onViewClicked compares against on
                            // later visits.
                            sharePreferenceUtil.setLoginName(etNewTel.getText().toString());
                            AppManager.getAppManager().showLongToast(BusinessTelChangeActivity.this, "修改成功");
                            startIntent(LoginActivity.class, null, true);
                            // After opening LoginActivity, this closes the activities that
                            // AppManager tracks.
                            AppManager.getAppManager().finishAllActivity();
                        } else if (jsonObject.optString("result").equals("-4")) {//已经被挤下
                            SingleLoginUtil.checkSingleLogin(BusinessTelChangeActivity.this);
                        } else {//失败
                            AppManager.getAppManager().showLongToast(BusinessTelChangeActivity.this, jsonObject.optString("msg"));
                        }
                        break;

                }

            }

        }

        @Override
        public void onFailed(int what, Response<JSONObject> response) {
            // The first matching instanceof test picks the string resource. Any other exception
            // type gets error_unknow.
            Throwable exception = response.getException();
            if (exception instanceof NetworkError) {// 网络不好
                AppManager.getAppManager().showLongToast(BusinessTelChangeActivity.this, getResources().getString(R.string.error_please_check_network));
            } else if (exception instanceof TimeoutError) {// 请求超时
                AppManager.getAppManager().showLongToast(BusinessTelChangeActivity.this, getResources().getString(R.string.error_timeout));
            } else if (exception instanceof UnKnownHostError) {// 找不到服务器
                AppManager.getAppManager().showLongToast(BusinessTelChangeActivity.this, getResources().getString(R.string.error_not_found_server));
            } else if (exception instanceof URLError) {// URL是错的
                AppManager.getAppManager().showLongToast(BusinessTelChangeActivity.this, getResources().getString(R.string.error_url_error));

            } else if (exception instanceof NotFoundCacheError) {
                // 这个异常只会在仅仅查找缓存时没有找到缓存时返回
                AppManager.getAppManager().showLongToast(BusinessTelChangeActivity.this, getResources().getString(R.string.error_not_found_cache));

            } else {
                AppManager.getAppManager().showLongToast(BusinessTelChangeActivity.this, getResources().getString(R.string.error_unknow));

            }
        }

        @Override
        public void onFinish(int what) {
            // Runs after both success and failure, so the dialog closes either way.
            loadingDialog.dismiss();
        }
    };


    /**
     * One handler serves all three views and branches on the view id.
     */
    @OnClick({R.id.ll_back, R.id.rl_commit, R.id.ll_new_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.rl_commit:
                if (check()) {
                    // check only confirms that both fields are non-empty. Neither the number
                    // pattern nor the code length is tested before submitting.
                    request(etNewTel.getText().toString(), etNewCode.getText().toString());
                }
                break;
            case R.id.ll_new_code:
                // The checks run in order: same as the stored login name, then empty, then
                // pattern. For example, typing the stored number 13912345678 shows the same-number
                // toast and sends nothing, even though it would pass isMobile.
                if (etNewTel.getText().toString().equals(sharePreferenceUtil.getLoginName())) {
                    AppManager.getAppManager().showShortToast(BusinessTelChangeActivity.this, "新手机号码不能与原手机号相同");
                } else if (etNewTel.getText().toString().length() == 0) {
                    AppManager.getAppManager().showShortToast(BusinessTelChangeActivity.this, "请输入新手机号码");
                } else if (isMobile(etNewTel.getText().toString())) {
                    sendSMS(etNewTel.getText().toString());
                } else {
                    AppManager.getAppManager().showShortToast(BusinessTelChangeActivity.this, "手机号码格式非法");
                }
                break;
        }
    }

    /**
     * 验证手机号
     */
    private boolean isMobile(String tel) {
        // matches() must cover the whole string, so exactly 11 digits are needed. 13912345678
        // passes, 12912345678 fails on its second digit, and 139123456789 fails on its length.
        String num = "[1][3-9]\\d{9}";//"[1]"代表第1位为数字1，"[3-9]"代表第二位可以为3到9中的一个，"\\d{9}"代表后面是可以是0～9的数字，有9位。
        // An empty or null string returns false before the regex runs.
        if (TextUtils.isEmpty(tel)) return false;
        else return tel.matches(num);
    }

    /**
     * Returns false at the first empty field, after showing a toast that names that field.
     */
    private boolean check() {
        if (etNewTel.getText().toString().length() == 0) {
            AppManager.getAppManager().showShortToast(BusinessTelChangeActivity.this, "请输入新手机号码");
            return false;
        } else if (etNewCode.getText().toString().length() == 0) {
            AppManager.getAppManager().showShortToast(BusinessTelChangeActivity.this, "请输入验证码");
            return false;
        }
        return true;
    }


}
