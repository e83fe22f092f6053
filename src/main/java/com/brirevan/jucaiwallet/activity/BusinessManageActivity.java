/*
 * Shows the user's merchants in a pull-to-refresh list, loaded by a POST carrying the stored app
 * token when the screen opens, on pull-down and on retry; tapping a merchant opens the fee
 * settings screen with that merchant's code. Tapping the search bar opens a search screen for a
 * result, and the keyword it returns drives a second POST whose matches replace the list. Both
 * requests share one response listener and are told apart by the what value: 0 for the initial
 * list and 1 for search. That value also decides whether the loading dialog appears. Success,
 * empty and failure outcomes switch between the list, the no-content view and the network-error
 * view.
 */
package com.brirevan.jucaiwallet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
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
import com.brirevan.jucaiwallet.adapter.ListForBusinessAdapter;
import com.brirevan.jucaiwallet.base.AppLog;
import com.brirevan.jucaiwallet.base.AppManager;
import com.brirevan.jucaiwallet.base.BaseActivity;
import com.brirevan.jucaiwallet.bean.BusinessMerchantListInfo;
import com.brirevan.jucaiwallet.bean.BusinessSearchListInfo;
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

public class BusinessManageActivity extends BaseActivity {

    @InjectView(R.id.tv_head_name)
    TextView tv_HeadName;        //title
    @InjectView(R.id.lv_business_list)
    PullToRefreshListView lv_BusinessList;     //商户列表
    @InjectView(R.id.ll_back)
    LinearLayout ll_Back;         //返回
    @InjectView(R.id.ll_search)
    LinearLayout ll_Search;        //搜索
    @InjectView(R.id.et_search)
    EditText etSearch;         //搜索框
    @InjectView(R.id.btn_try)
    Button btnTry;         //重试
    @InjectView(R.id.net_error)
    LinearLayout netError;         //网络错误
    @InjectView(R.id.content_error)
    LinearLayout contentError;     //暂无内容

    /**
     * Replaced by a new instance on each successful load or search; item clicks read merchant
     * codes from its data.
     */
    private ListForBusinessAdapter adapter;

