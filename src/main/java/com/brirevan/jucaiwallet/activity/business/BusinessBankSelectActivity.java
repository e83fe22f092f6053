/*
 * Lists the merchant's bank cards from the server, lets the user pick one and returns the choice
 * to the caller as a result. initView chooses the endpoint by user type, reads the preselected
 * card id and wires the pull-to-refresh and item-click listeners. bankRequest runs on every
 * onResume and on each pull-down, and each success swaps in a new adapter. A tap packs the chosen
 * card into an Intent and finishes, and the right-hand button opens BankAddActivity.
 */
package com.brirevan.jucaiwallet.activity.business;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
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
import com.brirevan.jucaiwallet.activity.BankAddActivity;
import com.brirevan.jucaiwallet.adapter.business.ListForBusinessBankSelectAdapter;
import com.brirevan.jucaiwallet.base.AppLog;
import com.brirevan.jucaiwallet.base.AppManager;
import com.brirevan.jucaiwallet.base.BaseActivity;
import com.brirevan.jucaiwallet.bean.BusinessBankListInfo;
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
 * 商户选择银行卡
 */

public class BusinessBankSelectActivity extends BaseActivity {
    @InjectView(R.id.ll_back)
    LinearLayout ll_Back;
    @InjectView(R.id.tv_head_name)
    TextView tv_HeadName;
    @InjectView(R.id.ll_right)
    LinearLayout ll_Right;
    @InjectView(R.id.lv_business_bank_list)
    PullToRefreshListView lv_BusinessBankList;
    private LoadingDialog loadingDialog;
    private ListForBusinessBankSelectAdapter adapter;
    private int page = 1;
    /**
     * Starts as the id passed in by the caller and is handed to the adapter. A tap overwrites it
     * with the chosen card's id.
     */
    private String bankId;
    private String url;
    /**
     * Result code sent back with the selection, so the caller has to check for 101 rather than
     * RESULT_OK.
     */
    private final int RESULT_CODE = 101;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_bank_select);
        ButterKnife.inject(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refreshes the list every time the screen comes
        // back, so a card added in BankAddActivity appears on return.
        bankRequest();
    }

    private void initView() {
        // User type "1" uses the /a list path and "2" uses the /m path, and any other value leaves
        // url unset.
        if (sharePreferenceUtil.getUserType().equals("1")) {
            url = "/a/bank/list.php";
        } else if (sharePreferenceUtil.getUserType().equals("2")) {
            url = "/m/bank/list.php";
        }
        loadingDialog = new LoadingDialog.Builder(this).create();
        tv_HeadName.setText("选择银行卡");
        // The launching Intent must carry a Bundle extra named "bundle", otherwise getBundleExtra
        // returns null and this line throws.
        bankId = getIntent().getBundleExtra("bundle").getString("id");
        ll_Right.setVisibility(View.VISIBLE);
        PullToRefreshListViewUtil pullToRefreshListViewUtil = new PullToRefreshListViewUtil(this);
        pullToRefreshListViewUtil.initListViewTipText(lv_BusinessBankList);
        lv_BusinessBankList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Only a pull from the header reloads the list.
                if (refreshView.isHeaderShown()) {
                    bankRequest();
                }
            }
        });
        lv_BusinessBankList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list's refresh header takes position 0, so the adapter index is position -
                // 1. Tapping the first card gives position 1, which reads element 0.
                bankId = "" + adapter.getData().get(position - 1).getId();
                String bankName = adapter.getData().get(position - 1).getBank_name();
                String bankNumber = adapter.getData().get(position - 1).getBank_no();
                String bankType = "" + adapter.getData().get(position - 1).getBank_type();
                String bankIcon = adapter.getData().get(position - 1).getBank_id();
                Intent intent = new Intent();
                intent.putExtra("bankId", bankId);
                intent.putExtra("bankName", bankName);
                intent.putExtra("bankNumber", bankNumber);
                intent.putExtra("bankType", bankType);
                intent.putExtra("bankIcon", bankIcon);
                // Sends the five card fields back as strings, with the numeric id and type turned
                // into text by concatenation with an empty string.
                setResult(RESULT_CODE, intent);
                finish();
            }
        });
    }

    @OnClick({R.id.ll_back, R.id.ll_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_right:
                // The new card shows up when this screen resumes, because onResume reloads the
                // list.
                startIntent(BankAddActivity.class, null, false);
                break;
        }
    }  /**
     * 银行卡列表
     */
    private void bankRequest() {
        NoHttpUtil noHttpUtil = NoHttpUtil.getInstance();
        // POST to the path chosen in initView, sending the stored token as appToken.
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://wallet.example/weixin" + url, RequestMethod.POST);
        request.add("appToken", sharePreferenceUtil.getToken());
        noHttpUtil.add(0, request, new OnResponseListener() {
            @Override
            public void onStart(int what) {
                // The loading dialog is shown and dismissed only while BaseActivity's isCurrent
                // flag is set.
                if (isCurrent) {
                    loadingDialog.show();
                }
            }

            @Override
            public void onSucceed(int what, Response response) {
                // Any status other than 200 is ignored and leaves the current list in place.
                if (response.responseCode() == 200) {
                    JSONObject jsonObject = (JSONObject) response.get();
                    AppLog.i("tag", "商户银行卡列表：" + jsonObject.toString());
                    // Result "1" carries the list, and "-4" is passed to
                    // SingleLoginUtil.checkSingleLogin. Any other result value changes nothing on
                    // screen.
                    if (jsonObject.optString("result").equals("1")) {
                        List<BusinessBankListInfo> datas = new ArrayList<>();
                        JSONArray dataArray = jsonObject.optJSONObject("data").optJSONArray("bankList");
                        if (dataArray != null && dataArray.length() > 0) {
                            for (int i = 0; i < dataArray.length(); i++) {
                                BusinessBankListInfo info = JSON.parseObject(dataArray.optJSONObject(i).toString(), BusinessBankListInfo.class);
                                // Cards whose trade_type is 1 are left out. For example, entries
                                // with trade types 0, 1 and 2 produce two rows.
                                if (info.getTrade_type() != 1) {
                                    datas.add(info);
                                }
                            }
                        } else {
                            // page stays at its initial 1 in this class, so the "no more" toast is
                            // skipped on a normal load.
                            if (page != 1) {
                                AppManager.getAppManager().showShortToast(BusinessBankSelectActivity.this, "没有更多了哦！");
                            }
                        }
                        // A new adapter is built on every successful load, so each refresh
                        // replaces the whole list, including when bankList is empty or missing.
                        adapter = new ListForBusinessBankSelectAdapter(BusinessBankSelectActivity.this, datas, bankId);
                        lv_BusinessBankList.setAdapter(adapter);
                    } else if (jsonObject.optString("result").equals("-4")) {
                        SingleLoginUtil.checkSingleLogin(BusinessBankSelectActivity.this);
                    }
                }
            }

            @Override
            public void onFailed(int what, Response response) {
                // Each known NoHttp error type maps to its own long toast message, and anything
                // else gets the generic unknown-error text. The list is not touched on failure.
                Throwable exception = response.getException();
                if (exception instanceof NetworkError) {
                    AppManager.getAppManager().showLongToast(BusinessBankSelectActivity.this, getResources().getString(R.string.error_please_check_network));
                } else if (exception instanceof TimeoutError) {    // 请求超时。
                    AppManager.getAppManager().showLongToast(BusinessBankSelectActivity.this, getResources().getString(R.string.error_timeout));
                } else if (exception instanceof UnKnownHostError) {// 找不到服务器。
                    AppManager.getAppManager().showLongToast(BusinessBankSelectActivity.this, getResources().getString(R.string.error_not_found_server));
                } else if (exception instanceof URLError) {        // URL错误。
                    AppManager.getAppManager().showLongToast(BusinessBankSelectActivity.this, getResources().getString(R.string.error_url_error));
                } else if (exception instanceof NotFoundCacheError) {// 没有缓存。
                    AppManager.getAppManager().showLongToast(BusinessBankSelectActivity.this, getResources().getString(R.string.error_not_found_cache));
                } else {                                        // 未知错误。
                    AppManager.getAppManager().showLongToast(BusinessBankSelectActivity.this, getResources().getString(R.string.error_unknow));
                }
            }

            @Override
            public void onFinish(int what) {
                if (isCurrent) {
                    loadingDialog.dismiss();
                }
                // Runs after both success and failure, so the pull-to-refresh header always
                // retracts once the request ends.
                lv_BusinessBankList.onRefreshComplete();
            }
        });
    }

}
