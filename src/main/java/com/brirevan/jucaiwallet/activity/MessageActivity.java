/*
 * Shows a pull-to-refresh, paged list of notices fetched by POST from an endpoint chosen by the
 * stored user type, and opens a notice's detail screen on tap. initView picks the endpoint, builds
 * the loading dialog and installs the refresh and item listeners. onResume, the retry button and
 * each pull set the page field and then call request. request's listener fills or updates the
 * adapter, or switches between the list, empty panel and network-error panel, and stops the
 * refresh indicator when done.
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
import com.brirevan.jucaiwallet.adapter.ListForMessageAdapter;
import com.brirevan.jucaiwallet.base.AppLog;
import com.brirevan.jucaiwallet.base.AppManager;
import com.brirevan.jucaiwallet.base.BaseActivity;
import com.brirevan.jucaiwallet.bean.MessageInfo;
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
 * Describe:通知中心
 */
public class MessageActivity extends BaseActivity {

    @InjectView(R.id.ll_back)
    LinearLayout ll_Back;
    @InjectView(R.id.tv_head_name)
    TextView tv_HeadName;
    @InjectView(R.id.lv_message_list)
    PullToRefreshListView lv_MessageList;
    @InjectView(R.id.ll_empty)
    LinearLayout ll_Empty;
    @InjectView(R.id.btn_try)
    Button btnTry;
    @InjectView(R.id.net_error)
    LinearLayout netError;

    private ListForMessageAdapter adapter;//数据适配器
    /**
     * Path appended to the base address by request; set once in initView, with user type 1 getting
     * the /a/ path and types 2 and 3 the /m/ path.
     */
    private String url;
    /**
     * Sent as cpage. It is reset to 1 on resume, header pull or retry, and raised by one on each
     * footer pull; for example, two footer pulls after a resume send 2 and then 3.
     */
    private int page = 1;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.inject(this);

        // initView must run before onResume's first request, because it sets url and the loading
        // dialog that request uses.
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Each return to the screen reloads from the first page, so the activity's first request
        // comes from here rather than from onCreate.
        page = 1;

