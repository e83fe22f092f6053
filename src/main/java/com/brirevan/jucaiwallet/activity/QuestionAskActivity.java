/*
 * Shows the full list of common questions for the signed-in user type, fetched from the server
 * into a pull-to-refresh list. onCreate binds the views, initView picks the endpoint path, and
 * then the first request starts. Pulling down, or tapping retry, sends the same request again.
 * Each reply switches among three panels: the list, an empty-content panel and a network-error
 * panel. The adapter is kept between replies so refreshes reuse it, and a loading dialog spans
 * each request from start to finish.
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
import com.brirevan.jucaiwallet.adapter.ListForServiceQuestionAdapter;
import com.brirevan.jucaiwallet.base.AppLog;
import com.brirevan.jucaiwallet.base.AppManager;
import com.brirevan.jucaiwallet.base.BaseActivity;
import com.brirevan.jucaiwallet.bean.QuestionInfo;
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
 * 常见问题
 *
 */
public class QuestionAskActivity extends BaseActivity {

    @InjectView(R.id.ll_back)
    LinearLayout ll_Back;
    @InjectView(R.id.tv_head_name)
    TextView tvHeadName;
    @InjectView(R.id.lv_question_ask_list)
    PullToRefreshListView lv_QuestionAskList;
    @InjectView(R.id.btn_try)
    Button btnTry;
    @InjectView(R.id.net_error)
    LinearLayout netError;
    @InjectView(R.id.content_error)
    LinearLayout contentError;
    /**
     * One dialog instance, created in initView and reused by every request's start and finish
     * callbacks.
     */
    private LoadingDialog loadingDialog;
    private int page;
    private ListForServiceQuestionAdapter adapter;
    /**
     * Path appended to the server base address, chosen in initView from the stored user type: "1"
     * takes the /a/ path, and "2" or "3" takes the /m/ path.
     */
    private String url;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_ask);
        // Injection must come before initView, which dereferences the bound views.
        ButterKnife.inject(this);
        initView();
        // Runs after initView, so url is already chosen when the request is built.
        request();
    }

    private void initView() {
        if(sharePreferenceUtil.getUserType().equals("1")){
            url = "/a/common/commonList.php";
        }else if(sharePreferenceUtil.getUserType().equals("2") || sharePreferenceUtil.getUserType().equals("3")){
            url = "/m/common/commonList.php";
        }
        tvHeadName.setText("常见问题");
        loadingDialog = new LoadingDialog.Builder(this).create();

        // Only pull-down is enabled, so every refresh reloads the whole list instead of appending
        // rows.
        lv_QuestionAskList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        PullToRefreshListViewUtil pullToRefreshListViewUtil =new PullToRefreshListViewUtil(QuestionAskActivity.this);
        pullToRefreshListViewUtil.initListViewTipText(lv_QuestionAskList);
        // Every refresh calls request(); its onFinish calls onRefreshComplete, which stops the
        // refresh animation.
        lv_QuestionAskList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                //下拉到头部加载数据
                if(refreshView.isHeaderShown()){
                    page = 1;
                }
                request();
            }
        });
    }

    @OnClick({R.id.ll_back, R.id.btn_try})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            // Retry re-sends the same request; the panels switch back to the list once a reply
            // with rows arrives.
            case R.id.btn_try:
                request();
                break;
        }
    }

    /**
     * 服务查询商户常见问题
     */

    private void request() {
        // Queues a POST to the base address plus url, carrying only the stored token under
        // appToken; the listener below updates this activity's views from the reply.
        NoHttpUtil noHttpUtil = NoHttpUtil.getInstance();
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://wallet-api.example/weixin" + url, RequestMethod.POST);
        request.add("appToken", sharePreferenceUtil.getToken());
        noHttpUtil.add(0, request, new OnResponseListener() {
            @Override
            public void onStart(int what) {
                // The dialog is only shown while the inherited isCurrent flag is set.
                if (isCurrent) {
                    loadingDialog.show();
                }
            }

            @Override
            public void onSucceed(int what, Response response) {
                // For any other HTTP status nothing changes here, and only onFinish runs
                // afterwards.
                if(response.responseCode()==200){
                    JSONObject json = (JSONObject) response.get();
                    AppLog.i("tag","常见问题:"+json.toString());
                    // Result "1" is data, and "-4" goes to SingleLoginUtil. Any other result
                    // leaves the views unchanged.
                    if(json.optString("result").equals("1")){
                        JSONObject dataJson = json.optJSONObject("data");
                        JSONArray jAry = dataJson.optJSONArray("page");
                        List<QuestionInfo> infos = new ArrayList<>();
                        // A missing or zero-length page array falls to the else branch, which
                        // hides the list and shows the empty-content panel.
                        if (jAry != null && jAry.length() > 0) {
                            lv_QuestionAskList.setVisibility(View.VISIBLE);
                            contentError.setVisibility(View.GONE);
                            netError.setVisibility(View.GONE);
                            for (int i = 0; i < jAry.length(); i++) {
                                // Each element is turned back into text and parsed by fastjson
                                // into a QuestionInfo, so the field mapping follows that class.
                                QuestionInfo info = JSON.parseObject(jAry.optJSONObject(i).toString(), QuestionInfo.class);
                                infos.add(info);
                            }
                            // The adapter is created and attached on the first non-empty response;
                            // later ones replace its rows (the list comes whole, in one page).
                            if (adapter == null) {
                                adapter = new ListForServiceQuestionAdapter(QuestionAskActivity.this, infos);
                                lv_QuestionAskList.setAdapter(adapter);
                            } else {
                                // Reuses the adapter already attached to the list instead of
                                // setting a new one.
                                adapter.setData(infos, 1);
                            }

                        }else {
                            lv_QuestionAskList.setVisibility(View.GONE);
                            contentError.setVisibility(View.VISIBLE);
                            netError.setVisibility(View.GONE);
                        }
                    } else if (json.optString("result").equals("-4")) {
                        SingleLoginUtil.checkSingleLogin(QuestionAskActivity.this);
                    }
                }

            }

            @Override
            public void onFailed(int what, Response response) {
                // Maps the exception type to a long toast: the five listed NoHttp error types each
                // get their own string, and anything else gets the generic one.
                Throwable exception = response.getException();
                if (exception instanceof NetworkError) {// 网络不好
                    AppManager.getAppManager().showLongToast(QuestionAskActivity.this, getResources().getString(R.string.error_please_check_network));
                } else if (exception instanceof TimeoutError) {// 请求超时
                    AppManager.getAppManager().showLongToast(QuestionAskActivity.this, getResources().getString(R.string.error_timeout));
                } else if (exception instanceof UnKnownHostError) {// 找不到服务器
                    AppManager.getAppManager().showLongToast(QuestionAskActivity.this, getResources().getString(R.string.error_not_found_server));
                } else if (exception instanceof URLError) {// URL是错的
                    AppManager.getAppManager().showLongToast(QuestionAskActivity.this, getResources().getString(R.string.error_url_error));
                } else if (exception instanceof NotFoundCacheError) {
                    AppManager.getAppManager().showLongToast(QuestionAskActivity.this, getResources().getString(R.string.error_not_found_cache));
                } else {
                    AppManager.getAppManager().showLongToast(QuestionAskActivity.this, getResources().getString(R.string.error_unknow));
                }
                // Whatever the cause, the list and the empty panel are hidden and the
                // network-error panel is shown.
                lv_QuestionAskList.setVisibility(View.GONE);
                contentError.setVisibility(View.GONE);
                netError.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish(int what) {
                // Uses the same isCurrent check as onStart, so the dialog is dismissed only under
                // the condition in which it was shown.
                if (isCurrent) {
                    loadingDialog.dismiss();
                }
                // Ends the pull-to-refresh animation after every reply, failed or not.
                lv_QuestionAskList.onRefreshComplete();
            }
        });
    }
}
