/*
 * Shows a paged, pull-to-refresh list of trade records for one date and one pay type, both read
 * from the Intent extras "date" and "id". onCreate inflates and binds the views, then initView
 * sets the header from the pay type and sends the first request. Pulls and the retry button send
 * request again after adjusting the shared page counter. Each response decides which of three
 * views is visible: the list, the empty-content panel or the network-error panel. The page field
 * is shared by the refresh listener, the retry click and the response handler, which also passes
 * it to the adapter.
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
import com.brirevan.jucaiwallet.adapter.ListForTradeDetailAdapter;
import com.brirevan.jucaiwallet.base.AppLog;
import com.brirevan.jucaiwallet.base.AppManager;
import com.brirevan.jucaiwallet.base.BaseActivity;
import com.brirevan.jucaiwallet.bean.ProxyTradeDetailInfo;
import com.brirevan.jucaiwallet.http.NoHttpUtil;
import com.brirevan.jucaiwallet.utils.PullToRefreshListViewUtil;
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProxyTradeDetailActivity extends BaseActivity {
    private String date;
    private String payId;
    private LoadingDialog loadingDialog;
    private ListForTradeDetailAdapter adapter;
    /**
     * Page number sent as cpage. A pull-down resets it to 1 and a pull-up adds one.
     */
    private int page=1;
    @InjectView(R.id.ll_back)
    LinearLayout ll_Back;
    @InjectView(R.id.tv_head_name)
    TextView tv_HeadName;
    @InjectView(R.id.lv_trade_detail_list)
    PullToRefreshListView lv_TradeDetailList;
    @InjectView(R.id.btn_try)
    Button btnTry;
    @InjectView(R.id.net_error)
    LinearLayout netError;
    @InjectView(R.id.content_error)
    LinearLayout contentError;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade_detail);
        // Must come after setContentView so the ids resolve, and before initView, which uses the
        // bound fields.
        ButterKnife.inject(this);
        initView();
    }

    private void initView(){
        date=getIntent().getStringExtra("date");
        payId = getIntent().getStringExtra("id");
        loadingDialog=new LoadingDialog.Builder(this).create();
        // If either extra is missing, nothing is requested and no refresh listener is attached, so
        // the screen keeps its layout defaults.
        if (date!=null&&payId!=null){
            // A String switch compares with equals. A pay type outside "1" to "6" keeps the
            // layout's header text but is still requested.
            switch (payId){
                case "1":
                    tv_HeadName.setText("微信支付交易明细");
                    break;
                case "2":
                    tv_HeadName.setText("支付宝支付交易明细");
                    break;
                case "3":
                    tv_HeadName.setText("快捷支付交易明细");
                    break;
                case "4":
                    tv_HeadName.setText("QQ钱包支付交易明细");
                    break;
                case "5":
                    tv_HeadName.setText("京东钱包支付交易明细");
                    break;
                case "6":
                    tv_HeadName.setText("无卡支付交易明细");
                    break;
            }
            // The first load always goes out with page 1, before the pull mode and listener are
            // set.
            request(date,payId);
            // BOTH enables pulling down from the top and pulling up from the bottom.
            lv_TradeDetailList.setMode(PullToRefreshBase.Mode.BOTH);
            PullToRefreshListViewUtil listViewUtil=new PullToRefreshListViewUtil(this);
            listViewUtil.initListViewTipText(lv_TradeDetailList);
            lv_TradeDetailList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>(){
                @Override
                public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                    // Header shown means a pull-down, which reloads from page 1; footer shown
                    // means a pull-up for the next page. For example, after two pull-ups page is
                    // 3, and a pull-down sends cpage 1 again.
                    if (refreshView.isHeaderShown()){
                        page=1;
                    }else if (refreshView.isFooterShown()){
                        page++;
                    }
                    request(date,payId);
                }
            });
        }
    }

    private void request(String date,String id) {
        NoHttpUtil noHttpUtil = NoHttpUtil.getInstance();
        // A JSON object request, so response.get() in onSucceed yields a JSONObject that can be
        // cast.
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://wallet.example/weixin/a/report/payTypeDetailsList.php",RequestMethod.POST);
        request.add("appToken",sharePreferenceUtil.getToken());
        request.add("selDate",date);
        request.add("paytype",id);
        // page is read when the request is built, so the server sees the value in effect at the
        // moment request is called.
        request.add("cpage",page);
        // The what value 0 is handed back to every callback, and none of these callbacks uses it.
        noHttpUtil.add(0, request, new OnResponseListener() {
            @Override
            public void onStart(int what) {
                // The loading dialog is shown, and later dismissed, only while isCurrent is true.
                if (isCurrent)
                loadingDialog.show();
            }
            @Override
            public void onSucceed(int what, Response response){
                // Only HTTP 200 bodies are parsed. Any other code ends the pull and swaps the list
                // for the network-error panel.
                if (response.responseCode()== 200){
                    JSONObject object = (JSONObject) response.get();
                    AppLog.i("tag", "代理交易详情："+object.toString());
                    // "1" is success and "-4" goes to SingleLoginUtil. Any other result leaves the
                    // visible panels as they were and only ends the pull indicator.
                    if (object.optString("result").equals("1")){
                        lv_TradeDetailList.setVisibility(View.VISIBLE);
                        contentError.setVisibility(View.GONE);
                        netError.setVisibility(View.GONE);
                        List<ProxyTradeDetailInfo> list=new ArrayList<>();
                        // Records sit in the "page" array inside "data", and each is parsed by
                        // fastjson into a ProxyTradeDetailInfo.
                        JSONArray jsonArray=object.optJSONObject("data").optJSONArray("page");
                        if (jsonArray!=null&&jsonArray.length()>0){
                            for (int i=0;i<jsonArray.length();i++){
                                ProxyTradeDetailInfo info= JSON.parseObject(jsonArray.optJSONObject(i).toString(),ProxyTradeDetailInfo.class);
                                list.add(info);
                            }
                            // The adapter is created on the first non-empty response. Later
                            // responses hand the new list to setData together with the current
                            // page.
                            if (adapter==null){
                                adapter=new ListForTradeDetailAdapter(ProxyTradeDetailActivity.this,list);
                                lv_TradeDetailList.setAdapter(adapter);
                            }else{
                                adapter.setData(list,page);
                            }
                        }else{
                            // An empty array on a later page only shows the no-more toast and
                            // keeps the list. On page 1 the empty-content panel replaces the list.
                            if (page!=1){
                                AppManager.getAppManager().showShortToast(ProxyTradeDetailActivity.this,"没有更多了哦");
                            }else{
                                lv_TradeDetailList.setVisibility(View.GONE);
                                contentError.setVisibility(View.VISIBLE);
                                netError.setVisibility(View.GONE);
                            }
                        }
                    }else if (object.optString("result").equals("-4")){
                        //被顶下线
                        SingleLoginUtil.checkSingleLogin(ProxyTradeDetailActivity.this);
                    }
                    // Ends the pull indicator on every path through a 200 response, including the
                    // "-4" and unknown results.
                    lv_TradeDetailList.onRefreshComplete();
                }else{
                    lv_TradeDetailList.onRefreshComplete();
                    lv_TradeDetailList.setVisibility(View.GONE);
                    contentError.setVisibility(View.GONE);
                    netError.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailed(int what, Response response){
                // Stops the pull indicator first. The exception types are then checked in order,
                // anything unmatched gets the unknown-error toast, and the network-error panel is
                // shown.
                lv_TradeDetailList.onRefreshComplete();
                Throwable throwable = response.getException();
                if (throwable instanceof NetworkError) {
                    AppManager.getAppManager().showLongToast(ProxyTradeDetailActivity.this, getResources().getString(R.string.error_please_check_network));
                } else if (throwable instanceof TimeoutError) {
                    AppManager.getAppManager().showLongToast(ProxyTradeDetailActivity.this, getResources().getString(R.string.error_timeout));
                } else if (throwable instanceof UnKnownHostError) {
                    AppManager.getAppManager().showLongToast(ProxyTradeDetailActivity.this, getResources().getString(R.string.error_not_found_server));
                } else if (throwable instanceof URLError) {
                    AppManager.getAppManager().showLongToast(ProxyTradeDetailActivity.this, getResources().getString(R.string.error_url_error));
                } else if (throwable instanceof NotFoundCacheError) {
                    AppManager.getAppManager().showLongToast(ProxyTradeDetailActivity.this, getResources().getString(R.string.error_not_found_cache));
                } else {
                    AppManager.getAppManager().showLongToast(ProxyTradeDetailActivity.this, getResources().getString(R.string.error_unknow));
                }
                lv_TradeDetailList.setVisibility(View.GONE);
                contentError.setVisibility(View.GONE);
                netError.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish(int what) {
                // Uses the same isCurrent guard as onStart.
                if (isCurrent)
                loadingDialog.dismiss();
            }
        });
    }

    @OnClick({R.id.ll_back, R.id.btn_try})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_try:
                // Retry starts over from page 1 rather than repeating the page that failed.
                page=1;
                request(date,payId);
                break;
        }
    }
}
