/*
 * Shows a merchant's earn-together statistics. onCreate loads the layout, injects the views, then
 * initView underlines the rules link and sends a POST request for the totals. When the response's
 * result is "1", the callback fills three text views from its data object. On "-4" it hands off to
 * the single-login check, and on a failed request it maps the exception type to a toast message. A
 * single onClick handler serves the back, statistics, rules and share controls, choosing the
 * action by view id.
 */
package com.brirevan.jucaiwallet.activity.business;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.brirevan.jucaiwallet.R;
import com.brirevan.jucaiwallet.activity.EarningsCountActivity;
import com.brirevan.jucaiwallet.base.AppLog;
import com.brirevan.jucaiwallet.base.AppManager;
import com.brirevan.jucaiwallet.base.BaseActivity;
import com.brirevan.jucaiwallet.http.NoHttpUtil;
import com.brirevan.jucaiwallet.utils.SingleLoginUtil;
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
 * 一起赚（商家页面）
 */
public class BusinessTogetherEarnActivity extends BaseActivity {

    @InjectView(R.id.ll_back)
    LinearLayout ll_Back;
    @InjectView(R.id.ll_right)
    LinearLayout ll_Right;
    @InjectView(R.id.tv_earing_trade)
    TextView tv_EaringTrade;
    @InjectView(R.id.tv_earing_count)
    TextView tv_EaringCount;
    @InjectView(R.id.tv_earing_money)
    TextView tv_EaringMoney;
    @InjectView(R.id.tv_earing_ruler)
    TextView tv_EaringRuler;
    @InjectView(R.id.iv_earning_share)
    ImageView iv_EarningShare;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_together_earn);
        // Must come after setContentView, because injection looks the views up in the loaded
        // layout. initView, which runs next, uses the injected fields.
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        // Underlines the rules text so it reads as a link. The statistics request is then sent
        // once for each creation of the activity.
        tv_EaringRuler.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        request();
    }

    @OnClick({R.id.ll_back, R.id.ll_right, R.id.tv_earing_ruler, R.id.iv_earning_share})
    public void onClick(View view) {
        // Only the four ids listed in @OnClick reach this method. Any other id matches no case and
        // does nothing.
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_right:
                startIntent(EarningsCountActivity.class, null, false);
                break;
            case R.id.tv_earing_ruler:
                startIntent(BusinessEarnRluerActivty.class, null, false);
                break;
            case R.id.iv_earning_share:
                startIntent(BusinessShareActivity.class, null, false);
                break;
        }
    }

    /**
     * 一起赚统计
     */
    private void request() {
        final NoHttpUtil noHttpUtil = NoHttpUtil.getInstance();
        // The token from shared preferences is the only parameter, so the server identifies the
        // user by it.
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.example/weixin/ComMethod/getydzTradeCount.php", RequestMethod.POST);
        request.add("appToken", sharePreferenceUtil.getToken());
        // 0 is the request's what tag, which NoHttp passes back to every callback. Only one
        // request is sent here, so the callbacks never check it.
        noHttpUtil.add(0, request, new OnResponseListener() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(int what, Response response) {
                // Only HTTP 200 is handled. Any other code leaves the three totals unchanged and
                // shows no message.
                if (response.responseCode() == 200) {
                    JSONObject jsonObject = (JSONObject) response.get();
                    AppLog.i("tag", "一起赚统计：" + jsonObject.toString());
                    // optString returns an empty string for a missing key. So a body without
                    // "result" matches neither branch, and data fields that are missing show as
                    // empty text. For example, {"result":"1","data":{"amounts":"12"}} shows 12 and
                    // leaves the count and income blank.
                    if (jsonObject.optString("result").equals("1")) {
                        JSONObject data = jsonObject.optJSONObject("data");
                        tv_EaringTrade.setText(data.optString("amounts"));
                        tv_EaringCount.setText(data.optString("summerchant"));
                        tv_EaringMoney.setText(data.optString("promotion_trade_incomes"));
                    } else if (jsonObject.optString("result").equals("-4")) {
                        // A result of "-4" goes to SingleLoginUtil.checkSingleLogin with this
                        // activity as the context instead of updating the screen.
                        SingleLoginUtil.checkSingleLogin(BusinessTogetherEarnActivity.this);
                    }
                }
            }

            @Override
            public void onFailed(int what, Response response) {
                // The exception types are tested in order, and the first match picks the toast.
                // Any type not listed gets the generic unknown-error message.
                Throwable throwable = response.getException();
                if (throwable instanceof NetworkError) {//异常
                    AppManager.getAppManager().showLongToast(BusinessTogetherEarnActivity.this, getResources().getString(R.string.error_please_check_network));
                } else if (throwable instanceof TimeoutError) {//超时
                    AppManager.getAppManager().showLongToast(BusinessTogetherEarnActivity.this, getResources().getString(R.string.error_timeout));
                } else if (throwable instanceof UnKnownHostError) {//异常
                    AppManager.getAppManager().showLongToast(BusinessTogetherEarnActivity.this, getResources().getString(R.string.error_not_found_server));
                } else if (throwable instanceof URLError) {//URL异常
                    AppManager.getAppManager().showLongToast(BusinessTogetherEarnActivity.this, getResources().getString(R.string.error_url_error));
                } else if (throwable instanceof NotFoundCacheError) {//没有缓存
                    AppManager.getAppManager().showLongToast(BusinessTogetherEarnActivity.this, getResources().getString(R.string.error_not_found_cache));
                } else {//其他异常
                    AppManager.getAppManager().showLongToast(BusinessTogetherEarnActivity.this, getResources().getString(R.string.error_unknow));
                }
            }

            // onStart and onFinish are left empty, so no loading indicator is shown or hidden
            // around the request.
            @Override
            public void onFinish(int what) {
            }
        });
    }
}
