/*
 * Shows a paged list of balance records. request posts the token and the current page. On result
 * "1", each element of data.page is parsed into BusinessLeftMoenyInfo. The first non-empty batch
 * creates the adapter, and later batches go to adapter.setData along with page. The page field is
 * shared state: pulling down or pressing retry resets it to 1, pulling up adds one, and every path
 * then calls request. The list, contentError and netError are switched so that one of them shows
 * after a full batch, an empty first page or a failure.
 */
package com.brirevan.jucaiwallet.activity.business;

import android.content.res.Resources;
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
import com.brirevan.jucaiwallet.adapter.business.ListForLeftMoneyAdapter;
import com.brirevan.jucaiwallet.base.AppLog;
import com.brirevan.jucaiwallet.base.AppManager;
import com.brirevan.jucaiwallet.base.BaseActivity;
import com.brirevan.jucaiwallet.bean.BusinessLeftMoenyInfo;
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
 * 类描述：余额明细
 */
public class BusinessLeftMoneyActivity extends BaseActivity {
    /**
     * Log tag for the balance detail reply.
     */
    private static final String TAG = "tag";
    @InjectView(R.id.ll_back)
    LinearLayout llBack;
    @InjectView(R.id.tv_head_name)
    TextView tvHeadName;
    @InjectView(R.id.btn_try)
    Button btnTry;
    @InjectView(R.id.net_error)
    LinearLayout netError;
    @InjectView(R.id.content_error)
    LinearLayout contentError;
    @InjectView(R.id.lv_left_list)
    PullToRefreshListView lvLeftList;
    /**
     * The page is 1-based and is sent as cpage. It changes before each request, not after the
     * reply.
     */
    private int page = 1;
    private LoadingDialog loadingDialog;
    /**
     * Stays null until the first non-empty batch arrives.
     */
    private ListForLeftMoneyAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_left_detail);
        ButterKnife.inject(this);
        initView();
        request();
    }

    /**
     * 功能描述: 初始化界面数据
     */
    private void initView() {
        tvHeadName.setText("余额明细");
        // The dialog must exist before request runs, since onStart shows it. onCreate calls
        // initView first for this reason.
        loadingDialog = new LoadingDialog.Builder(BusinessLeftMoneyActivity.this).create();
        // BOTH turns on pull-down and pull-up, which the listener below tells apart.
        lvLeftList.setMode(PullToRefreshBase.Mode.BOTH);
        PullToRefreshListViewUtil viewUtil = new PullToRefreshListViewUtil(BusinessLeftMoneyActivity.this);
        viewUtil.initListViewTipText(lvLeftList);
        lvLeftList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pulling down from page 3 sets page to 1, and pulling up from page 3 sets it to
                // 4. Either way a new request follows.
                if (refreshView.isHeaderShown()) {
                    page = 1;
                } else if (refreshView.isFooterShown()) {
                    page++;
                }
                request();
            }
        });
    }

    /**
     * 功能描述: 网络请求
     */
    private void request() {
        NoHttpUtil noHttp = NoHttpUtil.getInstance();
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.wallet.example/weixin/m/pay/BalanceRecordInfo.php", RequestMethod.POST);
        request.add("appToken", sharePreferenceUtil.getToken());
        // The server is given the page number to return.
        request.add("cpage", page);
        noHttp.add(0, request, new OnResponseListener<JSONObject>() {
            @Override
            public void onStart(int what) {
                // Each request shows the dialog, including requests started by a pull.
                loadingDialog.show();
            }

            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                if (response.responseCode() == 200) {
                    AppLog.i(TAG, "余额明细：" + response.get());
                    JSONObject result = response.get();
                    if ("1".equals(result.optString("result"))) {
                        JSONObject object = result.optJSONObject("data");
                        JSONArray arr = object.optJSONArray("page");
                        // A fresh list for each reply, so only this batch goes to the adapter.
                        List<BusinessLeftMoenyInfo> leftMoenyInfos = new ArrayList<>();
                        // A missing or empty page array takes the else branch below.
                        if (arr != null && arr.length() > 0) {
                            lvLeftList.setVisibility(View.VISIBLE);
                            contentError.setVisibility(View.GONE);
                            netError.setVisibility(View.GONE);
                            for (int i = 0; i < arr.length(); i++) {
                                JSONObject obj = arr.optJSONObject(i);
                                BusinessLeftMoenyInfo leftMoenyInfo = JSON.parseObject(obj.toString(), BusinessLeftMoenyInfo.class);
                                leftMoenyInfos.add(leftMoenyInfo);
                            }
                            // The adapter is built once. After that, every batch and its page
                            // number go to setData on the same adapter.
                            if (adapter == null) {
                                adapter = new ListForLeftMoneyAdapter(BusinessLeftMoneyActivity.this, leftMoenyInfos);
                                lvLeftList.setAdapter(adapter);
                            } else {
                                adapter.setData(leftMoenyInfos, page);
                            }
                        } else {
                            // An empty later page keeps the current list and only shows a toast.
                            // For example, if page 4 comes back empty, the three loaded pages stay
                            // visible. An empty page 1 swaps the list for the content-error panel.
                            if (page != 1) {
                                AppManager.getAppManager().showShortToast(BusinessLeftMoneyActivity.this, "没有更多了哦！");
                            } else {
                                contentError.setVisibility(View.VISIBLE);
                                netError.setVisibility(View.GONE);
                                lvLeftList.setVisibility(View.GONE);
                            }
                        }
                    } else if (result.optString("result").equals("-4")) {
                        // Result "-4" leaves the views unchanged and hands over to
                        // SingleLoginUtil.
                        SingleLoginUtil.checkSingleLogin(BusinessLeftMoneyActivity.this);
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {
                // The first matching exception type picks the toast text, and any other type gets
                // the generic message.
                Throwable throwable = response.getException();
                Resources resources = getResources();
                if (throwable instanceof NetworkError) {// 网络不好
                    AppManager.getAppManager().showLongToast(BusinessLeftMoneyActivity.this, resources.getString(R.string.error_please_check_network));
                } else if (throwable instanceof TimeoutError) {// 请求超时
                    AppManager.getAppManager().showLongToast(BusinessLeftMoneyActivity.this, resources.getString(R.string.error_timeout));
                } else if (throwable instanceof UnKnownHostError) {// 找不到服务器
                    AppManager.getAppManager().showLongToast(BusinessLeftMoneyActivity.this, resources.getString(R.string.error_not_found_server));
                } else if (throwable instanceof URLError) {// URL是错的
                    AppManager.getAppManager().showLongToast(BusinessLeftMoneyActivity.this, resources.getString(R.string.error_url_error));
                } else if (throwable instanceof NotFoundCacheError) {
                    // 这个异常只会在仅仅查找缓存时没有找到缓存时返回
                    AppManager.getAppManager().showLongToast(BusinessLeftMoneyActivity.this, resources.getString(R.string.error_not_found_cache));
                } else {
                    AppManager.getAppManager().showLongToast(BusinessLeftMoneyActivity.this, resources.getString(R.string.error_unknow));
                }

                // After the toast, every failure hides the list and shows the network-error panel,
                // whose retry button calls request again.
                netError.setVisibility(View.VISIBLE);
                contentError.setVisibility(View.GONE);
                lvLeftList.setVisibility(View.GONE);
            }

            @Override
            public void onFinish(int what) {
                // Dismissing the dialog and ending the pull indicator here covers both the success
                // path and the failure path.
                loadingDialog.dismiss();
                lvLeftList.onRefreshComplete();
            }
        });
    }

    /**
     * One handler serves both bound views, and the view's id chooses the action.
     */
    @OnClick({R.id.ll_back, R.id.btn_try})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_try:
                // Retry always starts over from page 1, whatever page failed.
                page = 1;
                request();
                break;
        }
    }
}
