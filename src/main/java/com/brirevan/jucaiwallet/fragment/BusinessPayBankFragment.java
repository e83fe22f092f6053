/*
 * Shows the merchant's bound payout bank cards in a pull-to-refresh list and lets the user start
 * adding one. initView must run before any fetch, since it creates the loading dialog and the
 * preference helper that bankRequest uses. bankRequest posts the stored app token to the card-list
 * endpoint. When the result is "1", it keeps cards whose trade type is 0 or 2 and installs a fresh
 * adapter whose default and delete callbacks fetch again. loadDate, later onResume calls, a pull
 * from the header, the retry button and those callbacks all rerun the same request. Both add
 * entries pass the same certification gate before opening BankAddActivity.
 */
package com.brirevan.jucaiwallet.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brirevan.jucaiwallet.R;
import com.brirevan.jucaiwallet.activity.BankAddActivity;
import com.brirevan.jucaiwallet.adapter.ListForBankAdapter;
import com.brirevan.jucaiwallet.base.AppLog;
import com.brirevan.jucaiwallet.base.AppManager;
import com.brirevan.jucaiwallet.base.Common;
import com.brirevan.jucaiwallet.base.Constants;
import com.brirevan.jucaiwallet.base.LazyLoadFragment;
import com.brirevan.jucaiwallet.bean.BusinessBankListInfo;
import com.brirevan.jucaiwallet.http.NoHttpUtil;
import com.brirevan.jucaiwallet.impl.onBankSetCallback;
import com.brirevan.jucaiwallet.utils.SharePreferenceUtil;
import com.brirevan.jucaiwallet.utils.SingleLoginUtil;
import com.brirevan.jucaiwallet.utils.ToastUtils;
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
 * @description: 商家账号绑定收款账户
 */
public class BusinessPayBankFragment extends LazyLoadFragment implements View.OnClickListener {

    /**
     * The five view fields are filled by the generated injector and nulled again by
     * ButterKnife.reset in onDestroyView, so network callbacks that arrive later must check them
     * for null.
     */
    @InjectView(R.id.rl_add)
    RelativeLayout rlAdd;
    @InjectView(R.id.ll_empty_add)
    LinearLayout llEmptyAdd;
    @InjectView(R.id.lv_bank_list)
    PullToRefreshListView lvBankList;
    @InjectView(R.id.btn_try)
    Button btnTry;
    @InjectView(R.id.net_error)
    LinearLayout netError;

