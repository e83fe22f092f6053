/*
 * Shows a merchant's transaction records as a paged pull-to-refresh list, under a header with the
 * trade count and total amount for a date window. Two POST requests share one response listener
 * and are told apart by the what code: 0 fetches a page of records and 1 fetches the totals. A
 * successful records reply also sends the totals request. The filter state (start_time, end_time,
 * pay_type, store) starts as today with no pay types or store. The filter screen's result replaces
 * that state and a broadcast resets it, and each restarts at page 1. Empty-content and
 * network-error panels swap visibility with the list.
 */
package com.brirevan.jucaiwallet.activity.business;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brirevan.jucaiwallet.R;
import com.brirevan.jucaiwallet.adapter.business.ListForBusinessTradeAdapter;
import com.brirevan.jucaiwallet.base.AppLog;
import com.brirevan.jucaiwallet.base.AppManager;
import com.brirevan.jucaiwallet.base.BaseActivity;
import com.brirevan.jucaiwallet.bean.BusinessTradeInfo;
import com.brirevan.jucaiwallet.http.NoHttpUtil;
import com.brirevan.jucaiwallet.utils.MoneyFormatUtil;
import com.brirevan.jucaiwallet.utils.NumberUtil;
import com.brirevan.jucaiwallet.utils.PullToRefreshListViewUtil;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The injected fields are filled during ButterKnife.inject in onCreate, so nothing may use them
 * before that call.
 */
