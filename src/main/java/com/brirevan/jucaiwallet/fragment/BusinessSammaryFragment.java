/*
 * Shows the user's settlement bank cards in a pull-to-refresh list, fetched by a POST that carries
 * the stored app token. Requests come from loadDate, from each resume after the first, from a pull
 * on the list header and from the retry button. Each request shows a loading dialog until it
 * finishes. The response decides which of three panels is visible: the list, a network-error panel
 * with the retry button, or an empty panel offering to add a card. Tapping the add row opens the
 * card-add screen or a certification step, depending on a shared certification status.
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
import com.brirevan.jucaiwallet.activity.business.BusinessSmmaryCardAddActivity;
import com.brirevan.jucaiwallet.adapter.business.BusinessSmmaryCardAdapter;
import com.brirevan.jucaiwallet.base.AppLog;
import com.brirevan.jucaiwallet.base.AppManager;
import com.brirevan.jucaiwallet.base.Common;
import com.brirevan.jucaiwallet.base.Constants;
import com.brirevan.jucaiwallet.base.LazyLoadFragment;
import com.brirevan.jucaiwallet.bean.BusinessBankListInfo;
import com.brirevan.jucaiwallet.http.NoHttpUtil;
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

public class BusinessSammaryFragment extends LazyLoadFragment {


    @InjectView(R.id.btn_try)
    Button btnTry;
    @InjectView(R.id.net_error)
    LinearLayout netError;
    @InjectView(R.id.lv_bank_list)
    PullToRefreshListView lvBankList;
    @InjectView(R.id.rl_add)
    RelativeLayout rlAdd;
    @InjectView(R.id.ll_empty_add)
    LinearLayout llEmptyAdd;


    private SharePreferenceUtil sharePreferenceUtil;
    private Activity activity;
    private Context context;
    private LoadingDialog loadingDialog;
    private BusinessSmmaryCardAdapter adapter;
    /**
     * Stays false until the first onResume, so the first resume skips the fetch and each later one
     * reloads the list, for example after returning from the card-add screen.
     */
    private boolean isFirst = false;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The content view comes from the superclass, and its views are bound before it is
        // returned.
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.inject(this, contentView);
        return contentView;
    }

    @Override
    public int getLayout() {

        return R.layout.fragment_sammary_bank;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both are kept because the callbacks and the click handler use them for dialogs, toasts
        // and starting activities.
        this.activity = getActivity();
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
    public void initView(View view) {
        // Binding must come before init, which reads lvBankList to attach the footer and the
        // refresh listener.
        ButterKnife.inject(this, view);
        init();
    }


    private void init() {
        sharePreferenceUtil = new SharePreferenceUtil(context);
        loadingDialog = new LoadingDialog.Builder(context).create();

        // The footer is added to the inner ListView, not to the pull-to-refresh wrapper.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_sammary_footer, null);
        lvBankList.getRefreshableView().addFooterView(view);

        lvBankList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Only a pull from the header end reloads; any other pull does nothing here.
                if (refreshView.isHeaderShown()) {
                    bankRequest();
                }
            }
        });
    }


    @Override
    public void loadDate() {

        // Makes the same full fetch as every other trigger; no paging state is kept, so each call
        // reloads the whole list.
        bankRequest();
    }

    private void bankRequest() {

        NoHttpUtil noHttpUtil = NoHttpUtil.getInstance();
        String url = "https://wallet.example/weixin/m/bank/list.php";
        Request<JSONObject> request = NoHttp.createJsonObjectRequest(url, RequestMethod.POST);
        // The token is read from shared preferences on every request, so a changed token is picked
        // up.
        String appToken = sharePreferenceUtil.getToken();
        request.add("appToken", appToken);
        // The what code 0 is not checked by any of the callbacks below.
        noHttpUtil.add(0, request, new OnResponseListener() {
            @Override
            public void onStart(int what) {
                loadingDialog.show();
            }

            @Override
            public void onSucceed(int what, Response response) {
                // ButterKnife.reset in onDestroyView nulls these fields, so a response that
                // arrives after the view is gone returns here without touching any view.
                if (lvBankList == null) {
                    return;
                }
                // Any other HTTP code leaves the panels unchanged, and only onFinish runs.
                if (response.responseCode() == 200) {

                    JSONObject object = (JSONObject) response.get();
                    AppLog.i("tag", "获取银行卡列表(结算)" + object.toString());
                    // A result of 1 fills the list, -4 is handed to
                    // SingleLoginUtil.checkSingleLogin, and any other value changes nothing on
                    // screen.
                    if (object.optString("result").equals("1")) {
                        List<BusinessBankListInfo> mDatas = new ArrayList<BusinessBankListInfo>();
                        JSONArray jsonArray = object.optJSONObject("data").optJSONArray("bankList");
                        if (jsonArray != null && jsonArray.length() > 0) {
                            lvBankList.setVisibility(View.VISIBLE);
                            netError.setVisibility(View.GONE);
                            llEmptyAdd.setVisibility(View.GONE);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                BusinessBankListInfo info = JSON.parseObject(jsonArray.optJSONObject(i).toString(), BusinessBankListInfo.class);
                                if (info != null) {

                                    // Only cards with trade type 1 or 2 are kept. For example,
                                    // entries with types 1, 3 and 2 give a two-item list, and
                                    // entries that parse to null are dropped.
                                    if (info.getTrade_type() == 1 || info.getTrade_type() == 2) {

                                        mDatas.add(info);
                                    }

                                }

                            }
                            // When the array had entries but none passed the filter, the empty
                            // panel replaces the list, yet the empty adapter is still installed in
                            // place of the previous one.
                            if (mDatas.size() < 1) {
                                lvBankList.setVisibility(View.GONE);
                                netError.setVisibility(View.GONE);
                                llEmptyAdd.setVisibility(View.VISIBLE);
                            }
                            // A new adapter is built on every successful load rather than updating
                            // the old one.
                            adapter = new BusinessSmmaryCardAdapter(activity, mDatas);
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

                // The toast text depends on the exception type, while the panel switch below
                // happens for every failure.
                Throwable exception = response.getException();
                if (exception instanceof NetworkError) {// 网络不好
                    AppManager.getAppManager().showLongToast(activity, getResources().getString(R.string.error_please_check_network));
                } else if (exception instanceof TimeoutError) {// 请求超时
                    AppManager.getAppManager().showLongToast(activity, getResources().getString(R.string.error_timeout));
                } else if (exception instanceof UnKnownHostError) {// 找不到服务器
                    AppManager.getAppManager().showLongToast(activity, getResources().getString(R.string.error_not_found_server));
                } else if (exception instanceof URLError) {// URL是错的
                    AppManager.getAppManager().showLongToast(activity, getResources().getString(R.string.error_url_error));
                } else if (exception instanceof NotFoundCacheError) {// 找不到缓存
                    AppManager.getAppManager().showLongToast(activity, getResources().getString(R.string.error_not_found_cache));
                } else {
                    AppManager.getAppManager().showLongToast(activity, getResources().getString(R.string.error_unknow));
                }
                // Every failure shows the error panel, whose btn_try button runs bankRequest
                // again.
                lvBankList.setVisibility(View.GONE);
                netError.setVisibility(View.VISIBLE);
                llEmptyAdd.setVisibility(View.GONE);
            }

            @Override
            public void onFinish(int what) {
                // Dismisses the dialog shown in onStart, and the refresh indicator is reset only
                // while the view still exists.
                loadingDialog.dismiss();
                if (lvBankList != null) {
                    lvBankList.onRefreshComplete();
                }
            }
        });
    }


    @Override
    public void onDestroyView() {

        super.onDestroyView();
        // Nulls the bound fields, which the response callbacks check so they skip UI updates after
        // teardown.
        ButterKnife.reset(this);
    }

    @OnClick({R.id.btn_try, R.id.rl_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_try:
                bankRequest();
                break;
            case R.id.rl_add:
                // 添加结算银行卡认证
                if (Constants.CERTIFICATION.equals("0") || Constants.CERTIFICATION.equals("2")) {
                    Common.showCertification(context, sharePreferenceUtil.getUserType(), Constants.CERTIFICATION);
                } else if (Constants.CERTIFICATION.equals("3")) {
                    ToastUtils.showToast(context, "已提交认证材料，待平台审核！");
                } else {
                    Intent intent = new Intent(activity, BusinessSmmaryCardAddActivity.class);

                    activity.startActivity(intent);
                }


                break;
        }
    }
}
