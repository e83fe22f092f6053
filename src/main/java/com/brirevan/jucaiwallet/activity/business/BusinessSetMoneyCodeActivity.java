/*
 * Shows a payment code for an amount and pay type passed in the launching intent, fetches it from
 * the server and refreshes it when it expires. onCreate inflates the layout and binds the views.
 * initView then registers a receiver that closes the screen, sets the header and store name, and
 * calls codeRequest when money is present. On a success result, codeRequest draws the returned url
 * as a code image, shows or hides the exchange-scanner entry and, when validity is positive,
 * starts a one-second Timer whose MyTimeTask calls codeRequest again. The scanner entry asks for
 * camera permission and, once granted, opens the scanner with the same money. onDestroy recycles
 * the bitmap, stops the timer and unregisters the receiver.
 */
package com.brirevan.jucaiwallet.activity.business;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.brirevan.jucaiwallet.R;
import com.brirevan.jucaiwallet.base.AppLog;
import com.brirevan.jucaiwallet.base.AppManager;
import com.brirevan.jucaiwallet.base.BaseActivity;
import com.brirevan.jucaiwallet.base.Constants;
import com.brirevan.jucaiwallet.http.NoHttpUtil;
import com.brirevan.jucaiwallet.utils.EncodeAsBitmap;
import com.brirevan.jucaiwallet.utils.MoneyFormatUtil;
import com.brirevan.jucaiwallet.utils.NumberUtil;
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

import java.util.Timer;
import java.util.TimerTask;

import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import org.json.JSONObject;

