/*
 * Lists a user's withdrawals page by page and opens the detail screen for a tapped row. onCreate
 * binds the views, calls initView to choose the endpoint and wire up pull-to-refresh, then loads
 * the first page. Each request POSTs the token and the current page number. Its listener either
 * fills the adapter or toggles the list, empty-content and network-error panels. The page field is
 * shared between the refresh listener, the retry button and request. Each of these sets it before
 * request reads it.
 */
package com.brirevan.jucaiwallet.activity.business;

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
import com.brirevan.jucaiwallet.adapter.business.ListForWithdrawRecorderAdapter;
import com.brirevan.jucaiwallet.base.AppLog;
import com.brirevan.jucaiwallet.base.AppManager;
import com.brirevan.jucaiwallet.base.BaseActivity;
import com.brirevan.jucaiwallet.bean.BusinessWithdrawRecorderInfo;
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

/**
 * 提现记录
 */

public class BusinessWithdrawRecorderActivity extends BaseActivity {
    /**
     * The injector fills these fields by their exact names.
     */
    @InjectView(R.id.ll_back)
    LinearLayout ll_Back;
    @InjectView(R.id.tv_head_name)
    TextView tv_HeadName;

    @InjectView(R.id.lv_withdraw_list)
    PullToRefreshListView lv_WithdrawList;
    @InjectView(R.id.btn_try)
    Button btnTry;
    @InjectView(R.id.net_error)
    LinearLayout netError;
    @InjectView(R.id.content_error)
    LinearLayout contentError;


