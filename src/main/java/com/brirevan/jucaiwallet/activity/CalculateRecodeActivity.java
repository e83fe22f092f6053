/*
 * Shows a paged list of settlement records that the user can pull down to reload and pull up to
 * extend, and opens a detail screen for a tapped row. onCreate binds the views, initView wires the
 * list and the dialog, and then request fetches the current page. The page field is shared by the
 * refresh listener, the retry button and the response callbacks. Callers set it before calling
 * request, and the callbacks step it back when a later page is empty or fails. Visibility swaps
 * between the list, an empty-content panel and a network-error panel.
 */
package com.brirevan.jucaiwallet.activity;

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
import com.brirevan.jucaiwallet.adapter.ListForCalculateAdapter;
import com.brirevan.jucaiwallet.base.AppLog;
import com.brirevan.jucaiwallet.base.AppManager;
import com.brirevan.jucaiwallet.base.BaseActivity;
import com.brirevan.jucaiwallet.bean.CalculateInfo;
import com.brirevan.jucaiwallet.http.NoHttpUtil;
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

public class CalculateRecodeActivity extends BaseActivity {

    @InjectView(R.id.ll_back)
    LinearLayout llBack;
    @InjectView(R.id.tv_head_name)
    TextView tv_HeadName;
    @InjectView(R.id.lv_calculate_list)
    PullToRefreshListView lv_CalculateList;
    @InjectView(R.id.btn_try)
    Button btnTry;
    @InjectView(R.id.net_error)
    LinearLayout netError;
    @InjectView(R.id.content_error)
    LinearLayout contentError;
    private LoadingDialog loadingDialog;

    /**
     * Created on the first non-empty response and reused after that; it is null until then.
     */
    ListForCalculateAdapter adapter;