        //通知请求
        request();
    }

    private void initView() {

        if (sharePreferenceUtil.getUserType().equals("1")) {
            url = "/a/common/noticeList.php";
        } else if (sharePreferenceUtil.getUserType().equals("2") || sharePreferenceUtil.getUserType().equals("3")) {
            url = "/m/common/noticeList.php";
        }

        //名称
        tv_HeadName.setText("通知中心");

        loadingDialog = new LoadingDialog.Builder(this).create();

        //列表
        //PullToRefresh下拉刷新的模式
        lv_MessageList.setMode(PullToRefreshBase.Mode.BOTH);
        //PullToRefreshListView---封装新的下拉刷新工具类
        PullToRefreshListViewUtil pullToRefreshListViewUtil = new PullToRefreshListViewUtil(this);
        pullToRefreshListViewUtil.initListViewTipText(lv_MessageList);
        //PullToRefresh刷新数据监听器
        lv_MessageList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {

                // The mode set above allows both pulls: a header pull restarts at page 1 and a
                // footer pull asks for the next page. If neither is shown, the page is left as it
                // is and requested again.
                if (refreshView.isHeaderShown()) {

                    page = 1;

                } else if (refreshView.isFooterShown()) {
                    page++;
                }

                //重新从网络加载数据
                request();
            }
        });

        //Item监听
        lv_MessageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // Row positions run one ahead of the adapter's data, so position 1 maps to index
                // 0. The id is passed as a string under the key id to MessageContentActivity.
                bundle.putString("id", adapter.getData().get(position - 1).getId() + "");
                startIntent(MessageContentActivity.class, bundle, false);
            }
        });

    }

    /**
     * Shared handler for the back and retry views, reached through the view-binding listeners;
     * retry restarts from page 1, as a resume does.
     */
    @OnClick({R.id.ll_back, R.id.btn_try})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_try://重试

                page = 1;
                //请求
                request();

                break;
            default:
                break;
        }
    }

    //消息通知请求方式Post
    private void request() {

        NoHttpUtil noHttpUtil = NoHttpUtil.getInstance();
        // Posts the page and the stored token to the base address plus url. NoHttp then calls
        // onStart, then onSucceed or onFailed, then onFinish.
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://wallet.example/weixin" + url, RequestMethod.POST);
        request.add("cpage", page);
        request.add("appToken", sharePreferenceUtil.getToken());
        noHttpUtil.add(0, request, new OnResponseListener() {
            @Override
            public void onStart(int what) {

                if (isCurrent) {
                    //显示加载提示框
                    loadingDialog.show();
                }
            }

            @Override
            public void onSucceed(int what, Response response) {

                // A non-200 response changes nothing on screen apart from the refresh stop in
                // onFinish.
                if (response.responseCode() == 200) {
                    JSONObject jsonObject = (JSONObject) response.get();
                    AppLog.i("tag", "消息通知：" + jsonObject.toString());

                    // A result of 1 is success. A result of -4 means the login is in use on
                    // another device and is handed to SingleLoginUtil. Any other result shows the
                    // server's msg text.
                    if (jsonObject.optString("result").equals("1")) {

                        List<MessageInfo> list = new ArrayList<>();
                        JSONObject jsonObjectData = jsonObject.optJSONObject("data");
                        JSONArray jsonArray = jsonObjectData.optJSONArray("page");

                        if (jsonArray != null && jsonArray.length() > 0) {

                            lv_MessageList.setVisibility(View.VISIBLE);
                            netError.setVisibility(View.GONE);
                            ll_Empty.setVisibility(View.GONE);

                            for (int i = 0; i < jsonArray.length(); i++) {

                                MessageInfo messageInfo = JSON.parseObject(jsonArray.optJSONObject(i).toString(), MessageInfo.class);
                                list.add(messageInfo);
                            }

                            // The first non-empty response creates and attaches the adapter. Later
                            // ones hand the new rows and the current page to that same adapter
                            // instead of replacing it.
                            if (adapter == null) {
                                //数据适配器
                                adapter = new ListForMessageAdapter(MessageActivity.this, list);
                                lv_MessageList.setAdapter(adapter);

                            } else {
                                adapter.setData(list, page);
                            }

                        } else {

                            // An empty later page only shows a no-more toast and keeps the list
                            // visible, for example a footer pull to page 4 past the last page. An
                            // empty first page swaps the list for the empty panel.
                            if (page != 1) {//数据到底了
                                AppManager.getAppManager().showShortToast(MessageActivity.this, "没有更多了哦！");
                            } else {

                                ll_Empty.setVisibility(View.VISIBLE);
                                netError.setVisibility(View.GONE);
                                lv_MessageList.setVisibility(View.GONE);
                            }
                        }

                    } else if (jsonObject.optString("result").equals("-4")) {//用户在其他设备登录
                        SingleLoginUtil.checkSingleLogin(MessageActivity.this);
                    } else {
                        AppManager.getAppManager().showLongToast(MessageActivity.this, jsonObject.optString("msg"));
                    }
                }
            }

            @Override
            public void onFailed(int what, Response response) {

                // The NoHttp exception type picks the string resource for the toast, with the
                // unknown-error text as the fallback. The network-error panel then replaces the
                // list, and its retry button calls request again.
                Throwable exception = response.getException();

                if (exception instanceof NetworkError) {// 网络不好
                    AppManager.getAppManager().showLongToast(MessageActivity.this, getResources().getString(R.string.error_please_check_network));
                } else if (exception instanceof TimeoutError) {// 请求超时
                    AppManager.getAppManager().showLongToast(MessageActivity.this, getResources().getString(R.string.error_timeout));
                } else if (exception instanceof UnKnownHostError) {// 找不到服务器
                    AppManager.getAppManager().showLongToast(MessageActivity.this, getResources().getString(R.string.error_not_found_server));
                } else if (exception instanceof URLError) {// URL是错的
                    AppManager.getAppManager().showLongToast(MessageActivity.this, getResources().getString(R.string.error_url_error));
                } else if (exception instanceof NotFoundCacheError) {// 没有缓存
                    AppManager.getAppManager().showLongToast(MessageActivity.this, getResources().getString(R.string.error_not_found_cache));
                } else {
                    AppManager.getAppManager().showLongToast(MessageActivity.this, getResources().getString(R.string.error_unknow));
                }

                ll_Empty.setVisibility(View.GONE);
                netError.setVisibility(View.VISIBLE);
                lv_MessageList.setVisibility(View.GONE);
            }

            @Override
            public void onFinish(int what) {

                // onRefreshComplete runs after both success and failure, so the pull indicator is
                // always released.
                if (isCurrent) {
                    //隐藏加载提示框
                    loadingDialog.dismiss();
                }

                //停止刷新
                lv_MessageList.onRefreshComplete();
            }
        });
    }
}
