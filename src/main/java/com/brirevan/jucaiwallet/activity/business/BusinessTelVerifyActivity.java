/*
 * Asks for an ID card number and a bank card number before the user may change the phone number.
 * initView picks the endpoint path from the stored user type and attaches a format check that runs
 * when the card field loses focus. Submit checks that both fields are non-empty, then posts both
 * values with the token. Result 1 opens BusinessTelChangeActivity, -4 goes to SingleLoginUtil, and
 * any other result shows the server's msg. Each request creates its own listener, so no listener
 * state is shared between calls.
 */
package com.brirevan.jucaiwallet.activity.business;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.method.DigitsKeyListener;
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

public class BusinessTelVerifyActivity extends BaseActivity {

    @InjectView(R.id.ll_back)
    LinearLayout llBack;
    @InjectView(R.id.tv_head_name)
    TextView tvHeadName;
    @InjectView(R.id.et_verify_card)
    ClearEditText etVerifyCard;
    @InjectView(R.id.et_verify_bank)
    ClearEditText etVerifyBank;
    @InjectView(R.id.rl_verify_commit)
    RelativeLayout rlVerifyCommit;
    /**
     * Holds the path suffix chosen in initView, which request appends to the base address. It
     * stays null when the user type is neither "1" nor "2".
     */
    private String url;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tel_verify);
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        tvHeadName.setText("手机号码修改");
        // User type "1" selects the /a/ validation path and type "2" selects the /m/ path. The
        // choice is made once, at creation.
        if (sharePreferenceUtil.getUserType().equals("1")) {
            url = "/a/common/validFundPwd.php";
        } else if (sharePreferenceUtil.getUserType().equals("2")) {
            url = "/m/common/validPhone.php";
        }
        loadingDialog = new LoadingDialog.Builder(this)
                .create();
        // Only the bank field is limited to the digits 0–9. The card field stays free because its
        // 18-character form may end in X.
        etVerifyBank.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        etVerifyCard.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // A false b means focus has left the field. The toast is only a warning and does
                // not block submit.
                if (!b) {//失去焦点
                    if (!isDate(etVerifyCard.getText().toString())) {
                        AppManager.getAppManager().showLongToast(BusinessTelVerifyActivity.this, "身份证号码格式错误");
                    }
                }

            }
        });
    }

    /**
     * Checks the whole string against two forms. The 15-character form is a non-zero digit, 7
     * digits, month 01–12, a two-digit day and 3 digits. The 18-character form is a non-zero
     * digit, 5 digits, a year starting 19 or 20, month, day, then 4 digits or 3 digits plus X or
     * x. For example, six digits, 1990, 01, 01, 123X matches.
     */
    private boolean isDate(String strDate) {
        String regex = "^(^[1-9]\\d{7}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}$)|(^[1-9]\\d{5}(19|20)\\d{2}((0[1-9])|(1[0-2]))(([0|1|2]\\d)|3[0-1])((\\d{4})|\\d{3}[Xx])$)$";
        // The pattern is compiled again on every call.
        Pattern pattern = Pattern.compile(regex);
        Matcher m = pattern.matcher(strDate);
        return m.matches();
    }


    @OnClick({R.id.ll_back, R.id.rl_verify_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.rl_verify_commit:
                // check tests only for empty fields, so a card number that failed the focus check
                // can still be submitted.
                if (check()) {
                    request();
                }
                break;
        }
    }

    private void request() {
        NoHttpUtil noHttpUtil = NoHttpUtil.getInstance();
        // The endpoint is the fixed base address plus the path chosen in initView.
        Request<JSONObject> jsonObjectRequest = NoHttp.createJsonObjectRequest("https://wallet.example/weixin" + url, RequestMethod.POST);
        jsonObjectRequest.add("idCard", etVerifyCard.getText().toString());
        jsonObjectRequest.add("bankNo", etVerifyBank.getText().toString());
        jsonObjectRequest.add("appToken", sharePreferenceUtil.getToken());
        // The listener is created for each call. Its what value of 0 is never read inside it.
        noHttpUtil.add(0, jsonObjectRequest, new OnResponseListener<JSONObject>() {
            @Override
            public void onStart(int what) {
                if (isCurrent)
                    loadingDialog.show();
            }

            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                // A response with any other status shows nothing, and only onFinish runs.
                if (response.responseCode() == 200) {
                    JSONObject object = response.get();
                    AppLog.i("tag", "修改手机号码验证：" + response.toString());
                    if (object.optString("result").equals("1")) {//成功
                        AppManager.getAppManager().showShortToast(BusinessTelVerifyActivity.this, "验证成功");
                        // Result 1 opens the change screen, passing null and true to startIntent.
                        startIntent(BusinessTelChangeActivity.class, null, true);
                    } else if (object.optString("result").equals("-4")) {//已经被挤下
                        SingleLoginUtil.checkSingleLogin(BusinessTelVerifyActivity.this);
                    } else {//失败
                        AppManager.getAppManager().showShortToast(BusinessTelVerifyActivity.this, object.optString("msg"));
                    }

                }
            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {
                Throwable exception = response.getException();
                if (exception instanceof NetworkError) {// 网络不好
                    AppManager.getAppManager().showLongToast(BusinessTelVerifyActivity.this, getResources().getString(R.string.error_please_check_network));
                } else if (exception instanceof TimeoutError) {// 请求超时
                    AppManager.getAppManager().showLongToast(BusinessTelVerifyActivity.this, getResources().getString(R.string.error_timeout));
                } else if (exception instanceof UnKnownHostError) {// 找不到服务器
                    AppManager.getAppManager().showLongToast(BusinessTelVerifyActivity.this, getResources().getString(R.string.error_not_found_server));
                } else if (exception instanceof URLError) {// URL是错的
                    AppManager.getAppManager().showLongToast(BusinessTelVerifyActivity.this, getResources().getString(R.string.error_url_error));

                } else if (exception instanceof NotFoundCacheError) {
                    // 这个异常只会在仅仅查找缓存时没有找到缓存时返回
                    AppManager.getAppManager().showLongToast(BusinessTelVerifyActivity.this, getResources().getString(R.string.error_not_found_cache));

                } else {
                    AppManager.getAppManager().showLongToast(BusinessTelVerifyActivity.this, getResources().getString(R.string.error_unknow));

                }
            }

            @Override
            public void onFinish(int what) {
                // Unlike the shared listener in the change screen, dismissal here also waits for
                // isCurrent, mirroring onStart.
                if (isCurrent)
                    loadingDialog.dismiss();
            }
        });
    }

    /**
     * Returns false at the first empty field, with a toast that names it.
     */
    private boolean check() {
        if (etVerifyCard.getText().toString().length() == 0) {
            AppManager.getAppManager().showShortToast(BusinessTelVerifyActivity.this, "请输入身份证号码");
            return false;
        } else if (etVerifyBank.getText().toString().length() == 0) {
            AppManager.getAppManager().showShortToast(BusinessTelVerifyActivity.this, "请输入银行卡号码");
            return false;
        }
        return true;
    }


}