    /**
     * One-based page number sent as cpage; only the value 1 means the first page.
     */
    private int page = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculate);
        ButterKnife.inject(this);
        // initView must come after inject, because it uses the bound views, and before request,
        // which needs loadingDialog.
        initView();
        request();
    }

    private void initView() {
        tv_HeadName.setText("结算记录");
        loadingDialog = new LoadingDialog.Builder(this).create();

        //初始化下拉刷新上拉加载
        lv_CalculateList.setMode(PullToRefreshBase.Mode.BOTH);
        PullToRefreshListViewUtil pullToRefreshListViewUtil = new PullToRefreshListViewUtil(this);
        pullToRefreshListViewUtil.initListViewTipText(lv_CalculateList);

        //设置下拉刷新监听回调
        lv_CalculateList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {

                // A header pull goes back to page 1, and a footer pull asks for the next page,
                // e.g. page 2 becomes 3. The callbacks undo that step if page 3 comes back empty
                // or fails.
                if (refreshView.isHeaderShown()) {
                    page = 1;
                } else if (refreshView.isFooterShown()) {
                    page++;
                }
                request();
            }
        });

        lv_CalculateList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The pull-to-refresh list counts its header row in position, so position-1
                // indexes the adapter's data. The record id is passed as a string under the key id
                // to CalculateResultActivity.
                bundle.putString("id",""+adapter.getData().get(position-1).getId());
                startIntent(CalculateResultActivity.class, bundle, false);
            }
        });

    }


    @OnClick({R.id.ll_back, R.id.btn_try})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_try:
                // Retry always restarts from page 1, whatever page failed.
                page = 1;
                request();
                break;
        }
    }


    /**
     * 结算记录
     */
    private void request() {
        // Posts the current page and the stored token. The callbacks below ignore the what code 0.
        NoHttpUtil noHttpUtil = NoHttpUtil.getInstance();
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.example/weixin/a/report/settlementList.php", RequestMethod.POST);
        request.add("cpage", page);
        request.add("appToken", sharePreferenceUtil.getToken());
        noHttpUtil.add(0, request, new OnResponseListener<JSONObject>() {
            @Override
            public void onStart(int what) {
                // The loading dialog is shown and dismissed only while isCurrent holds.
                if (isCurrent)
                    loadingDialog.show();
            }

            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                if (response.responseCode() == 200) {
                    JSONObject jsonObject = response.get();
                    AppLog.i("tag", "结算记录：" + jsonObject.toString());
                    // Only result 1 updates the screen. Any other result, or a non-200 code,
                    // leaves the views and page as they are.
                    if (jsonObject.optString("result").equals("1")) {
                        List<CalculateInfo> list = new ArrayList<>();
                        JSONArray jsonArray = jsonObject.optJSONObject("data").optJSONArray("page");
                        // A non-empty page array shows the list and hides both error panels.
                        if (jsonArray != null && jsonArray.length() > 0) {
                            lv_CalculateList.setVisibility(View.VISIBLE);
                            contentError.setVisibility(View.GONE);
                            netError.setVisibility(View.GONE);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Each array element is turned back into a string and parsed by
                                // fastjson into a CalculateInfo.
                                CalculateInfo calculateInfo = JSON.parseObject(jsonArray.optJSONObject(i).toString(), CalculateInfo.class);
                                list.add(calculateInfo);
                            }

                            // The first load creates and attaches the adapter. Later loads hand
                            // the new rows and the current page to setData.
                            if (adapter == null) {
                                adapter = new ListForCalculateAdapter(CalculateRecodeActivity.this, list);
                                lv_CalculateList.setAdapter(adapter);
                            } else {
                                adapter.setData(list, page);
                            }
                        } else {
                            // An empty later page steps page back, e.g. 4 to 3, so the next footer
                            // pull asks for 4 again, and a toast says there is no more. An empty
                            // first page shows the empty-content panel instead.
                            if (page != 1) {
                                page--;
                                AppManager.getAppManager().showShortToast(CalculateRecodeActivity.this, "没有更多了哦！");
                            } else {
                                lv_CalculateList.setVisibility(View.GONE);
                                contentError.setVisibility(View.VISIBLE);
                                netError.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {
                // The toast message is chosen by NoHttp exception type, with a generic message as
                // the fallback.
                Throwable exception = response.getException();
                if (exception instanceof NetworkError) {// 网络不好
                    AppManager.getAppManager().showLongToast(CalculateRecodeActivity.this, getResources().getString(R.string.error_please_check_network));
                } else if (exception instanceof TimeoutError) {// 请求超时
                    AppManager.getAppManager().showLongToast(CalculateRecodeActivity.this, getResources().getString(R.string.error_timeout));
                } else if (exception instanceof UnKnownHostError) {// 找不到服务器
                    AppManager.getAppManager().showLongToast(CalculateRecodeActivity.this, getResources().getString(R.string.error_not_found_server));
                } else if (exception instanceof URLError) {// URL是错的
                    AppManager.getAppManager().showLongToast(CalculateRecodeActivity.this, getResources().getString(R.string.error_url_error));
                } else if (exception instanceof NotFoundCacheError) {
                    // 这个异常只会在仅仅查找缓存时没有找到缓存时返回
                    AppManager.getAppManager().showLongToast(CalculateRecodeActivity.this, getResources().getString(R.string.error_not_found_cache));
                } else {
                    AppManager.getAppManager().showLongToast(CalculateRecodeActivity.this, getResources().getString(R.string.error_unknow));

                }

                // Undoes the footer's increment so the next pull retries the same page; page 1
                // stays 1.
                if (page > 1)
                    page--;
                // Any failure, even on a later page, replaces the list with the network-error
                // panel, whose retry button reloads from page 1.
                lv_CalculateList.setVisibility(View.GONE);
                contentError.setVisibility(View.GONE);
                netError.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish(int what) {
                //完成刷新数据
                lv_CalculateList.onRefreshComplete();
                if (isCurrent)
                    loadingDialog.dismiss();
            }
        });
    }

}
