/*
 * Asks for an ID card number and a bank card number, posts them to a server endpoint chosen by
 * user type, and on success opens the password edit screen for the withdrawal password. onCreate
 * sets the layout, injects the views, then runs initView, which picks the endpoint, builds the
 * loading dialog and sets up input rules. Pressing submit runs check and then request. The
 * response listener shows or hides the dialog and turns the server's result code into a toast, a
 * screen change or a single-login check.
 */
package com.brirevan.jucaiwallet.activity.business;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.brirevan.jucaiwallet.R;
import com.brirevan.jucaiwallet.activity.PasswordEditActivity;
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

/**
 * 修改提现密码身份认证
 */
public class PasswordVerifyActivity extends BaseActivity {


    /**
     * Filled by the generated injector during ButterKnife.inject, so none of these fields can be
     * used before onCreate has reached that call.
     */
    @InjectView(R.id.ll_back)
    LinearLayout ll_Back;
    @InjectView(R.id.tv_head_name)
    TextView tvHeadName;
    @InjectView(R.id.et_verify_card)
    ClearEditText et_VerifyCard;
    @InjectView(R.id.et_verify_bank)
    ClearEditText et_VerifyBank;
    @InjectView(R.id.rl_verify_commit)
    RelativeLayout rl_VerifyCommit;
    @InjectView(R.id.tl_verify_card)
    TextInputLayout tl_VerifyCard;
    @InjectView(R.id.tl_verify_bank)
    TextInputLayout tl_VerifyBank;
    //加载框
    private LoadingDialog loadingDialog;
    //接口地址
    private String url;


    /**
     * The order matters: the layout must exist before injection, and initView reads the injected
     * fields.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_verify);
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        tvHeadName.setText("身份认证");
        //接口地址
        if (sharePreferenceUtil.getUserType().equals("1")) {
            url = "/a/common/validFundPwd.php";
        } else if (sharePreferenceUtil.getUserType().equals("2")) {
            url = "/m/common/validFundPwd.php";
        }
        loadingDialog = new LoadingDialog.Builder(this).create();
        //银行卡号
        et_VerifyBank.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        //身份证
        et_VerifyCard.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The ID format is checked only when the field loses focus, and a bad format only
                // shows a toast; check() tests emptiness alone, so submission does not wait on
                // this result.
                if (hasFocus == false) {
                    if (!isDate(et_VerifyCard.getText().toString())) {
                        AppManager.getAppManager().showLongToast(PasswordVerifyActivity.this, "身份证号码格式错误");
                    }
                }
            }
        });
    }

    /**
     * 判断是否为身份证号码
     */
    private boolean isDate(String strDate) {
        // Two alternatives must match the whole string. The 15-digit form is a nonzero digit,
        // seven digits, month 00–12, day from the [0|1|2]\d or 30–31 branch, and three digits. The
        // 18-digit form is a nonzero digit, five digits, a year 19xx or 20xx, month 01–12, a day,
        // and then four digits or three digits plus X or x. For example, a value of six digits,
        // then 1990, 01, 15, 123 and X matches the second form, while the same value with month 13
        // does not.
        String regex = "^(^[1-9]\\d{7}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}$)|(^[1-9]\\d{5}(19|20)\\d{2}((0[1-9])|(1[0-2]))(([0|1|2]\\d)|3[0-1])((\\d{4})|\\d{3}[Xx])$)$";
        Pattern pattern = Pattern.compile(regex);
        Matcher m = pattern.matcher(strDate);
        return m.matches();
    }

    @OnClick({R.id.ll_back, R.id.rl_verify_commit})
    public void onClick(View view) {
        // Reached through the listeners set in the generated injector, and also named by the
        // @OnClick annotation.
        switch (view.getId()) {
            case R.id.ll_back://返回
                finish();
                break;
            case R.id.rl_verify_commit://点击提交
                // The request is sent only when both fields are non-empty.
                if (check()) {
                    request();
                }
                break;
        }
    }

