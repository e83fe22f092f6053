/*
 * Shows transaction analysis for a chosen period: a money bar chart, a count bar chart, and the
 * period's total amount and count. initView builds the loading dialog and sends two POST requests
 * for the current time with type 1: one for the chart series (what 0) and one for the totals (what
 * 1). A single shared listener handles both and branches on the what code. Tapping the right
 * header opens the filter screen for a result; a matching result makes onActivityResult show the
 * chosen date label and repeat both requests with the returned type and time. Only the chart
 * request drives the loading dialog.
 */
package com.brirevan.jucaiwallet.activity.business;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.brirevan.jucaiwallet.R;
import com.brirevan.jucaiwallet.base.AppLog;
import com.brirevan.jucaiwallet.base.AppManager;
import com.brirevan.jucaiwallet.base.BaseActivity;
import com.brirevan.jucaiwallet.bean.AnalyzeDataInfo;
import com.brirevan.jucaiwallet.bean.AnalyzeToatal;
import com.brirevan.jucaiwallet.chart.BarChart;
import com.brirevan.jucaiwallet.chart.BarChart2;
import com.brirevan.jucaiwallet.http.NoHttpUtil;
import com.brirevan.jucaiwallet.utils.MoneyFormatUtil;
import com.brirevan.jucaiwallet.utils.SingleLoginUtil;
import com.brirevan.jucaiwallet.utils.TimeUtil;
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

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BusinessAnalyzeActivity extends BaseActivity {

    @InjectView(R.id.ll_back)
    LinearLayout ll_Back;
    @InjectView(R.id.ll_right)
    LinearLayout ll_Right;
    @InjectView(R.id.tv_trade_date)
    TextView tv_TradeDate;
    @InjectView(R.id.tv_analyze_money)
    TextView tv_AnalyzeMoney;
    @InjectView(R.id.tv_analyze_count)
    TextView tv_AnalyzeCount;
    @InjectView(R.id.ll_trade_header)
    LinearLayout ll_TradeHeader;
    @InjectView(R.id.tv_y_label)
    TextView tv_YLabel;
    @InjectView(R.id.money_analyze)
    BarChart moneyAnalyze;
    @InjectView(R.id.count_analyze)
    BarChart2 countAnalyze;
    @InjectView(R.id.tv_count_y_label)
    TextView tv_CountYLabel;

    /**
     * The request and result codes that onActivityResult checks; a returned result must carry both
     * before a reload happens.
     */
    private static int ANALYZE_REQUEST_CODE = 1;
    private static int ANALYZE_RESULT_CODE = 101;

    /**
     * Created in initView and emptied before each filtered reload in onActivityResult.
     */
    private List<Float> verticalList;
    private List<String> horizontalList;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_analyze);
        ButterKnife.inject(this);
        initView();
    }

    /**
     * Queues the chart-series query under what 0. type and qrytime are sent as given, the same
     * pair that totalRequest receives, so both queries cover one period.
     */
    private void dateRequest(String type, String currentTime) {
        NoHttpUtil noHttpUtil = NoHttpUtil.getInstance();
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://wallet.example/weixin/ComMethod/QryDataAnalysis.php", RequestMethod.POST);
        request.add("appToken", sharePreferenceUtil.getToken());
        request.add("type", type);
        request.add("qrytime", currentTime);
        noHttpUtil.add(0, request, onResponseListener);
    }

    /**
     * Queues the totals query under what 1. onStart and onFinish do not match what 1, so this
     * request never shows or hides the loading dialog.
     */
    private void totalRequest(String type, String currentTime) {
        NoHttpUtil noHttpUtil = NoHttpUtil.getInstance();
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://wallet.example/weixin/ComMethod/QryDataAnalysisInfo.php", RequestMethod.POST);
        request.add("appToken", sharePreferenceUtil.getToken());
        request.add("type", type);
        request.add("qrytime", currentTime);
        noHttpUtil.add(1, request, onResponseListener);
    }

    /**
     * Shared by both requests; every callback switches on what to tell the chart query (0) from
     * the totals query (1).
     */
    private OnResponseListener<JSONObject> onResponseListener = new OnResponseListener<JSONObject>() {
        @Override
        public void onStart(int what) {
            switch (what) {
                case 0:
                    loadingDialog.show();
                    break;
            }
        }

        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            // Statuses other than 200 are ignored for both queries, leaving the screen as it was.
            if (response.responseCode() == 200) {
                JSONObject jsonObject;
                switch (what) {
                    case 0:
                        jsonObject = response.get();
                        AppLog.i("tag","获取分析数据："+jsonObject.toString());
                        // For the chart query only result 1 is acted on; any other result,
                        // including -4, leaves the charts unchanged.
                        if ("1".equals(jsonObject.optString("result"))) {
                            jsonObject = jsonObject.optJSONObject("data");
                            // Parses the data object with fastjson into AnalyzeDataInfo. The same
                            // x-axis labels feed both charts, while amounts go to the money chart
                            // and trade counts go to the count chart.
                            AnalyzeDataInfo analyzeDataInfo = JSON.parseObject(jsonObject.toString(), AnalyzeDataInfo.class);
                            // Each axis caption is a fixed prefix followed by the unit text from
                            // types or ytypes.
                            tv_YLabel.setText("交易额"+analyzeDataInfo.getTypes());
                            tv_CountYLabel.setText("笔数"+analyzeDataInfo.getYtypes());
                            moneyAnalyze.setHorizontalList(analyzeDataInfo.getXaxis());
                            moneyAnalyze.setVerticalList(analyzeDataInfo.getAmounts());
                            countAnalyze.setHorizontalList(analyzeDataInfo.getXaxis());
                            countAnalyze.setVerticalList(analyzeDataInfo.getTradecounts());
                        }
                        break;
                    case 1:
                        jsonObject = response.get();
                        AppLog.i("tag","获取总数据："+jsonObject.toString());
                        if ("1".equals(jsonObject.optString("result"))) {
                            jsonObject = jsonObject.optJSONObject("data");
                            JSONArray jsonArray;
                            List<AnalyzeToatal> list = new ArrayList<AnalyzeToatal>();
                            jsonArray = jsonObject.optJSONArray("tradesum");
                            // A missing or empty tradesum array leaves the totals text unchanged.
                            // Otherwise every element is parsed but only the first is displayed;
                            // with two entries, for example, the second is parsed and then not
                            // used.
                            if (jsonArray != null && jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    AnalyzeToatal analyzeToatal;
                                    analyzeToatal = JSON.parseObject(jsonArray.optJSONObject(i).toString(), AnalyzeToatal.class);
                                    list.add(analyzeToatal);
                                }
                                // The amount goes through MoneyFormatUtil.money2Format, and the
                                // count is shown as its plain decimal string.
                                tv_AnalyzeMoney.setText(MoneyFormatUtil.money2Format(list.get(0).getAmounts()));
                                tv_AnalyzeCount.setText(String.valueOf(list.get(0).getTradecounts()));
                            }
                        }else if (jsonObject.optString("result").equals("-4")){
                            SingleLoginUtil.checkSingleLogin(BusinessAnalyzeActivity.this);
                        }
                        break;
                }
            }
        }

        @Override
        public void onFailed(int what, Response<JSONObject> response) {
            // Maps the NoHttp exception type to a long toast. The checks run in order, and any
            // unlisted type, or a null exception, falls through to the unknown-error message. This
            // callback runs once per failed request, so if both queries fail, two toasts appear.
            Throwable exception = response.getException();
            if (exception instanceof NetworkError) {
                AppManager.getAppManager().showLongToast(BusinessAnalyzeActivity.this, getResources().getString(R.string.error_please_check_network));
            } else if (exception instanceof TimeoutError) {
                AppManager.getAppManager().showLongToast(BusinessAnalyzeActivity.this, getResources().getString(R.string.error_timeout));
            } else if (exception instanceof UnKnownHostError) {
                AppManager.getAppManager().showLongToast(BusinessAnalyzeActivity.this, getResources().getString(R.string.error_not_found_server));
            } else if (exception instanceof URLError) {
                AppManager.getAppManager().showLongToast(BusinessAnalyzeActivity.this, getResources().getString(R.string.error_url_error));
            } else if (exception instanceof NotFoundCacheError) {
                AppManager.getAppManager().showLongToast(BusinessAnalyzeActivity.this, getResources().getString(R.string.error_not_found_cache));
            } else {
                AppManager.getAppManager().showLongToast(BusinessAnalyzeActivity.this, getResources().getString(R.string.error_unknow));
            }
        }

        @Override
        public void onFinish(int what) {
            // Dismisses only for what 0, matching onStart, so the dialog follows the chart query
            // alone.
            switch (what) {
                case 0:
                    loadingDialog.dismiss();
                    break;
            }
        }
    };

    private void initView() {

        // Built before the requests are queued, because the listener's onStart for what 0 shows
        // it.
        loadingDialog = new LoadingDialog.Builder(this).create();

        verticalList = new ArrayList<Float>();
        horizontalList = new ArrayList<String>();
        // Both queries use type 1 and the current time formatted by TimeUtil.getDateTime; the
        // header date is set separately from a new Date.
        dateRequest("1", TimeUtil.getDateTime(System.currentTimeMillis()));
        totalRequest("1", TimeUtil.getDateTime(System.currentTimeMillis()));
        tv_TradeDate.setText(TimeUtil.getDateFormartTime(new Date()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match; any other return, such as closing the filter screen without
        // setting this result, is ignored.
        if (requestCode == ANALYZE_REQUEST_CODE && resultCode == ANALYZE_RESULT_CODE) {
            AppLog.i("tag", "时间分析：" + data.getStringExtra("date_time") + "时间类型：" + data.getStringExtra("date_label"));
            // date_label picks the type sent to both queries. Labels 1, 2 and 3 send that same
            // value as type, with date_time as qrytime and date_fomart shown in the header. Any
            // other label changes nothing.
            switch (data.getStringExtra("date_label")) {
                case "1":
                    tv_TradeDate.setText(data.getStringExtra("date_fomart"));
                    horizontalList.clear();
                    verticalList.clear();
                    dateRequest("1", data.getStringExtra("date_time"));
                    totalRequest("1", data.getStringExtra("date_time"));
                    break;
                case "2":
                    tv_TradeDate.setText(data.getStringExtra("date_fomart"));
                    horizontalList.clear();
                    verticalList.clear();
                    dateRequest("2", data.getStringExtra("date_time"));
                    totalRequest("2", data.getStringExtra("date_time"));
                    break;
                case "3":
                    tv_TradeDate.setText(data.getStringExtra("date_fomart"));
                    horizontalList.clear();
                    verticalList.clear();
                    dateRequest("3", data.getStringExtra("date_time"));
                    totalRequest("3", data.getStringExtra("date_time"));
                    break;
            }
        }
    }

    @OnClick({R.id.ll_back, R.id.ll_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_right:
                Intent intent = new Intent(BusinessAnalyzeActivity.this, BusinessAnalyzeFilterActivity.class);
                // The filter screen is started with BusinessTradeActivity.TRADE_REQUEST_CODE,
                // while onActivityResult reloads only when the returned request code equals
                // ANALYZE_REQUEST_CODE.
                startActivityForResult(intent, BusinessTradeActivity.TRADE_REQUEST_CODE);
                break;
        }
    }
}