    /**
     * Path chosen in initView from the user type. It stays null for types other than "1" and "2".
     */
    private String url;
    /**
     * The page number starts at 1 and is sent as cpage. Pulling down or tapping retry resets it to
     * 1, and pulling up adds one before the request is sent.
     */
    private int page = 1;
    /**
     * Created on the first non-empty response. Later responses pass their rows to setData together
     * with the page number.
     */
    private ListForWithdrawRecorderAdapter adapter;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_witdraw_recorder);
        ButterKnife.inject(this);
        initView();
        // request must run after initView, because it needs url and loadingDialog.
        request();
    }

    private void initView() {
        if(sharePreferenceUtil.getUserType().equals("1")){
            url = "/a/cash/cashRecord.php";
        }else if(sharePreferenceUtil.getUserType().equals("2")){
            url = "/m/cash/cashRecord.php";
        }
        loadingDialog = new LoadingDialog.Builder(this).create();
        tv_HeadName.setText("转入银行卡记录");
        PullToRefreshListViewUtil pullToRefreshListViewUtil = new PullToRefreshListViewUtil(this);
        pullToRefreshListViewUtil.initListViewTipText(lv_WithdrawList);
        // BOTH enables pulling down from the top and pulling up from the bottom. The refresh
        // listener tells the two apart by which end is showing.
        lv_WithdrawList.setMode(PullToRefreshBase.Mode.BOTH);
        lv_WithdrawList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Starting from page 3, pulling down sets it to 1 and pulling up sets it to 4.
                // Either way, one request follows.
                if (refreshView.isHeaderShown()) {
                    page = 1;
                } else if (refreshView.isFooterShown()) {
                    page ++;
                }
                request();
            }
        });

        lv_WithdrawList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Bundle bundle = new Bundle();
                // the list header occupies position 0
                String order = ((BusinessWithdrawRecorderInfo) adapter.getData().get(i-1)).getOrder_no();
                // The "order" key must match the extra that BusinessWithdrawDetailActivity reads
                // with getStringExtra.
                bundle.putString("order",order);
                startIntent(BusinessWithdrawDetailActivity.class,bundle,false);
            }
        });
    }


    @OnClick({R.id.ll_back, R.id.btn_try})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back://返回
                finish();
                break;
            case R.id.btn_try://重试
                // Retry always reloads from the first page. A failure on any page therefore
                // restarts the list.
                page = 1;
                request();
                break;
        }
    }
    /**
     * 网络请求
     */
    private void request() {
        NoHttpUtil noHttpUtil = NoHttpUtil.getInstance();
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.example/weixin" + url, RequestMethod.POST);
        request.add("appToken", sharePreferenceUtil.getToken());
        // cpage carries the page number as it stands when the request is built.
        request.add("cpage", page);
        noHttpUtil.add(0, request, new OnResponseListener<JSONObject>() {
            @Override
            public void onStart(int what) {
                if (isCurrent) {
                    loadingDialog.show();
                }
            }

            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                if (response.responseCode() == 200) {
                    JSONObject jsonObject = response.get();
                    AppLog.i("tag","商户提现记录："+jsonObject.toString());
                    if (jsonObject.optString("result").equals("1")) {//成功
                        // This list holds only the rows of this response. Merging them with
                        // earlier pages is left to the adapter's setData.
                        List<BusinessWithdrawRecorderInfo> list = new ArrayList<BusinessWithdrawRecorderInfo>();
                        JSONObject data = jsonObject.optJSONObject("data");
                        JSONArray jsonArray = data.optJSONArray("page");
                        // A missing or empty "page" array goes to the else branch below.
                        if (jsonArray != null && jsonArray.length() > 0) {
                            // When rows arrive, the list is shown and both error panels are
                            // hidden.
                            lv_WithdrawList.setVisibility(View.VISIBLE);
                            contentError.setVisibility(View.GONE);
                            netError.setVisibility(View.GONE);

                            for (int i = 0; i < jsonArray.length(); i++) {
                                BusinessWithdrawRecorderInfo info = JSON.parseObject(jsonArray.optJSONObject(i).toString(),BusinessWithdrawRecorderInfo.class);
                                list.add(info);
                            }
                            // Only the first response with rows creates the adapter. After that
                            // the same adapter is reused.
                            if (adapter == null) {
                                adapter = new ListForWithdrawRecorderAdapter(BusinessWithdrawRecorderActivity.this,list);
                                lv_WithdrawList.setAdapter(adapter);
                            } else {
                                adapter.setData(list,page);
                            }
                        } else {
                            // An empty later page only shows a toast and keeps the rows already
                            // listed. An empty page 1 swaps the list for the content-error panel.
                            if (page != 1) {
                                AppManager.getAppManager().showLongToast(BusinessWithdrawRecorderActivity.this, "没有更多了哦！");
                            } else{
                                lv_WithdrawList.setVisibility(View.GONE);
                                contentError.setVisibility(View.VISIBLE);
                                netError.setVisibility(View.GONE);
                            }
                        }
                    }else if (jsonObject.optString("result").equals("-4")) {
                        // A result of "-4" goes to SingleLoginUtil, and the list is left
                        // unchanged.
                        SingleLoginUtil.checkSingleLogin(BusinessWithdrawRecorderActivity.this);
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {
                Exception exception = response.getException();
                // The exception's type chooses the toast text. Types not listed fall back to
                // error_unknow.
                if (exception instanceof NetworkError) {// 网络不好
                    AppManager.getAppManager().showLongToast(BusinessWithdrawRecorderActivity.this, getResources().getString(R.string.error_please_check_network));
                } else if (exception instanceof TimeoutError) {// 请求超时
                    AppManager.getAppManager().showLongToast(BusinessWithdrawRecorderActivity.this, getResources().getString(R.string.error_timeout));
                } else if (exception instanceof UnKnownHostError) {// 找不到服务器
                    AppManager.getAppManager().showLongToast(BusinessWithdrawRecorderActivity.this, getResources().getString(R.string.error_not_found_server));
                } else if (exception instanceof URLError) {// URL是错的
                    AppManager.getAppManager().showLongToast(BusinessWithdrawRecorderActivity.this, getResources().getString(R.string.error_url_error));
                } else if (exception instanceof NotFoundCacheError) {// 没有缓存
                    AppManager.getAppManager().showLongToast(BusinessWithdrawRecorderActivity.this, getResources().getString(R.string.error_not_found_cache));
                } else {
                    AppManager.getAppManager().showLongToast(BusinessWithdrawRecorderActivity.this, getResources().getString(R.string.error_unknow));
                }
                // On any failure, whichever page was asked for, the list is hidden and the
                // network-error panel with its retry button is shown.
                lv_WithdrawList.setVisibility(View.GONE);
                contentError.setVisibility(View.GONE);
                netError.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish(int what) {
                if (isCurrent) {
                    loadingDialog.dismiss();
                }
                // This runs even when isCurrent is false, so the pull header or footer always
                // stops its refreshing state.
                lv_WithdrawList.onRefreshComplete();
            }
        });
    }
}