    /**
     * Result code the search screen must return for its keyword to be used; any other result is
     * ignored.
     */
    private final int RESULT_CODE = 101;
    private final int REQUEST_CODE = 1;
    /**
     * Shown and dismissed only around search requests (what 1), not around the initial list load.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_manage);

        // Must run before initView, which dereferences the injected views. The first request is
        // sent only after the listeners and dialog exist.
        ButterKnife.inject(this);

        initView();

        request();
    }

    private void initView() {
        tv_HeadName.setText("商户管理");

        loadingDialog = new LoadingDialog.Builder(this).create();

        // Sets up the pull-to-refresh widget through the helper class before its mode and
        // listeners are configured.
        PullToRefreshListViewUtil p = new PullToRefreshListViewUtil(this);
        p.initListViewTipText(lv_BusinessList);

        // Only pull-down is enabled, so the list loads in one request with no paging at the
        // bottom.
        lv_BusinessList.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);

        lv_BusinessList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Reloads only when the refresh came from the header, i.e. a pull down from the
                // top.
                if (refreshView.isHeaderShown()) {
                    request();
                }
            }
        });

        lv_BusinessList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Subtracts one from the clicked position, so position 1 selects the first
                // merchant in the adapter data (index 0).
                String code = adapter.getData().get(position - 1).getCode();
                // Merchants without a code are not opened.
                if (code != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("code", code);
                    startIntent(BusinessFeeSetActivity.class, bundle, false);
                }
            }
        });
    }

    /**
     * The search area and the search box share one branch, so both open the same search screen.
     */
    @OnClick({R.id.ll_back, R.id.ll_search, R.id.et_search, R.id.btn_try})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:      //返回
                finish();
                break;
            case R.id.btn_try:      //重试
                request();
                break;
            case R.id.ll_search:    //搜索
            case R.id.et_search:
                Intent intent = new Intent(this, BusinessSearchActivity.class);
                // The keyword comes back in onActivityResult, which only acts on request code 1
                // paired with result code 101.
                startActivityForResult(intent, REQUEST_CODE);
                break;
        }
    }

    /**
     * 初始化进入页面 获取商户列表
     */
    private void request() {
        NoHttpUtil noHttpUtil = NoHttpUtil.getInstance();
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://wallet-server.example/weixin/a/merchatSetting/init.php", RequestMethod.POST);
        request.add("appToken", sharePreferenceUtil.getToken());
        // what 0 tells the shared listener this is the full list load. It shows no dialog and may
        // toggle the empty and error views.
        noHttpUtil.add(0, request, onResponseListener);
    }

    private void searchReq(String value) {
        NoHttpUtil noHttpUtil = NoHttpUtil.getInstance();
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://wallet-server.example/weixin/a/merchatSetting/seach.php", RequestMethod.POST);
        request.add("appToken", sharePreferenceUtil.getToken());
        request.add("keyword", value);
        // what 1 marks a search, which shows the loading dialog and only swaps the adapter on
        // success.
        noHttpUtil.add(1, request, onResponseListener);

    }

    /**
     * One listener serves both requests; every branch of onSucceed and onFailed ends by calling
     * onRefreshComplete, so the pull spinner never stays stuck.
     */
    private OnResponseListener<JSONObject> onResponseListener = new OnResponseListener<JSONObject>() {
        @Override
        public void onStart(int what) {
            switch (what) {
                case 1:
                    // isCurrent is checked before showing the dialog, and again before dismissing
                    // it in onFinish.
                    if (isCurrent)
                        loadingDialog.show();
                    break;
            }
        }

        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            // Any HTTP status other than 200 just stops the refresh and leaves the current list
            // and views untouched.
            if (response.responseCode() != 200) {
                lv_BusinessList.onRefreshComplete();
                return;
            }
            switch (what) {
                case 0:
                    JSONObject jsonObject = response.get();
                    AppLog.i("tag","商户管理："+jsonObject.toString());
                    String result = jsonObject.optString("result");
                    // result "1" is handled as success. "-4" routes to the single-login check, and
                    // any other value shows the server's msg as a toast.
                    if (result.equals("1")) {
                        List<BusinessSearchListInfo> searchRecorderListInfoList = new ArrayList<>();
                        List<BusinessMerchantListInfo> merchantListInfoList = new ArrayList<>();
                        JSONObject jsonObject2 = jsonObject.optJSONObject("data");
                        // A missing data object leaves both arrays null, which falls through to
                        // the no-content view rather than throwing.
                        JSONArray seachList = jsonObject2 == null ? null : jsonObject2.optJSONArray("seachList");
                        JSONArray merchantList = jsonObject2 == null ? null : jsonObject2.optJSONArray("merchantList");
                        for (int i = 0; seachList != null && i < seachList.length(); i++) {

                            BusinessSearchListInfo businessSearchListInfo = JSON.parseObject(seachList.optJSONObject(i).toString(), BusinessSearchListInfo.class);

                            searchRecorderListInfoList.add(businessSearchListInfo);
                        }
                        // Only a non-empty merchant array shows the list. A null or zero-length
                        // array shows the no-content view instead.
                        if (merchantList != null && merchantList.length() > 0) {
                            lv_BusinessList.setVisibility(View.VISIBLE);
                            contentError.setVisibility(View.GONE);
                            netError.setVisibility(View.GONE);
                            for (int j = 0; j < merchantList.length(); j++) {

                                BusinessMerchantListInfo businessMerchantInfo = JSON.parseObject(merchantList.optJSONObject(j).toString(), BusinessMerchantListInfo.class);

                                merchantListInfoList.add(businessMerchantInfo);
                            }
                            // A fresh adapter is built on each load rather than updating the old
                            // one, so the list always shows exactly the latest response.
                            adapter = new ListForBusinessAdapter(merchantListInfoList, BusinessManageActivity.this);
                            lv_BusinessList.setAdapter(adapter);
                        } else {
                            lv_BusinessList.setVisibility(View.GONE);
                            contentError.setVisibility(View.VISIBLE);
                            netError.setVisibility(View.GONE);
                        }
                    } else if (jsonObject.optString("result").equals("-4")) {
                        SingleLoginUtil.checkSingleLogin(BusinessManageActivity.this);
                    } else {
                        AppManager.getAppManager().showLongToast(BusinessManageActivity.this, jsonObject.optString("msg"));
                    }
                    lv_BusinessList.onRefreshComplete();
                    break;
                // Search success only replaces the adapter. It does not change which of the list,
                // no-content and error views is visible.
                case 1:
                    JSONObject jsonObject1 = response.get();
                    AppLog.i("tag","商户搜索列表："+jsonObject1.toString());
                    String result1 = jsonObject1.optString("result");
                    if (result1.equals("1")) {
                        List<BusinessMerchantListInfo> businessMerchantInfos = new ArrayList<>();
                        JSONObject data = jsonObject1.optJSONObject("data");
                        JSONArray merchantList = data.optJSONArray("merchantList");
                        if (merchantList != null && merchantList.length() > 0) {
                            for (int i1 = 0; i1 < merchantList.length(); i1++) {
                                BusinessMerchantListInfo merchantListInfo = JSON.parseObject(merchantList.optJSONObject(i1).toString(), BusinessMerchantListInfo.class);
                                businessMerchantInfos.add(merchantListInfo);
                            }
                            adapter = new ListForBusinessAdapter(businessMerchantInfos, BusinessManageActivity.this);
                            lv_BusinessList.setAdapter(adapter);
                        } else {
                            // An empty search result keeps the previous adapter and list, and only
                            // tells the user nothing matched.
                            AppManager.getAppManager().showLongToast(BusinessManageActivity.this, "没有相关信息哦！");
                        }
                    } else if (jsonObject1.optString("result").equals("-4")) {
                        SingleLoginUtil.checkSingleLogin(BusinessManageActivity.this);
                    } else {
                        AppManager.getAppManager().showLongToast(BusinessManageActivity.this, jsonObject1.optString("msg"));
                    }
                    lv_BusinessList.onRefreshComplete();
                    break;
            }
        }

        @Override
        public void onFailed(int what, Response<JSONObject> response) {
            // Picks the toast text by NoHttp exception type, falling back to a generic message for
            // any other failure.
            Throwable exception = response.getException();
            if (exception instanceof NetworkError) {// 网络不好
                AppManager.getAppManager().showLongToast(BusinessManageActivity.this, getResources().getString(R.string.error_please_check_network));
            } else if (exception instanceof TimeoutError) {// 请求超时
                AppManager.getAppManager().showLongToast(BusinessManageActivity.this, getResources().getString(R.string.error_timeout));
            } else if (exception instanceof UnKnownHostError) {// 找不到服务器
                AppManager.getAppManager().showLongToast(BusinessManageActivity.this, getResources().getString(R.string.error_not_found_server));
            } else if (exception instanceof URLError) {// URL是错的
                AppManager.getAppManager().showLongToast(BusinessManageActivity.this, getResources().getString(R.string.error_url_error));
            } else if (exception instanceof NotFoundCacheError) {// 没有缓存
                AppManager.getAppManager().showLongToast(BusinessManageActivity.this, getResources().getString(R.string.error_not_found_cache));
            } else {
                AppManager.getAppManager().showLongToast(BusinessManageActivity.this, getResources().getString(R.string.error_unknow));
            }
            // For either request, a failed call hides the list and shows the network-error view,
            // whose retry button re-runs the initial load.
            lv_BusinessList.setVisibility(View.GONE);
            contentError.setVisibility(View.GONE);
            netError.setVisibility(View.VISIBLE);
            lv_BusinessList.onRefreshComplete();
        }

        @Override
        public void onFinish(int what) {
            switch (what) {
                case 1:
                    // Pairs with onStart, so only search requests dismiss the dialog they showed.
                    if (isCurrent)
                        loadingDialog.dismiss();
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both codes must match: request code 1 from the search launch, and result code 101 set by
        // the search screen. For example, backing out of the search screen typically returns a
        // different result code and sends no request.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_CODE) {
            String search = data.getStringExtra("search");
            searchReq(search);
        }
        // Forwards to the superclass after handling, so other request codes still reach the base
        // implementation.
        super.onActivityResult(requestCode, resultCode, data);

    }
}