public class BusinessSetMoneyCodeActivity extends BaseActivity {
    @InjectView(R.id.ll_back)
    LinearLayout ll_Back;
    @InjectView(R.id.tv_head_name)
    TextView tv_HeadName;
    @InjectView(R.id.tv_business_name)
    TextView tv_BusinessName;
    @InjectView(R.id.iv_gather_super_code)
    ImageView iv_GatherSuperCode;
    @InjectView(R.id.tv_business_money)
    TextView tv_BusinessMoney;
    @InjectView(R.id.ll_right)
    LinearLayout ll_Right;
    @InjectView(R.id.ll_exchange_scanner)
    LinearLayout ll_ExchangeScanner;
    private LoadingDialog loadingDialog;
    /**
     * Holds the current code image so onDestroy can recycle it.
     */
    private Bitmap bitmap;
    /**
     * A new Timer is created on each successful fetch with positive validity; it is cancelled on
     * expiry, on error results, on failures and in onDestroy.
     */
    private Timer timer;
    private String money, payType;
    /**
     * Validity from the last successful response, counted in timer runs spaced one second apart,
     * so 60 means a refresh after 60 seconds.
     */
    private long validate;
    /**
     * Counts MyTimeTask runs across every timer started here.
     */
    private int ticks = 0;
    /**
     * Closes this screen when the action is broadcast; it is registered in initView and
     * unregistered in onDestroy, so those two calls must stay paired.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.gtl.scaner")) {
                finish();
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_setmoney);
        // Injection must follow setContentView so the ids resolve, and it must come before
        // initView, which writes to the bound views.
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {

        //注册监听商户扫描支付成功页返回所有activity
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.gtl.scaner");
        registerReceiver(mReceiver, intentFilter);

        loadingDialog = new LoadingDialog.Builder(this).create();
        money = getIntent().getStringExtra("money");
        payType = getIntent().getStringExtra("payType");
        // Picks the header label from the pay type code; any code not listed here falls through to
        // the default label.
        switch (payType) {
            case "wkzf":
                tv_HeadName.setText("无卡收款");
                break;
            case "weixin":
                tv_HeadName.setText("微信收款");
                break;
            case "alipay":
                tv_HeadName.setText("支付宝收款");
                break;
            case "qq":
                tv_HeadName.setText("QQ收款");
                break;
            case "jd":
                tv_HeadName.setText("京东收款");
                break;
            default:
                tv_HeadName.setText("商户收款");
        }
        // For user type 3 the name is left unset here and filled from store_name in the fetch
        // response instead.
        if (!sharePreferenceUtil.getUserType().equals("3")) {
            tv_BusinessName.setText(Constants.BUSINESS_NAME);
        }
        if (money != null) {
            // The display uses the amount parsed as a double, with 0.00 if it can't be parsed,
            // while the request sends the raw string; without money no code is requested.
            tv_BusinessMoney.setText(MoneyFormatUtil.money2Format(NumberUtil.convertTodouble(money, 0.00)));
            codeRequest(money, payType);
        }
    }

    /**
     * 这个方法是请求二维码
     *
     * @param money
     * @param payType
     */
    private void codeRequest(final String money, String payType) {

        NoHttpUtil noHttpUtil = NoHttpUtil.getInstance();
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.wallet.example/weixin/pay/NewpayApp.php", RequestMethod.POST);
        // The request carries the stored token, the pay type and the amount string exactly as
        // given.
        request.add("appToken", sharePreferenceUtil.getToken());
        request.add("payType", payType);
        request.add("amount", money);
        noHttpUtil.add(0, request, new OnResponseListener() {
            @Override
            public void onStart(int what) {
                if (isCurrent) {
                    loadingDialog.show();
                }
            }

            @Override
            public void onSucceed(int what, Response response) {
                // Only HTTP 200 is handled; any other code leaves the image and the timer as they
                // are, though onFinish still dismisses the dialog.
                if (response.responseCode() == 200) {
                    JSONObject jsonObject = (JSONObject) response.get();
                    AppLog.i("tag", "二维码支付" + jsonObject.toString());
                    // The result field selects the branch: 1 shows the code, -4 hands over to the
                    // single-login check, and any other value shows the server's msg along with
                    // the failure image.
                    if ("1".equals(jsonObject.optString("result"))) {
                        JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                        String url = jsonObject1.optString("url");
                        //二维码有效时间
                        validate = jsonObject1.optLong("validity");
                        if (sharePreferenceUtil.getUserType().equals("3")) {
                            tv_BusinessName.setText(jsonObject1.optString("store_name"));
                        }
                        // sweep decides whether the exchange-scanner entry is offered for this
                        // code.
                        boolean falg = jsonObject1.optBoolean("sweep");
                        if (falg) {
                            ll_ExchangeScanner.setVisibility(View.VISIBLE);
                        } else {
                            ll_ExchangeScanner.setVisibility(View.GONE);
                        }
                        // An empty url or the literal text null counts as no code, so the failure
                        // image is shown instead of encoding it.
                        if (url != null && url.length() > 0 && !"null".equals(url)) {
                            bitmap = EncodeAsBitmap.encodeBitmap(url);
                            iv_GatherSuperCode.setImageBitmap(bitmap);
                        } else {
                            AppManager.getAppManager().showLongToast(BusinessSetMoneyCodeActivity.this, "收款码获取失败");
                            iv_GatherSuperCode.setImageResource(R.mipmap.fail_code);
                        }
                        // Requiring a positive value keeps MyTimeTask from taking ticks modulo
                        // zero, which would throw ArithmeticException. isDestroyed stops a late
                        // response from starting a timer after onDestroy. Delay 0 makes the first
                        // run immediate.
                        if (validate > 0 && !isDestroyed()) {
                            timer = new Timer();
                            timer.schedule(new MyTimeTask(), 0, 1000);
                        }
                    } else if ("-4".equals(jsonObject.optString("result"))) {

                        SingleLoginUtil.checkSingleLogin(BusinessSetMoneyCodeActivity.this);
                        // Cancelling ends the refresh cycle, so the code is not fetched again
                        // after this result.
                        if (timer != null) {
                            timer.cancel();
                        }
                    } else {
                        AppManager.getAppManager().showLongToast(BusinessSetMoneyCodeActivity.this, jsonObject.optString("msg"));
                        iv_GatherSuperCode.setImageResource(R.mipmap.fail_code);
                        if (timer != null) {
                            timer.cancel();
                        }
                    }
                }
            }

            @Override
            public void onFailed(int what, Response response) {
                // Only the listed error types get a toast; any other exception still gets the
                // failure image and stops the timer.
                Throwable e = response.getException();
                if (e instanceof NetworkError) {// 网络不好
                    AppManager.getAppManager().showLongToast(BusinessSetMoneyCodeActivity.this, getResources().getString(R.string.error_please_check_network));
                } else if (e instanceof TimeoutError) {// 请求超时
                    AppManager.getAppManager().showLongToast(BusinessSetMoneyCodeActivity.this, getResources().getString(R.string.error_timeout));
                } else if (e instanceof UnKnownHostError) {// 找不到服务器
                    AppManager.getAppManager().showLongToast(BusinessSetMoneyCodeActivity.this, getResources().getString(R.string.error_not_found_server));
                } else if (e instanceof URLError) {// URL是错的
                    AppManager.getAppManager().showLongToast(BusinessSetMoneyCodeActivity.this, getResources().getString(R.string.error_url_error));
                } else if (e instanceof NotFoundCacheError) {// 没有缓存
                    AppManager.getAppManager().showLongToast(BusinessSetMoneyCodeActivity.this, getResources().getString(R.string.error_not_found_cache));
                }
                iv_GatherSuperCode.setImageResource(R.mipmap.fail_code);
                if (timer != null) {
                    timer.cancel();
                }
            }

            @Override
            public void onFinish(int what) {
                if (isCurrent) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * The three ids match the listeners installed by the view injector, which forward each click
     * here.
     */
    @OnClick({R.id.ll_back, R.id.ll_right, R.id.ll_exchange_scanner})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_right:
                startIntent(CodeAskActivity.class, null, false);
                break;
            case R.id.ll_exchange_scanner:
                // Request code 300 must match the PermissionSuccess annotation on open and the
                // check in onRequestPermissionsResult.
                PermissionGen.needPermission(BusinessSetMoneyCodeActivity.this, 300, new String[]{Manifest.permission.CAMERA});
                break;
        }

    }

    /**
     * Runs once camera permission is granted and hands the same money string to the scanner
     * screen.
     */
    @PermissionSuccess(requestCode = 300)
    private void open() {
        Bundle bundle = new Bundle();
        bundle.putString("money", money);
        startIntent(BusinessScannerActivity.class, bundle, false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 300 is forwarded, letting PermissionGen call open when the camera permission
        // is granted.
        if (requestCode == 300) {
            PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The last code image's pixels are released, and the timer is cancelled so no refresh runs
        // against a finished screen.
        if (null != bitmap) {
            bitmap.recycle();
        }
        if (timer != null) {
            timer.cancel();
        }
        unregisterReceiver(mReceiver);
    }

    // 二维码到期后重新请求
    private class MyTimeTask extends TimerTask {

        /**
         * Runs on the Timer's own thread once a second, so codeRequest is started from that
         * thread.
         */
        @Override
        public void run() {
            // ticks is never reset, so a refresh fires when the running count is a multiple of
            // validate. With validate 60 that is at ticks 60, 120, 180 and so on, one refresh
            // every 60 seconds while the validity stays the same.
            ticks++;
            if (ticks % validate == 0) {
                // The old timer is cancelled before fetching again; a success with positive
                // validity starts a fresh one, while the ticks count carries over.
                timer.cancel();
                codeRequest(money, payType);
            }
        }
    }
}
