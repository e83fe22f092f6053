/*
 * Shows a paged list of earnings records for one of three periods, with a total amount and record
 * count above the list. A tab click goes through setSelect, which restyles the tabs, resets paging
 * and calls request. Pull-to-refresh and the retry button also call request, which posts the
 * token, page and type and then fills the totals and the list from the JSON response. page and
 * typeFlag are shared state: every request reads both, while the refresh listener, setSelect and
 * the response handler change page. The list, the empty-content view and the network-error view
 * are switched according to how each response turns out.
 */
package com.brirevan.jucaiwallet.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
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
import com.brirevan.jucaiwallet.adapter.ListForProxyEarningAdapter;
import com.brirevan.jucaiwallet.base.AppLog;
import com.brirevan.jucaiwallet.base.AppManager;
import com.brirevan.jucaiwallet.base.BaseActivity;
import com.brirevan.jucaiwallet.bean.ProxyEarningInfo;
import com.brirevan.jucaiwallet.http.NoHttpUtil;
import com.brirevan.jucaiwallet.utils.MoneyFormatUtil;
import com.brirevan.jucaiwallet.utils.PullToRefreshListViewUtil;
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
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProxyEarningActivity extends BaseActivity {
    @InjectView(R.id.ll_back)               LinearLayout ll_Back;
    @InjectView(R.id.tv_head_name)          TextView tv_HeadName;
    @InjectView(R.id.tv_yestoday)           TextView tv_Yestoday;
    @InjectView(R.id.tv_week)               TextView tv_Week;
    @InjectView(R.id.tv_month)              TextView tv_Month;
    @InjectView(R.id.tv_money)              TextView tv_Money;
    @InjectView(R.id.tv_count)              TextView tv_Count;
    @InjectView(R.id.tv_describe)           TextView tv_Describe;
    @InjectView(R.id.lv_proxy_listView)     PullToRefreshListView lv_ProxyList;
    @InjectView(R.id.tv_money_describe)     TextView tv_MoneyDescribe;
    @InjectView(R.id.btn_try)               Button btnTry;
    @InjectView(R.id.net_error)             LinearLayout netError;
    @InjectView(R.id.content_error)         LinearLayout contentError;

    /**
     * Shown when a request starts and dismissed when it finishes, in both cases only while
     * isCurrent is true.
     */
    private LoadingDialog loadingDialog;
    /**
     * Created on the first non-empty page and reused afterwards. Later pages are handed to setData
     * together with the current page number.
     */
    private ListForProxyEarningAdapter adapter;
    /**
     * One-based page number sent as cpage. A tab change, pull-down or retry resets it to 1, a
     * pull-up raises it, and an empty later page steps it back.
     */
    private int page = 1;
    /**
     * Period code of the selected tab (1, 2 or 3, as passed by initView and onClick).
     * Pull-to-refresh and retry reuse it so that they stay on the same period.
     */
    private int typeFlag = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proxy_earning);
        // Fields must be injected before initView, which dereferences them straight away.
        ButterKnife.inject(this);
        initView();
    }

    private void initView(){
    	tv_HeadName.setText("收益记录");
        loadingDialog = new LoadingDialog.Builder(this).create();

        // Selecting the first tab here also fires the first request, so the screen loads data
        // without any user action.
        setSelect(1,true,false,false);
        // BOTH enables pull-down at the top and pull-up at the bottom, which the listener below
        // tells apart by which loading view is showing.
        lv_ProxyList.setMode(PullToRefreshBase.Mode.BOTH);
        PullToRefreshListViewUtil refreshUtil = new PullToRefreshListViewUtil(this);
        refreshUtil.initListViewTipText(lv_ProxyList);
        lv_ProxyList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> pulllistView) {
                // A visible header means pull-down, so paging restarts at 1. A visible footer
                // means pull-up, so the next page is fetched: on page 2, pulling up sends cpage 3.
                if (pulllistView.isHeaderShown()) {
                    page = 1;
                } else if (pulllistView.isFooterShown()) {
                    page++;
                }
                request(typeFlag);
            }
        });
    }

    /**
     * Every caller passes exactly one true flag. The matching tab gets the selected state and
     * white text, and its branch sets both captions and resets page to 1. The other tabs fall back
     * to the theme colour. type is stored in typeFlag before the request so that later refreshes
     * keep the same period.
     */
    private void setSelect(int type,boolean y,boolean w,boolean m){
        if (y){
            tv_Yestoday.setSelected(true);
            tv_Yestoday.setTextColor(getResources().getColor(R.color.white_color));
            tv_Describe.setText("昨日一整日的收益");
            tv_MoneyDescribe.setText("昨日收益：");
            page = 1;
        }else {
            tv_Yestoday.setSelected(false);
            tv_Yestoday.setTextColor(getResources().getColor(R.color.theme_color));
        }

        if (w){
            tv_Week.setSelected(true);
            tv_Week.setTextColor(getResources().getColor(R.color.white_color));
            tv_Describe.setText("过去7天的收益");
            tv_MoneyDescribe.setText("一周收益：");
            page = 1;
        }else {
            tv_Week.setSelected(false);
            tv_Week.setTextColor(getResources().getColor(R.color.theme_color));
        }

        if (m){
            tv_Month.setSelected(true);
            tv_Month.setTextColor(getResources().getColor(R.color.white_color));
            tv_Describe.setText("过去30天的收益");
            tv_MoneyDescribe.setText("一月收益：");
            page = 1;
        }else {
            tv_Month.setSelected(false);
            tv_Month.setTextColor(getResources().getColor(R.color.theme_color));
        }
        typeFlag = type;
        request(type);
    }

    /**
     * The parameters are read at call time, so callers must set page first. The request is queued
     * with what 0, which none of the callbacks inspect.
     */
    private void request(int type){
        final NoHttpUtil noHttpUtil = NoHttpUtil.getInstance();
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.wallet.example/weixin/a/subordinate/agentIncome.php",RequestMethod.POST);
        request.add("appToken",sharePreferenceUtil.getToken());
        request.add("cpage",page);
        request.add("type",type);

        noHttpUtil.add(0, request, new OnResponseListener() {
            @Override
            public void onStart(int what) {
                if (isCurrent){
                    loadingDialog.show();
                }
            }

            @Override
            public void onSucceed(int what, Response response) {
                if (response.responseCode() == 200){
                    JSONObject object = (JSONObject) response.get();
                    AppLog.i("tag","代理收益："+object.toString());
                    List<ProxyEarningInfo> list = new ArrayList<>();
                    // A result of "1" marks success. data2 carries the sum and count shown above
                    // the list, and data.page carries this page's rows.
                    if ("1".equals(object.optString("result"))){
                        JSONObject countData = object.optJSONObject("data2");
                        double sum = countData.optDouble("sums");
                        String counts = countData.optString("counts");
                        tv_Money.setText(MoneyFormatUtil.money2Format(sum));
                        // The count is shown in parentheses with a unit suffix after the number.
                        tv_Count.setText("（"+ counts +" 笔）");
                        JSONArray array = object.optJSONObject("data").optJSONArray("page");
                        // A non-empty page shows the list, hides both error views and parses each
                        // array element into a ProxyEarningInfo with fastjson.
                        if (array != null && array.length() > 0){
                            lv_ProxyList.setVisibility(View.VISIBLE);
                            contentError.setVisibility(View.GONE);
                            netError.setVisibility(View.GONE);
                            for (int i = 0;i < array.length();i++){
                                ProxyEarningInfo info = JSON.parseObject(array.optJSONObject(i).toString(),ProxyEarningInfo.class);
                                list.add(info);
                            }
                            // Only the first non-empty response creates and attaches the adapter.
                            // After that, rows go to setData along with the page they came from.
                            if (adapter == null){
                                adapter = new ListForProxyEarningAdapter(ProxyEarningActivity.this,list);
                                lv_ProxyList.setAdapter(adapter);
                            }else{
                                adapter.setData(page,list);
                            }
                        }else {
                            // An empty page after the first steps page back, shows a toast and
                            // keeps the rows already listed.
                            if (page != 1){
                                page--;
                                AppManager.getAppManager().showShortToast(ProxyEarningActivity.this,"没有更多了哦！");
                            }else{
                                // An empty first page hides the list and shows the empty-content
                                // view. An existing adapter is still given the empty list for page
                                // 1.
                                lv_ProxyList.setVisibility(View.GONE);
                                contentError.setVisibility(View.VISIBLE);
                                netError.setVisibility(View.GONE);
                                if (adapter != null){
                                    adapter.setData(page,list);
                                }
                            }
                        }
                    }
                }
                // This runs after every successful response, including non-200 codes and results
                // other than "1", so the pull indicator stops in each of those cases.
                lv_ProxyList.onRefreshComplete();
            }

            @Override
            public void onFailed(int what, Response response) {
                // The exception type selects the toast text, and any type not matched falls
                // through to the generic message. Afterwards the list and empty view are hidden
                // and the network-error view, which holds the retry button, is shown.
                Throwable exception = response.getException();
                if (exception instanceof NetworkError) {
                    AppManager.getAppManager().showLongToast(ProxyEarningActivity.this, getResources().getString(R.string.error_please_check_network));
                } else if (exception instanceof TimeoutError) {
                    AppManager.getAppManager().showLongToast(ProxyEarningActivity.this, getResources().getString(R.string.error_timeout));
                } else if (exception instanceof UnKnownHostError) {
                    AppManager.getAppManager().showLongToast(ProxyEarningActivity.this, getResources().getString(R.string.error_not_found_server));
                } else if (exception instanceof URLError) {
                    AppManager.getAppManager().showLongToast(ProxyEarningActivity.this, getResources().getString(R.string.error_url_error));
                } else if (exception instanceof NotFoundCacheError) {
                    AppManager.getAppManager().showLongToast(ProxyEarningActivity.this, getResources().getString(R.string.error_not_found_cache));
                } else {
                    AppManager.getAppManager().showLongToast(ProxyEarningActivity.this, getResources().getString(R.string.error_unknow));
                }
                lv_ProxyList.setVisibility(View.GONE);
                contentError.setVisibility(View.GONE);
                netError.setVisibility(View.VISIBLE);
                lv_ProxyList.onRefreshComplete();
            }

            @Override
            public void onFinish(int what) {
                // Paired with onStart, so the dialog is dismissed under the same isCurrent
                // condition that allowed it to be shown.
                if (isCurrent){
                    loadingDialog.dismiss();
                }
            }
        });
    }

    @OnClick({R.id.ll_back,R.id.tv_yestoday,R.id.tv_week,R.id.tv_month,R.id.btn_try})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_try:
                // Retry keeps the current period but starts again from the first page.
                page = 1;
                request(typeFlag);
                break;
            case R.id.tv_yestoday:
                setSelect(1,true,false,false);
                break;
            case R.id.tv_week:
                setSelect(2,false,true,false);
                break;
            case R.id.tv_month:
                setSelect(3,false,false,true);
                break;
        }
    }
}