    /**
     * 请求(身份验证)
     */
    private void request() {
        // Builds a POST to the fixed base address plus the user-type path, carrying the ID number,
        // the bank number and the saved app token, and queues it with what = 0.
        NoHttpUtil httpUtil = NoHttpUtil.getInstance();
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://jcqb.example/weixin" + url, RequestMethod.POST);
        request.add("idCard", et_VerifyCard.getText().toString());
        request.add("bankNo", et_VerifyBank.getText().toString());
        request.add("appToken", sharePreferenceUtil.getToken());
        httpUtil.add(0, request, new OnResponseListener() {
            @Override
            public void onStart(int what) {
                // The dialog is shown and dismissed only while isCurrent, a flag inherited from
                // BaseActivity, is true.
                if (isCurrent) {
                    loadingDialog.show();
                }
            }

            @Override
            public void onSucceed(int what, Response response) {
                // A response with any code other than 200 produces no message and no navigation
                // here.
                if (response.responseCode() == 200) {
                    JSONObject obj = (JSONObject) response.get();
                    AppLog.i("tag", "提现修改密码身份验证：" + response.toString());
                    // "1" means success, "-4" is handed to SingleLoginUtil, and any other result
                    // shows the server's msg text.
                    if (obj.optString("result").equals("1")) {
                        //成功
                        //在次跳转到设置密码页面
                        AppManager.getAppManager().showShortToast(PasswordVerifyActivity.this, "验证成功");
                        Bundle bundle = new Bundle();
                        // The bundle carries "password" = "withdraw" to PasswordEditActivity.
                        bundle.putString("password", "withdraw");
                        startIntent(PasswordEditActivity.class, bundle, true);
                    } else if (obj.optString("result").equals("-4")) {
                        SingleLoginUtil.checkSingleLogin(PasswordVerifyActivity.this);
                    } else {
                        AppManager.getAppManager().showShortToast(PasswordVerifyActivity.this, obj.optString("msg"));
                    }
                }
            }

            @Override
            public void onFailed(int what, Response response) {
                // The exception type picks the error string, and the first matching instanceof
                // wins. Any other exception, including null, falls through to error_unknow.
                Throwable exception = response.getException();
                if (exception instanceof NetworkError) {
                    AppManager.getAppManager().showLongToast(PasswordVerifyActivity.this, getResources().getString(R.string.error_please_check_network));
                } else if (exception instanceof TimeoutError) {
                    AppManager.getAppManager().showLongToast(PasswordVerifyActivity.this, getResources().getString(R.string.error_timeout));
                } else if (exception instanceof UnKnownHostError) {
                    AppManager.getAppManager().showLongToast(PasswordVerifyActivity.this, getResources().getString(R.string.error_not_found_server));
                } else if (exception instanceof URLError) {
                    AppManager.getAppManager().showLongToast(PasswordVerifyActivity.this, getResources().getString(R.string.error_url_error));
                } else if (exception instanceof NotFoundCacheError) {
                    AppManager.getAppManager().showLongToast(PasswordVerifyActivity.this, getResources().getString(R.string.error_not_found_cache));
                } else {
                    AppManager.getAppManager().showLongToast(PasswordVerifyActivity.this, getResources().getString(R.string.error_unknow));
                }
            }

            @Override
            public void onFinish(int what) {
                // Runs after either success or failure, so the dialog shown in onStart is
                // dismissed on both paths while isCurrent holds.
                if (isCurrent) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * 验证身份信息
     */
    private boolean check() {
        // The ID field is checked first, so when both fields are empty only the ID prompt is
        // shown; the result is true only when both are non-empty.
        boolean check = false;
        if (et_VerifyCard.getText().toString().length() == 0) {
            AppManager.getAppManager().showShortToast(PasswordVerifyActivity.this, "请输入身份证号码");
        } else if (et_VerifyBank.getText().toString().length() == 0) {
            AppManager.getAppManager().showShortToast(PasswordVerifyActivity.this, "请输入银行卡号码");
        } else {
            check = true;
        }
        return check;
    }
}
