/*
 * Shows the details of one settlement record, whose id arrives as a string extra named id from the
 * list screen. initView reads the id and, when it is present, calls request; the retry button
 * calls request again with the stored id. A successful response fills the name, date range, day
 * count, time and formatted amount. Otherwise the screen switches between the content panel and a
 * network-error panel. A result of -4 goes to SingleLoginUtil, and any other result that is not 1
 * shows the server's msg.
 */
package com.brirevan.jucaiwallet.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.brirevan.jucaiwallet.R;
import com.brirevan.jucaiwallet.base.AppLog;
import com.brirevan.jucaiwallet.base.AppManager;
import com.brirevan.jucaiwallet.base.BaseActivity;
import com.brirevan.jucaiwallet.http.NoHttpUtil;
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

import org.json.JSONObject;

public class CalculateResultActivity extends BaseActivity {

    @InjectView(R.id.ll_back)
    LinearLayout llBack;
    @InjectView(R.id.tv_head_name)
    TextView tvHeadName;
    @InjectView(R.id.tv_calculate_name)
    TextView tv_CalculateName;
    @InjectView(R.id.tv_calculate_interval)
    TextView tv_CalculateInterval;
    @InjectView(R.id.tv_calculate_date)
    TextView tv_CalculateDate;
    @InjectView(R.id.tv_calculate_time)
    TextView tv_CalculateTime;
    @InjectView(R.id.tv_calculate_money)
    TextView tv_CalculateMoney;
    @InjectView(R.id.btn_try)
    Button btnTry;
    @InjectView(R.id.net_error)
    LinearLayout netError;
    @InjectView(R.id.ll_content)
    LinearLayout ll_Content;
    private LoadingDialog loadingDialog;

    /**
     * Record id read from the intent. It is null when the extra is absent, and then no request is
     * made at start.
     */
    private String id;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculate_result);
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        tvHeadName.setText("结算记录详情");
        loadingDialog = new LoadingDialog.Builder(this).create();

        // The list screen stores the id as a string, so getStringExtra reads it back directly.
        id=getIntent().getStringExtra("id");
        if(id!=null) {
            request(id);
        }
    }

    @OnClick({R.id.ll_back, R.id.btn_try})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_try:
                // Retries with the id read in initView.
                request(id);
                break;
        }
    }


    /**
     * 获取结算记录详情
     */
    private void request(String id) {
        // Posts the token and the record id. The callbacks ignore the what code 0.
        NoHttpUtil noHttpUtil = NoHttpUtil.getInstance();
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.example/weixin/a/report/settlementDetail.php", RequestMethod.POST);
        request.add("appToken", sharePreferenceUtil.getToken());
        request.add("id",id);
        noHttpUtil.add(0, request, new OnResponseListener<JSONObject>() {
            @Override
            public void onStart(int what) {
                if (isCurrent)
                    loadingDialog.show();
            }

            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                // Any 200 response shows the content panel before result is checked, so a result
                // other than 1 still leaves the panel visible with its earlier text.
                if (response.responseCode() == 200) {
                    ll_Content.setVisibility(View.VISIBLE);
                    netError.setVisibility(View.GONE);
                    JSONObject jsonObject = response.get();
                    AppLog.i("tag", "结算结果：" + jsonObject.toString());
                    if (jsonObject.optString("result").equals("1")) {
                        JSONObject content = jsonObject.optJSONObject("data");
                        tv_CalculateName.setText(content.optString("agent_name"));
                        // The interval is set only when both times have at least 10 characters,
                        // and their first 10 characters are shown on two lines. For example, a
                        // 19-character timestamp shows only its leading 10. Otherwise the interval
                        // text is left unchanged.
                        if(content.optString("settlement_start_time").length()>=10&&content.optString("settlement_end_time").length()>=10) {
                            String start_time=content.optString("settlement_start_time").substring(0, 10);
                            String end_time=content.optString("settlement_end_time").substring(0,10);
                            tv_CalculateInterval.setText(start_time+ "\n"+end_time);
                        }

                        tv_CalculateDate.setText(content.optString("settlement_day_count")+"天");
                        tv_CalculateTime.setText(content.optString("add_time"));
                        // The amount string is converted with 0.0 as the fallback, so a missing or
                        // unparsable value shows as a formatted zero. It is then formatted by
                        // MoneyFormatUtil and given a unit suffix.
                        tv_CalculateMoney.setText(MoneyFormatUtil.money2Format(NumberUtil.convertTodouble(content.optString("agent_settlement_money"),0.0)) + " 元");


                    } else if (jsonObject.optString("result").equals("-4")) {
                        // Result -4 goes to SingleLoginUtil instead of showing a toast.
                        SingleLoginUtil.checkSingleLogin(CalculateResultActivity.this);
                    } else {
                        AppManager.getAppManager().showLongToast(CalculateResultActivity.this, jsonObject.optString("msg"));
                    }
                } else {
                    // A non-200 code shows the network-error panel and its retry button.
                    ll_Content.setVisibility(View.GONE);
                    netError.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {
                // The toast message is chosen by NoHttp exception type, with a generic message as
                // the fallback.
                Throwable exception = response.getException();
                if (exception instanceof NetworkError) {// 网络不好
                    AppManager.getAppManager().showLongToast(CalculateResultActivity.this, getResources().getString(R.string.error_please_check_network));
                } else if (exception instanceof TimeoutError) {// 请求超时
                    AppManager.getAppManager().showLongToast(CalculateResultActivity.this, getResources().getString(R.string.error_timeout));
                } else if (exception instanceof UnKnownHostError) {// 找不到服务器
                    AppManager.getAppManager().showLongToast(CalculateResultActivity.this, getResources().getString(R.string.error_not_found_server));
                } else if (exception instanceof URLError) {// URL是错的
                    AppManager.getAppManager().showLongToast(CalculateResultActivity.this, getResources().getString(R.string.error_url_error));
                } else if (exception instanceof NotFoundCacheError) {
                    // 这个异常只会在仅仅查找缓存时没有找到缓存时返回
                    AppManager.getAppManager().showLongToast(CalculateResultActivity.this, getResources().getString(R.string.error_not_found_cache));
                } else {
                    AppManager.getAppManager().showLongToast(CalculateResultActivity.this, getResources().getString(R.string.error_unknow));
                }
                // Any failure hides the content and shows the network-error panel, where retry
                // calls request again.
                ll_Content.setVisibility(View.GONE);
                netError.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish(int what) {
                // Dismisses only while isCurrent holds, mirroring the check in onStart.
                if (isCurrent)
                    loadingDialog.dismiss();
            }
        });
    }

}
