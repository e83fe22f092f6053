/*
 * Shows a paged, pull-to-refresh list of trade records grouped into expandable sections, and opens
 * a detail screen for a tapped record. onCreate binds the views, initView sets up the list and its
 * listeners, and request posts the current page number with the saved token. A pull-down or the
 * retry button resets page to 1, a pull-up increments it, and each then calls request. The
 * response callbacks hand parsed records to the adapter and switch between the list, empty and
 * network-error panels. They step page back by one when a later page is empty or fails, so the
 * counter keeps naming the last page that loaded.
 */
package com.brirevan.jucaiwallet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.brirevan.jucaiwallet.R;
import com.brirevan.jucaiwallet.adapter.ListForProxyTradeAdapter;
import com.brirevan.jucaiwallet.base.AppLog;
import com.brirevan.jucaiwallet.base.AppManager;
import com.brirevan.jucaiwallet.base.BaseActivity;
import com.brirevan.jucaiwallet.bean.ProxyTradeInfo;
import com.brirevan.jucaiwallet.http.NoHttpUtil;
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

/**
 * 交易记录界面
 */
public class TradeRecordActivity extends BaseActivity {

    @InjectView(R.id.ll_back)
    LinearLayout ll_Back;
    @InjectView(R.id.tv_head_name)
    TextView tv_HeadName;
    @InjectView(R.id.lv_trade)
    PullToRefreshExpandableListView lv_Trade;
    @InjectView(R.id.btn_try)
    Button btnTry;
    @InjectView(R.id.net_error)
    LinearLayout netError;
    @InjectView(R.id.content_error)
    LinearLayout contentError;
    private LoadingDialog loadingDialog;
    /**
     * The 1-based page number sent as cpage. It is read and changed by the refresh listener, the
     * retry button and both response callbacks.
     */
    private int page = 1;
    private ExpandableListView listView;
    /**
     * Stays null until the first non-empty page arrives. Child clicks can only happen after the
     * adapter is set, because the list has no children before then.
     */
    private ListForProxyTradeAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade_record);
        ButterKnife.inject(this);
        initView();
        request();
    }

    private void initView() {
        tv_HeadName.setText("交易记录");
        loadingDialog = new LoadingDialog.Builder(this).create();
        listView = lv_Trade.getRefreshableView();
        // BOTH lets a pull-down reload the list and a pull-up fetch the next page.
        lv_Trade.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setGroupIndicator(null);
        lv_Trade.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ExpandableListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                // A visible header means a pull-down, so loading restarts at page 1. A visible
                // footer means a pull-up, so page 2 becomes 3 before the request goes out.
                if (refreshView.isHeaderShown()) {
                    page = 1;
                } else if (refreshView.isFooterShown()) {
                    page++;
                }
                request();
            }
        });
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
                // The pay type id and add time are passed to the detail screen under the keys "id"
                // and "date". The screen opens only when a time is present.
                String id1 ="" + adapter.getData().get(groupPosition).getData2().get(childPosition).getPay_type_id();
                String time = adapter.getData().get(groupPosition).getData2().get(childPosition).getAdd_time();
                if (id1.length() > 0 && time != null) {
                    Intent intent = new Intent(TradeRecordActivity.this, ProxyTradeDetailActivity.class);//打开交易详情界面
                    Bundle bundle = new Bundle();
                    bundle.putString("date", time);
                    bundle.putString("id", id1);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                // Returning false leaves the click unconsumed.
                return false;
            }
        });
    }

    @OnClick({R.id.ll_back,R.id.btn_try})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_try:
                // Retry restarts from page 1, which is the only page whose failure shows the error
                // panel holding this button.
                page = 1;
                request();
                break;
            default:
                break;
        }
    }

    private void request() {
        NoHttpUtil noHttpUtil = NoHttpUtil.getInstance();
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://wallet.example/weixin/a/report/payDetailsList.php", RequestMethod.POST);
        // cpage carries the page counter, and appToken is the token kept in the preferences
        // helper.
        request.add("cpage", page);
        request.add("appToken", sharePreferenceUtil.getToken());
        noHttpUtil.add(0, request, new OnResponseListener() {
            @Override
            public void onStart(int what) {
                // The dialog is shown here and dismissed in onFinish only while isCurrent is true.
                if (isCurrent) {
                    loadingDialog.show();
                }

            }

            @Override
            public void onSucceed(int what, Response response) {
                // A code other than 200 changes no view and goes straight to stopping the refresh
                // indicator.
                if (response.responseCode() == 200) {
                    JSONObject object = (JSONObject) response.get();
                    AppLog.i("tag", "代理交易记录：" + object.toString());
                    // A result of "1" means records came back. "-4" hands control to the
                    // single-login check. Any other result only stops the refresh indicator.
                    if (object.optString("result").equals("1")) {
                        // The records sit at data.page. Each element is parsed by fastjson into a
                        // ProxyTradeInfo.
                        JSONArray array = object.optJSONObject("data").optJSONArray("page");
                        List<ProxyTradeInfo> list = new ArrayList<>();
                        if(array!= null && array.length() > 0) {
                            lv_Trade.setVisibility(View.VISIBLE);
                            contentError.setVisibility(View.GONE);
                            netError.setVisibility(View.GONE);
                            for (int i = 0; i < array.length(); i++) {
                                ProxyTradeInfo data = JSON.parseObject(array.optJSONObject(i).toString(), ProxyTradeInfo.class);
                                list.add(data);
                            }
                            // The first non-empty page creates the adapter and attaches it. Later
                            // pages pass the new list and the current page number to setData.
                            if (adapter == null) {
                                adapter = new ListForProxyTradeAdapter(TradeRecordActivity.this, list);
                                listView.setAdapter(adapter);
                            } else {
                                adapter.setData(list,page);
                            }
                        }else{
                            // An empty page after the first undoes the pull-up increment, so the
                            // next pull-up asks for the same page again. For example, an empty
                            // page 3 sets the counter back to 2 and shows the no-more toast. An
                            // empty first page hides the list and shows the empty-content panel
                            // instead.
                            if(page !=1) {
                                page--;
                                AppManager.getAppManager().showShortToast(TradeRecordActivity.this, "没有更多了哦！");
                            }else{
                                lv_Trade.setVisibility(View.GONE);
                                contentError.setVisibility(View.VISIBLE);
                                netError.setVisibility(View.GONE);
                            }
                        }
                    } else if (object.optString("result").equals("-4")) {
                        SingleLoginUtil.checkSingleLogin(TradeRecordActivity.this);
                    }
                }
                // This runs on every success callback, so the pull indicator stops even when the
                // code is not 200 or the result is not a success.
                lv_Trade.onRefreshComplete();
            }

            @Override
            public void onFailed(int what, Response response) {
                Throwable exception = response.getException();
                lv_Trade.onRefreshComplete();
                // Each NoHttp exception type maps to its own string resource. Any other type gets
                // the unknown-error message.
                if (exception instanceof NetworkError) {
                    AppManager.getAppManager().showLongToast(TradeRecordActivity.this, getResources().getString(R.string.error_please_check_network));

                } else if (exception instanceof TimeoutError) {
                    AppManager.getAppManager().showLongToast(TradeRecordActivity.this, getResources().getString(R.string.error_timeout));

                } else if (exception instanceof UnKnownHostError) {
                    AppManager.getAppManager().showLongToast(TradeRecordActivity.this, getResources().getString(R.string.error_not_found_server));

                } else if (exception instanceof URLError) {
                    AppManager.getAppManager().showLongToast(TradeRecordActivity.this, getResources().getString(R.string.error_url_error));

                } else if (exception instanceof NotFoundCacheError) {
                    AppManager.getAppManager().showLongToast(TradeRecordActivity.this, getResources().getString(R.string.error_not_found_cache));

                } else {
                    AppManager.getAppManager().showLongToast(TradeRecordActivity.this, getResources().getString(R.string.error_unknow));
                }
                // A failed later page rolls the counter back and leaves the list as it was. A
                // failed first page hides the list and shows the network-error panel with its
                // retry button.
                if (page > 1) {
                    page--;
                } else {
                    lv_Trade.setVisibility(View.GONE);
                    contentError.setVisibility(View.GONE);
                    netError.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFinish(int what) {
                // Uses the same isCurrent check as onStart, so the dialog is dismissed only under
                // the condition in which it was shown.
                if (isCurrent) {
                    loadingDialog.dismiss();
                }
            }
        });
    }
}