public class BusinessTradeActivity extends BaseActivity {
    @InjectView(R.id.ll_back)
    LinearLayout ll_Back;
    @InjectView(R.id.tv_head_name)
    TextView tv_HeadName;
    @InjectView(R.id.lv_trade_list)
    PullToRefreshListView lv_TradeList;
    @InjectView(R.id.btn_try)
    Button btn_Try;
    @InjectView(R.id.net_error)
    LinearLayout netError;
    @InjectView(R.id.content_error)
    LinearLayout contentError;
    @InjectView(R.id.ll_right)
    LinearLayout llRight;
    @InjectView(R.id.tv_trade_date)
    TextView tvTradeDate;
    @InjectView(R.id.tv_trade_count)
    TextView tvTradeCount;
    @InjectView(R.id.tv_trade_money)
    TextView tvTradeMoney;
    @InjectView(R.id.ll_trade_header)
    LinearLayout llTradeHeader;
    private ListForBusinessTradeAdapter adapter;
    private LoadingDialog loadingDialog;
    /**
     * This is the 1-based page sent as cpage. Pull-down, retry, a filter result and the broadcast
     * set it to 1, and each pull-up raises it by one.
     */
    private int page = 1;
    /**
     * The default window is today: the current date in yyyy-MM-dd format with a trailing space,
     * followed by 00:00 here and 23:59 for end_time.
     */
    private String start_time=TimeUtil.getCurrentTimeInString(new SimpleDateFormat("yyyy-MM-dd "))+"00:00";
    private String end_time = TimeUtil.getCurrentTimeInString(new SimpleDateFormat("yyyy-MM-dd ")) + "23:59";
    /**
     * This holds the comma-separated pay type codes built in onActivityResult. It stays empty
     * until a filter result supplies at least one non-empty type.
     */
    private String pay_type = "";
    /**
     * Sent as receipt_code and replaced by the store extra of a filter result.
     */
    private String  store = "";
    /**
     * onActivityResult applies the filter extras only when both this request code and
     * TRADE_RESULT_CODE match. Any other result is ignored.
     */
    public static int TRADE_REQUEST_CODE=1;
    public static int TRADE_RESULT_CODE=101;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_besiness_trade);
        // Injection must come before initView, which dereferences the injected views.
        ButterKnife.inject(this);
        initView();
        // The first load issues only the records request. The totals request follows once the
        // records reply comes back with result 1.
        recoderRequest();
    }

    private void initView() {

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.gtl.filter");
        // The receiver is registered here and unregistered in onDestroy, so it stays active for
        // the activity's whole life.
        registerReceiver(mReceiver, intentFilter);
        tv_HeadName.setText("交易记录");
        loadingDialog = new LoadingDialog.Builder(this).create();
        // BOTH enables pull-down and pull-up, and onRefresh tells them apart by which indicator is
        // showing.
        lv_TradeList.setMode(PullToRefreshBase.Mode.BOTH);
        PullToRefreshListViewUtil pullToRefreshListViewUtil = new PullToRefreshListViewUtil(this);
        pullToRefreshListViewUtil.initListViewTipText(lv_TradeList) ;
        lv_TradeList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                if (refreshView.isHeaderShown()) {
                    page = 1;
                } else if (refreshView.isFooterShown()) {
                    page++;
                }
                // Every refresh sends both requests, and a successful records reply then sends the
                // totals request once more.
                recoderRequest();
                totalRequest();
            }
        });

        //点击某消费记录,查看详情
        lv_TradeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // Subtracting one makes position 1 the first data row, since the pull-to-refresh
                // list puts its header row at position 0.
                BusinessTradeInfo info = adapter.getData().get(position-1);
                bundle.putString("order", info.getOrder_no());
                // Only the order number is passed to the detail screen.
                startIntent(BusinessTradeDetailActivity.class, bundle, false);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the registerReceiver call in initView.
        unregisterReceiver(mReceiver);
    }

    /**
     * 商户消费记录
     */
    private void recoderRequest() {
        NoHttpUtil noHttpUtil = NoHttpUtil.getInstance();
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.example/weixin/m/pay/payRecord.php", RequestMethod.POST);
        request.add("appToken", sharePreferenceUtil.getToken());
        request.add("cpage", page);
        request.add("cashDateStart", start_time);
        request.add("cashDateEnd", end_time);
        request.add("types", pay_type);
        request.add("receipt_code", store);
        // What code 0 marks this as the records call for the shared listener. Its parameters match
        // totalRequest's, plus cpage.
        noHttpUtil.add(0, request, onResponseListener);
    }

    private OnResponseListener<JSONObject> onResponseListener = new OnResponseListener<JSONObject>() {
        @Override
        public void onStart(int what) {
            // Only the records call shows the loading dialog, and only while isCurrent is set.
            // onFinish dismisses it after either call.
            switch (what) {
                case 0:
                    if (isCurrent)
                        loadingDialog.show();
                    break;
            }
        }

        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            // A reply with any code other than 200 reaches no branch and leaves the screen
            // unchanged.
            if (response.responseCode() == 200) {
                switch (what) {
                    case 0:
                        JSONObject object = response.get();
                        AppLog.i("tag", "商户交易记录：" + object.toString());
                        // Result 1 also fires the totals request, so the header figures are
                        // refreshed after every successful page load.
                        if (object.optString("result").equals("1")) {
                            totalRequest();
                            List<BusinessTradeInfo> list = new ArrayList<BusinessTradeInfo>();
                            // A missing page array, or one with no entries, counts as no rows.
                            JSONArray array = object.optJSONObject("data").optJSONArray("page");
                            if(array==null||array.length()<=0){
                                // On page 1, no rows means nothing to show, so the empty panel
                                // replaces the list. On a later page the list stays and a toast
                                // says there is no more.
                                if(page==1){
                                    contentError.setVisibility(View.VISIBLE);
                                    netError.setVisibility(View.GONE);
                                    lv_TradeList.setVisibility(View.GONE);
                                }else{
                                    AppManager.getAppManager().showShortToast(BusinessTradeActivity.this, "没有更多了哦！");
                                }
                            } else {
                                // Any row makes the header and list visible again, undoing an
                                // earlier empty or network-error panel.
                                llTradeHeader.setVisibility(View.VISIBLE);
                                lv_TradeList.setVisibility(View.VISIBLE);
                                contentError.setVisibility(View.GONE);
                                netError.setVisibility(View.GONE);
                                for (int i = 0; i < array.length(); i++) {
                                    // Each entry is turned back into a string and parsed by
                                    // fastjson into a BusinessTradeInfo.
                                    BusinessTradeInfo info = JSON.parseObject(array.optJSONObject(i).toString(), BusinessTradeInfo.class);
                                    list.add(info);
                                }
                                // The adapter is created from the first non-empty reply. Later
                                // replies hand the new rows and the current page to setData.
                                if (adapter == null) {
                                    adapter = new ListForBusinessTradeAdapter(BusinessTradeActivity.this, list);
                                    lv_TradeList.setAdapter(adapter);
                                } else {
                                    adapter.setData(list, page);
                                }
                            }
                        } else {
                            // Result "-4" hands off to SingleLoginUtil. Any other non-"1" result
                            // changes nothing.
                            if (object.optString("result").equals("-4")) {
                                SingleLoginUtil.checkSingleLogin(BusinessTradeActivity.this);
                            }
                        }
                        break;
                    case 1:
                        JSONObject object1 = response.get();
                        AppLog.i("tag", "获取交易总数据:" + object1.toString());
                        // The totals reply only updates the header text when the result is 1. Any
                        // other result leaves the previous figures in place.
                        if ("1".equals(object1.optString("result"))) {
                            JSONObject dataObj = object1.optJSONObject("data");
                            String startTime = dataObj.optString("starttime");
                            String endTime = dataObj.optString("endtime");
                            // Server start and end times are shown joined by a hyphen. If either
                            // is empty, the local window is shown with " 至 " between its two ends.
                            if (startTime != null && startTime.length() > 0 && endTime != null && endTime.length() > 0) {
                                tvTradeDate.setText(startTime + "-" + endTime);
                            } else {
                                tvTradeDate.setText(start_time + " 至 " + end_time);
                            }
                            JSONObject totalObj = dataObj.optJSONObject("paytotal");
                            tvTradeCount.setText(totalObj.optString("tradecount"));
                            // The amounts string goes through convertTodouble with 0.00 as its
                            // second argument, and MoneyFormatUtil formats the result for display.
                            tvTradeMoney.setText(MoneyFormatUtil.money2Format(NumberUtil.convertTodouble(totalObj.optString("amounts"), 0.00)));
                        }
                        break;
                }
            }
        }

        @Override
        public void onFailed(int what, Response<JSONObject> response) {
            Throwable exception = response.getException();
            // The toast text is chosen by exception type, with a generic message for any type not
            // listed.
            if (exception instanceof NetworkError) {
                AppManager.getAppManager().showLongToast(BusinessTradeActivity.this, getResources().getString(R.string.error_please_check_network));
            } else if (exception instanceof TimeoutError) {
                AppManager.getAppManager().showLongToast(BusinessTradeActivity.this, getResources().getString(R.string.error_timeout));
            } else if (exception instanceof UnKnownHostError) {
                AppManager.getAppManager().showLongToast(BusinessTradeActivity.this, getResources().getString(R.string.error_not_found_server));
            } else if (exception instanceof URLError) {
                AppManager.getAppManager().showLongToast(BusinessTradeActivity.this, getResources().getString(R.string.error_url_error));
            } else if (exception instanceof NotFoundCacheError) {
                AppManager.getAppManager().showLongToast(BusinessTradeActivity.this, getResources().getString(R.string.error_not_found_cache));
            } else {
                AppManager.getAppManager().showLongToast(BusinessTradeActivity.this, getResources().getString(R.string.error_unknow));
            }
            // Only a failed records call swaps in the network-error panel. A failed totals call
            // shows just the toast.
            if (what == 0) {
                netError.setVisibility(View.VISIBLE);
                contentError.setVisibility(View.GONE);
                lv_TradeList.setVisibility(View.GONE);
                llTradeHeader.setVisibility(View.GONE);
            }
        }

        @Override
        public void onFinish(int what) {
            if (isCurrent) {
                loadingDialog.dismiss();
            }
            // The records' reply, failed or not, ends the pull indicator.
            if (what == 0) {
                // Both pull directions wait on the records reply, so completing on what 0 alone is
                // enough to end either indicator.
                lv_TradeList.onRefreshComplete();
            }
        }
    };

    //1.交易总金额和交易总笔数获取
    private void totalRequest() {
        NoHttpUtil noHttpUtil = NoHttpUtil.getInstance();
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.example/weixin/m/pay/payTotalRecord.php", RequestMethod.POST);
        request.add("appToken", sharePreferenceUtil.getToken());
        request.add("cashDateStart",start_time);
        request.add("cashDateEnd", end_time);
        request.add("types",pay_type);
        request.add("receipt_code", store);
        noHttpUtil.add(1, request, onResponseListener);
    }

    @OnClick({R.id.ll_back, R.id.ll_right, R.id.btn_try})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_right:
                // This opens the filter screen for a result, which onActivityResult handles.
                Intent intent = new Intent(this, BusinessTradeFilterActivity.class);
                startActivityForResult(intent, TRADE_REQUEST_CODE);
                break;
            case R.id.btn_try:
                // Retry restarts at page 1 and requests only records. The totals follow from a
                // successful records reply.
                page = 1;
                recoderRequest();
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if(requestCode==TRADE_REQUEST_CODE&&resultCode==TRADE_RESULT_CODE){
            // Each bound is the date extra followed directly by the hour extra, joined as given.
            start_time =intent.getStringExtra("start_date")+intent.getStringExtra("start_hour");
            end_time =intent.getStringExtra("end_date")+intent.getStringExtra("end_hour");
            store=intent.getStringExtra("store");
            String wx_pay = intent.getStringExtra("wx_pay");
            String ali_pay=intent.getStringExtra("ali_pay");
            String union_pay = intent.getStringExtra("union_pay");
            String qq_pay=intent.getStringExtra("qq_pay");
            String jd_pay = intent.getStringExtra("jd_pay");
            String no_card=intent.getStringExtra("nocard_pay");
            // Every non-empty pay type is appended after a leading comma, and the first comma is
            // cut off below. For example, wx_pay "a", ali_pay "" and union_pay "b" build ",a,b",
            // and substring(1) gives "a,b".
            StringBuilder pay_types=new StringBuilder();
            if(wx_pay.length()>0){
                pay_types.append(",");
                pay_types.append(wx_pay);
            }
            if(ali_pay.length()>0){
                pay_types.append(",");
                pay_types.append(ali_pay);
            }
            if(union_pay.length()>0){
                pay_types.append(",");
                pay_types.append(union_pay);
            }
            if(qq_pay.length()>0){
                pay_types.append(",");
                pay_types.append(qq_pay);
            }
            if(jd_pay.length()>0){
                pay_types.append(",");
                pay_types.append(jd_pay);
            }
            if(no_card.length()>0){
                pay_types.append(",");
                pay_types.append(no_card);
            }
            // If no type was chosen the builder is empty, so pay_type becomes empty instead of
            // calling substring(1) on an empty string.
            if(pay_types.toString().length()>0){
             pay_type=pay_types.toString().substring(1,pay_types.length());
            }else{
                pay_type= "";
            }

            // A new filter starts again from page 1 and refreshes both the list and the totals.
            page = 1;
            recoderRequest();
            totalRequest();

        }
    }


    /**
     * The "com.gtl.filter" broadcast resets the window to today and clears the pay types. Store
     * keeps its current value and the page restarts at 1.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter admits only this action, so every delivery through this registration
            // passes the check.
            if (intent.getAction().equals("com.gtl.filter")) {
                start_time=TimeUtil.getCurrentTimeInString(new SimpleDateFormat("yyyy-MM-dd "))+"00:00";
                end_time = TimeUtil.getCurrentTimeInString(new SimpleDateFormat("yyyy-MM-dd ")) + "23:59";
                pay_type = "";

                page = 1;
                recoderRequest();
                totalRequest();
            }
        }
    };
}
