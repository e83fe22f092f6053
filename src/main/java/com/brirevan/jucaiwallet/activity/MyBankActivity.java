/*
 * Lists the user's bank cards from an endpoint chosen by the stored user type and offers an
 * add-card button, which user type 2 can use only after certification. initView sets the endpoint,
 * shows the add button, builds the loading dialog and registers a header-pull refresh. onResume,
 * retry, header pulls and the adapter's default and delete callbacks all call bankRequest.
 * bankRequest posts the token, builds a fresh adapter from the returned cards and a fund-password
 * flag, and switches between the list, empty panel and network-error panel. No paging state is
 * kept, so each request reloads the whole list.
 */
package com.brirevan.jucaiwallet.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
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
import com.brirevan.jucaiwallet.activity.business.BusinessConfirmActivity;
import com.brirevan.jucaiwallet.adapter.ListForBankAdapter;
import com.brirevan.jucaiwallet.base.AppManager;
import com.brirevan.jucaiwallet.base.BaseActivity;
import com.brirevan.jucaiwallet.base.Constants;
import com.brirevan.jucaiwallet.bean.BusinessBankListInfo;
import com.brirevan.jucaiwallet.http.NoHttpUtil;
import com.brirevan.jucaiwallet.impl.onBankSetCallback;
import com.brirevan.jucaiwallet.utils.SingleLoginUtil;
import com.brirevan.jucaiwallet.widget.DialogTools;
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
 * Describe:银行卡管理
 */
public class MyBankActivity extends BaseActivity {

    @InjectView(R.id.ll_back)
    LinearLayout ll_Back;
    @InjectView(R.id.tv_head_name)
    TextView tvHeadName;
    @InjectView(R.id.lv_bank_list)
    PullToRefreshListView lv_BankList;
    @InjectView(R.id.ll_right)
    LinearLayout ll_Right;
    @InjectView(R.id.ll_empty)
    LinearLayout ll_Empty;
    @InjectView(R.id.btn_try)
    Button btnTry;
    @InjectView(R.id.net_error)
    LinearLayout netError;

    /**
     * Path appended to the base address by bankRequest; initView sets it only for user types 1
     * (the /a/ path) and 2 (the /m/ path).
     */
    private String url;