    /**
     * Taken from getActivity in onAttach; used as the adapter's context and to start
     * BankAddActivity.
     */
    private Activity activity;
    /**
     * Starts false so the first onResume skips the fetch and leaves it to loadDate. For example,
     * the first resume only sets this flag to true; a resume after returning from BankAddActivity
     * calls bankRequest.
     */
    private boolean isFirst = false;
    private LoadingDialog loadingDialog;
    // 银行列表adapter
    private ListForBankAdapter adapter;
    private SharePreferenceUtil sharePreferenceUtil;
    private Context context;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binds against the root view returned by the base class; initView binds again on the view
        // it receives.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
        this.context = context;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFirst) {
            bankRequest();
        }
        isFirst = true;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_pay_bank;
    }

    @Override
    public void initView(View view) {
        ButterKnife.inject(this, view);
        init();
    }

    private void init() {
        // Both objects are needed by bankRequest, so no request may start before init has run.
        loadingDialog = new LoadingDialog.Builder(context).create();
        sharePreferenceUtil = new SharePreferenceUtil(context);

        // The add-card row is inflated without a parent and attached as a list footer, so it
        // scrolls below the last card; its clicks go to this fragment's onClick.
        View footer = LayoutInflater.from(context).inflate(R.layout.layout_btn_card_add, null);
        RelativeLayout rlAddCard = (RelativeLayout) footer.findViewById(R.id.rl_add_card);
        rlAddCard.setOnClickListener(this);
        lvBankList.getRefreshableView().addFooterView(footer);

        lvBankList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Only a pull from the header triggers a reload.
                if (refreshView.isHeaderShown()) {
                    bankRequest();
                }
            }
        });
    }

    @Override
    public void loadDate() {
        bankRequest();
    }

    // 查询银行卡列表
    private void bankRequest() {
        NoHttpUtil noHttpUtil = NoHttpUtil.getInstance();
        Request<JSONObject> request;
        // POST whose only form parameter is appToken, read from preferences on every call so a
        // changed token is picked up.
        request = NoHttp.createJsonObjectRequest("https://api.wallet.example/weixin/m/bank/list.php", RequestMethod.POST);
        request.add("appToken", sharePreferenceUtil.getToken());
        // The request id 0 is passed back as what in every callback and is not checked.
        noHttpUtil.add(0, request, new OnResponseListener() {
            @Override
            public void onStart(int what) {
                loadingDialog.show();
            }

            @Override
            public void onSucceed(int what, Response response) {
                // The response can arrive after onDestroyView has reset the views, so updating
                // them here would throw a NullPointerException.
                if (lvBankList == null) {
                    return;
                }
                // Non-200 codes change nothing on screen; onFinish still dismisses the dialog.
                if (response.responseCode() == 200) {
                    JSONObject object = (JSONObject) response.get();
                    AppLog.i("tag", "获取银行卡列表" + object.toString());
                    // "1" rebuilds the list and "-4" goes to the single-login check; any other
                    // result leaves the screen as it was.
                    if (object.optString("result").equals("1")) {
                        List<BusinessBankListInfo> list = new ArrayList<>();
                        JSONObject data = object.optJSONObject("data");
                        // The fund-password flag is passed to the adapter as the raw string.
                        String is_psw = data.optString("is_fund_pwd");
                        JSONArray array = data.optJSONArray("bankList");
                        // A missing or empty bankList shows the empty-add panel in place of the
                        // list.
                        if (array != null && array.length() > 0) {
                            lvBankList.setVisibility(View.VISIBLE);
                            netError.setVisibility(View.GONE);
                            llEmptyAdd.setVisibility(View.GONE);
                            for (int i = 0; i < array.length(); i++) {
                                BusinessBankListInfo info = JSON.parseObject(array.optJSONObject(i).toString(), BusinessBankListInfo.class);
                                // Only trade types 0 and 2 are kept; for cards of types 0, 1 and 2
                                // the list holds the first and third.
                                if (info.getTrade_type() == 0 || info.getTrade_type() == 2) {
                                    list.add(info);
                                }
                            }
                            // A new adapter is built on every successful load; both callbacks
                            // ignore their message and refetch, so a default change or deletion is
                            // shown from fresh server data.
                            adapter = new ListForBankAdapter(activity, is_psw, list, new onBankSetCallback() {
                                @Override
                                public void setDefault(String msg) {
                                    bankRequest();
                                }

                                @Override
                                public void setDelete(String msg) {
                                    bankRequest();
                                }
                            });
                            lvBankList.setAdapter(adapter);
                        } else {
                            lvBankList.setVisibility(View.GONE);
                            netError.setVisibility(View.GONE);
                            llEmptyAdd.setVisibility(View.VISIBLE);
                        }
                    } else if (object.optString("result").equals("-4")) {
                        SingleLoginUtil.checkSingleLogin(context);
                    }
                }
            }

            @Override
            public void onFailed(int what, Response response) {
                if (lvBankList == null) {
                    return;
                }
                // The first matching exception type picks the toast text; any other failure shows
                // the unknown-error string.
                Throwable exception = response.getException();
                if (exception instanceof NetworkError) {// 网络不好
                    AppManager.getAppManager().showLongToast(activity, getResources().getString(R.string.error_please_check_network));
                } else if (exception instanceof TimeoutError) {// 请求超时
                    AppManager.getAppManager().showLongToast(activity, getResources().getString(R.string.error_timeout));
                } else if (exception instanceof UnKnownHostError) {// 找不到服务器
                    AppManager.getAppManager().showLongToast(activity, getResources().getString(R.string.error_not_found_server));
                } else if (exception instanceof URLError) {// URL是错的
                    AppManager.getAppManager().showLongToast(activity, getResources().getString(R.string.error_url_error));
                } else if (exception instanceof NotFoundCacheError) {
                    AppManager.getAppManager().showLongToast(activity, getResources().getString(R.string.error_not_found_cache));
                } else {
                    AppManager.getAppManager().showLongToast(activity, getResources().getString(R.string.error_unknow));
                }
                // The error panel holds btn_try, whose click reruns bankRequest.
                lvBankList.setVisibility(View.GONE);
                netError.setVisibility(View.VISIBLE);
                llEmptyAdd.setVisibility(View.GONE);
            }

            @Override
            public void onFinish(int what) {
                // Runs after both success and failure, so neither the dialog nor the pull-to-refresh
                // spinner stays.
                loadingDialog.dismiss();
                // The same null guard applies here because the finish callback can also run after
                // the views are reset.
                if (lvBankList != null) {
                    lvBankList.onRefreshComplete();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the view fields are null, which is why every response callback checks
        // lvBankList first.
        ButterKnife.reset(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_add_card:
                // CERTIFICATION "0" or "2" opens the certification prompt, "3" shows the
                // pending-review toast, and any other value opens BankAddActivity.
                if (!Constants.CERTIFICATION.equals("0") && !Constants.CERTIFICATION.equals("2")) {
                    if (Constants.CERTIFICATION.equals("3")) {
                        ToastUtils.showToast(context, "已提交认证材料，待平台审核！");
                    } else {
                        Intent intent = new Intent(activity, BankAddActivity.class);
                        activity.startActivity(intent);
                    }
                } else {
                    Common.showCertification(context, sharePreferenceUtil.getUserType(), Constants.CERTIFICATION);
                }
                break;
        }
    }

    /**
     * btn_try reloads the list; rl_add applies the same certification gate as the footer row in
     * onClick.
     */
    @OnClick({R.id.btn_try, R.id.rl_add})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_try:
                bankRequest();
                break;
            case R.id.rl_add:
                if (!Constants.CERTIFICATION.equals("0") && !Constants.CERTIFICATION.equals("2")) {
                    if (Constants.CERTIFICATION.equals("3")) {
                        ToastUtils.showToast(context, "已提交认证材料，待平台审核！");
                    } else {
                        Intent intent = new Intent(activity, BankAddActivity.class);
                        activity.startActivity(intent);
                    }
                } else {
                    Common.showCertification(context, sharePreferenceUtil.getUserType(), Constants.CERTIFICATION);
                }
                break;
        }
    }
}
