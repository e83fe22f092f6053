/*
 * Shows a pull-to-refresh list of agents fetched from a search endpoint, with separate panels for
 * an empty result and for a failed request. onCreate injects the views and calls initView, which
 * issues the first request with an empty keyword and wires pull-down refresh and item clicks.
 * proxyList posts the keyword and the stored token through NoHttpUtil. Its listener either fills a
 * new adapter or toggles the list, contentError and netError panels, and every finished request
 * dismisses the loading dialog and ends the refresh animation. Searching opens ProxySearchActivity
 * for a result, and a returned "search" string reruns proxyList with it as the keyword.
 */
package com.brirevan.jucaiwallet.activity;

import android.content.Intent;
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
import com.brirevan.jucaiwallet.adapter.ListForManageAdapter;
import com.brirevan.jucaiwallet.base.AppLog;
import com.brirevan.jucaiwallet.base.AppManager;
import com.brirevan.jucaiwallet.base.BaseActivity;
import com.brirevan.jucaiwallet.bean.ProxyListInfo;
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

public class ProxyListActivity extends BaseActivity {


    @InjectView(R.id.ll_back)
    LinearLayout ll_Back;
    @InjectView(R.id.tv_head_name)
    TextView tv_HeadName;
    @InjectView(R.id.ll_search)
    LinearLayout ll_Search;
    @InjectView(R.id.lv_proxy_list)
    PullToRefreshListView lv_ProxyList;
    @InjectView(R.id.btn_try)
    Button btnTry;
    @InjectView(R.id.net_error)
    LinearLayout netError;
    @InjectView(R.id.content_error)
    LinearLayout contentError;
    /**
     * Built once in initView; the request listener shows and dismisses it only while isCurrent is
     * true.
     */
    private LoadingDialog loadingDialog;
    /**
     * Replaced by a new instance on each successful load that returns agents; the item click
     * handler reads its data, so it always matches the list last filled.
     */
    private ListForManageAdapter adapter;
    /**
     * The resultCode that onActivityResult requires, together with REQUEST_CODE, before it reads
     * the "search" extra.
     */
    private final int RESULT_CODE = 101;
    /**
     * The requestCode used when opening ProxySearchActivity from either search view.
     */
    private final int REQUEST_CODE = 1;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proxy_list);
        // Must follow setContentView, because injection looks the ids up in the inflated layout;
        // initView then relies on the fields being set.
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        tv_HeadName.setText("代理管理");
        loadingDialog = new LoadingDialog.Builder(this).create();

        // The first load starts before the refresh listener is attached; an empty keyword is what
        // every non-search reload sends.
        proxyList("");
        PullToRefreshListViewUtil pullToRefreshListViewUtil = new PullToRefreshListViewUtil(this);
        pullToRefreshListViewUtil.initListViewTipText(lv_ProxyList);

        // Only pull-down is enabled, so a refresh can only come from the header.
        lv_ProxyList.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);

        lv_ProxyList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // With the mode set above, a refresh always shows the header, and it reloads with
                // an empty keyword, dropping any earlier search term.
                if (refreshView.isHeaderShown()) {//刷新
                    proxyList("");
                }
            }

        });

        lv_ProxyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // PullToRefreshListView puts a header row at position 0 of its internal ListView,
                // so item positions run one ahead of adapter indexes: tapping the first agent
                // gives position 1 and reads index 0.
                String code = ((ProxyListInfo) adapter.getData().get(position-1)).getMerchant_code();
                // An agent without a merchant code opens nothing.
                if (code != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("code",code);
                    startIntent(ProxyManageActivity.class,bundle,false);
                }
            }
        });
    }

    @OnClick({R.id.ll_back, R.id.btn_try, R.id.ll_search, R.id.et_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_try:
                proxyList("");
                break;
            // The search container and the search text field both open the same search screen
            // under REQUEST_CODE, and the result comes back through onActivityResult.
            case R.id.ll_search:
                Intent intent = new Intent(this, ProxySearchActivity.class);
                startActivityForResult(intent, REQUEST_CODE);
                break;
            case R.id.et_search:
                Intent intent2 = new Intent(this, ProxySearchActivity.class);
                startActivityForResult(intent2, REQUEST_CODE);
                break;
        }
    }


    /**
     * Each call builds a fresh request and queues it with id 0; key is sent as "keyword" and may
     * be empty.
     */
    private void proxyList(String key) {
        NoHttpUtil noHttpUtil = NoHttpUtil.getInstance();
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://wallet-api.example/weixin/a/subordinate/seach.php", RequestMethod.POST);
        request.add("keyword", key);
        request.add("appToken",sharePreferenceUtil.getToken());
        noHttpUtil.add(0, request, new OnResponseListener() {
            @Override
            public void onStart(int what) {
                // isCurrent is inherited from BaseActivity and gates the dialog here and in
                // onFinish.
                if (isCurrent)
                    loadingDialog.show();
            }

            @Override
            public void onSucceed(int what, Response response) {
                // For any other response code nothing on screen changes apart from what onFinish
                // does.
                if (response.responseCode() == 200) {
                    final JSONObject jsonObject = (JSONObject) response.get();
                    AppLog.i("tag", "代理列表：" + jsonObject);
                    List<ProxyListInfo> proxyList = new ArrayList<>();
                    // A result of "1" means success, "-4" is handed to SingleLoginUtil, and any
                    // other value shows the server's msg as a toast while leaving the panels as
                    // they were.
                    if ("1".equals(jsonObject.optString("result"))) {
                        JSONArray agentList = jsonObject.optJSONObject("data") .optJSONArray("agentList");
                        // A missing or empty agentList shows contentError instead of the list; the
                        // previous adapter stays attached but hidden.
                        if (agentList != null && agentList.length() > 0) {
                            lv_ProxyList.setVisibility(View.VISIBLE);
                            contentError.setVisibility(View.GONE);
                            netError.setVisibility(View.GONE);
                            for (int i = 0; i < agentList.length(); i++) {
                                // Each entry is turned back into a string and parsed by fastjson
                                // into ProxyListInfo, which maps the JSON keys onto its fields.
                                ProxyListInfo info = JSON.parseObject(agentList.optJSONObject(i).toString(), ProxyListInfo.class);
                                proxyList.add(info);
                            }
                            // A new adapter is built from the fresh list instead of updating the
                            // old one, so a search result fully replaces the earlier rows.
                            adapter = new ListForManageAdapter(ProxyListActivity.this,proxyList);
                            lv_ProxyList.setAdapter(adapter);
                        }else {
                            lv_ProxyList.setVisibility(View.GONE);
                            contentError.setVisibility(View.VISIBLE);
                            netError.setVisibility(View.GONE);
                        }
                    } else if (jsonObject.optString("result").equals("-4")) {
                        SingleLoginUtil.checkSingleLogin(ProxyListActivity.this);
                    } else {
                        AppManager.getAppManager().showLongToast(ProxyListActivity.this, jsonObject.optString("msg"));
                    }
                }
            }

            @Override
            public void onFailed(int what, Response response) {
                // The first matching exception type picks the toast text; any type not listed
                // falls through to the generic message.
                Throwable exception = response.getException();
                if (exception instanceof NetworkError) {
                    //没有网络
                    AppManager.getAppManager().showLongToast(ProxyListActivity.this, ProxyListActivity.this.getResources().getString(R.string.error_please_check_network));
                } else if (exception instanceof TimeoutError) {
                    AppManager.getAppManager().showLongToast(ProxyListActivity.this, ProxyListActivity.this.getResources().getString(R.string.error_timeout));
                } else if (exception instanceof UnKnownHostError) {
                    //找不到服务器
                    AppManager.getAppManager().showLongToast(ProxyListActivity.this, ProxyListActivity.this.getResources().getString(R.string.error_not_found_server));
                } else if (exception instanceof URLError) {
                    //URL错误
                    AppManager.getAppManager().showLongToast(ProxyListActivity.this, ProxyListActivity.this.getResources().getString(R.string.error_url_error));
                } else if (exception instanceof NotFoundCacheError) {
                    //没有缓存
                    AppManager.getAppManager().showLongToast(ProxyListActivity.this, ProxyListActivity.this.getResources().getString(R.string.error_not_found_cache));
                } else {
                    AppManager.getAppManager().showLongToast(ProxyListActivity.this, ProxyListActivity.this.getResources().getString(R.string.error_unknow));
                }
                // Whatever the error, the list is hidden and netError is shown; its btnTry reloads
                // with an empty keyword.
                lv_ProxyList.setVisibility(View.GONE);
                contentError.setVisibility(View.GONE);
                netError.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish(int what) {
                if (isCurrent)
                    loadingDialog.dismiss();
                // onFinish runs after both success and failure, so the refresh header is released
                // in both cases.
                lv_ProxyList.onRefreshComplete();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppLog.i("tag","返回code"+requestCode+"****"+resultCode);
        // Only a reply from the search screen with resultCode 101 is used; a back press returns
        // RESULT_CANCELED (0), which fails this check and leaves the list unchanged.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_CODE) {
            String search = data.getStringExtra("search");
            AppLog.i("tag","返回"+search);
            proxyList(search);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