    /**
     * Replaced by a new instance on every non-empty load rather than updated in place.
     */
    private ListForBankAdapter adapter;

    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_my);
        ButterKnife.inject(this);

        // initView must run before onResume's first bankRequest, which reads url and the loading
        // dialog.
        initView();
    }

    @Override
    protected void onResume() {
        // Reloads the card list on every return, so changes made on screens opened from here are
        // fetched when the user comes back.
        super.onResume();

        //我的银行卡管理请求
        bankRequest();
    }

    private void initView() {

        if (sharePreferenceUtil.getUserType().equals("1")) {
            url = "/a/bank/list.php";
        } else if (sharePreferenceUtil.getUserType().equals("2")) {
            url = "/m/bank/list.php";
        }

        // The right header area serves as the add-card button and is made visible here.
        ll_Right.setVisibility(View.VISIBLE);

        loadingDialog = new LoadingDialog.Builder(this).create();

        //名称
        tvHeadName.setText("银行卡管理");

        //刷新
        lv_BankList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {

                // Only a header pull reloads; the card list has no next page to fetch.
                if (refreshView.isHeaderShown()) {
                    //重新从网络加载数据
                    bankRequest();
                }
            }
        });
    }

    /**
     * Shared click handler for the back, add-card and retry views, reached through the
     * view-binding listeners.
     */
    @OnClick({R.id.ll_back, R.id.ll_right, R.id.btn_try})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_right:

                //添加银行卡
                if (sharePreferenceUtil.getUserType().equals("2")) {

                    // For user type 2, Constants.CERTIFICATION decides what happens. A value of 0
                    // or 2 offers a dialog whose confirm button opens BusinessConfirmActivity, 1
                    // and 3 show single-button notices with different wording, and any other value
                    // opens BankAddActivity. All other user types go straight to BankAddActivity.
                    if (Constants.CERTIFICATION.equals("0") || Constants.CERTIFICATION.equals("2")) {

                        DialogTools.createNormalDialog(MyBankActivity.this, R.mipmap.icon_logo,
                                "温馨提示：", "您尚未通过认证，暂时无法添加银行卡！", "立即认证",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        //商户认证
                                        Intent intent = new Intent(MyBankActivity.this, BusinessConfirmActivity.class);
                                        startActivity(intent);
                                    }
                                }, "取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Cancel only closes the dialog.
                                        dialog.dismiss();
                                    }
                                }).show();

                    } else if (Constants.CERTIFICATION.equals("3")) {

                        //提示
                        DialogTools.createSingleDialog(MyBankActivity.this, R.mipmap.icon_logo,
                                "温馨提示：", "尚未通过商户认证，请通过认证后再添加银行卡", "确定",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).show();

                    } else if (Constants.CERTIFICATION.equals("1")) {

                        //提示
                        DialogTools.createSingleDialog(MyBankActivity.this, R.mipmap.icon_logo,
                                "温馨提示：", "尚未通过视频认证，请通过认证后再添加银行卡", "确定",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).show();

                    } else {
                        // Any status other than 0, 1, 2 or 3 is allowed to add a card.
                        startIntent(BankAddActivity.class, null, false);
                    }

                } else {
                    startIntent(BankAddActivity.class, null, false);
                }

                break;

            case R.id.btn_try://重试

                //我的银行卡管理请求
                bankRequest();

                break;
            default:
                break;
        }
    }

    //我的银行卡管理请求
    private void bankRequest() {

        NoHttpUtil noHttpUtil = NoHttpUtil.getInstance();
        // Posts only the stored token, with no page parameter. NoHttp then calls onStart, then
        // onSucceed or onFailed, then onFinish.
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://wallet.example/weixin" + url, RequestMethod.POST);
        request.add("appToken", sharePreferenceUtil.getToken());
        noHttpUtil.add(0, request, new OnResponseListener() {
            @Override
            public void onStart(int what) {

                // The dialog is shown here and hidden in onFinish only while BaseActivity's
                // isCurrent flag is set.
                if (isCurrent) {
                    //显示加载提示框
                    loadingDialog.show();
                }
            }

            @Override
            public void onSucceed(int what, Response response) {

                // All handling, including stopping the pull indicator, happens only for a 200
                // response.
                if (response.responseCode() == 200) {
                    JSONObject jsonObject = (JSONObject) response.get();
                    // A result of 1 carries data.bankList and data.is_fund_pwd. A result of -4
                    // hands over to SingleLoginUtil for a login on another device. Any other
                    // result changes nothing on screen.
                    if (jsonObject.optString("result").equals("1")) {
                        List<BusinessBankListInfo> list = new ArrayList<>();
                        JSONObject jsonObjectData = jsonObject.optJSONObject("data");
                        // The fund-password flag is read as a string and passed to the adapter
                        // together with the cards.
                        final String is_psw = jsonObjectData.optString("is_fund_pwd");
                        JSONArray jsonArray = jsonObjectData.optJSONArray("bankList");

                        // A missing or empty bankList shows the empty panel instead of the list.
                        if (jsonArray != null && jsonArray.length() > 0) {

                            lv_BankList.setVisibility(View.VISIBLE);
                            netError.setVisibility(View.GONE);
                            ll_Empty.setVisibility(View.GONE);

                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Each card object is turned back into text and parsed by fastjson
                                // into BusinessBankListInfo.
                                BusinessBankListInfo businessBankListInfo = JSON.parseObject(jsonArray.optJSONObject(i).toString(), BusinessBankListInfo.class);
                                list.add(businessBankListInfo);
                            }

                            //数据适配器
                            adapter = new ListForBankAdapter(MyBankActivity.this, is_psw, list, new onBankSetCallback() {

                                //绑定回调
                                @Override
                                public void setDefault(String type) {
                                    // Both adapter callbacks only log the type and reload the
                                    // whole list, so a changed default card or a deletion shows up
                                    // through a fresh fetch.
                                    Log.i("tag", "绑定回调:" + type);
                                    bankRequest();
                                }

                                //删除回调
                                @Override
                                public void setDelete(String type) {
                                    Log.i("tag", "删除回调:" + type);
                                    bankRequest();
                                }
                            });
                            // Setting the new adapter replaces the previous one along with its
                            // rows.
                            lv_BankList.setAdapter(adapter);

                        } else {

                            lv_BankList.setVisibility(View.GONE);
                            netError.setVisibility(View.GONE);
                            ll_Empty.setVisibility(View.VISIBLE);
                        }

                    } else if (jsonObject.optString("result").equals("-4")) {//用户在其他设备登录
                        SingleLoginUtil.checkSingleLogin(MyBankActivity.this);
                    }

                    //停止刷新
                    lv_BankList.onRefreshComplete();
                }
            }

            @Override
            public void onFailed(int what, Response response) {

                // Each known NoHttp exception type selects its own string resource for the toast,
                // with a generic one otherwise. The network-error panel then replaces the list,
                // and its retry button calls bankRequest again.
                Throwable exception = response.getException();

                if (exception instanceof NetworkError) {// 网络不好
                    AppManager.getAppManager().showLongToast(MyBankActivity.this, getResources().getString(R.string.error_please_check_network));
                } else if (exception instanceof TimeoutError) {// 请求超时
                    AppManager.getAppManager().showLongToast(MyBankActivity.this, getResources().getString(R.string.error_timeout));
                } else if (exception instanceof UnKnownHostError) {// 找不到服务器
                    AppManager.getAppManager().showLongToast(MyBankActivity.this, getResources().getString(R.string.error_not_found_server));
                } else if (exception instanceof URLError) {// URL是错的
                    AppManager.getAppManager().showLongToast(MyBankActivity.this, getResources().getString(R.string.error_url_error));
                } else if (exception instanceof NotFoundCacheError) {// 没有缓存
                    AppManager.getAppManager().showLongToast(MyBankActivity.this, getResources().getString(R.string.error_not_found_cache));
                } else {
                    AppManager.getAppManager().showLongToast(MyBankActivity.this, getResources().getString(R.string.error_unknow));
                }

                lv_BankList.setVisibility(View.GONE);
                netError.setVisibility(View.VISIBLE);
                ll_Empty.setVisibility(View.GONE);
            }

            @Override
            public void onFinish(int what) {

                // onFinish only hides the dialog here; the refresh indicator is stopped in
                // onSucceed.
                if (isCurrent) {
                    //隐藏加载提示框
                    loadingDialog.dismiss();
                }
            }
        });
    }
}
