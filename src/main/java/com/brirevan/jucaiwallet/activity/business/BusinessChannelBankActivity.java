/*
 * Lets the user pick a credit card to pay an amount with. It fetches the user's cards on every
 * resume and lists only those with bank type 2; a next-step click then sends the selected card id
 * and the amount as a second request. Both requests share one response listener and are told apart
 * by their what code: 0 for the card list and 1 for the payment. The listener shows a loading
 * dialog while each request is in flight and switches between the list, the empty view and the
 * network-error view. The selected card id, the amount and the total card count are kept in fields
 * that the click handler reads.
 */
package com.brirevan.jucaiwallet.activity.business;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.brirevan.jucaiwallet.R;
import com.brirevan.jucaiwallet.adapter.business.BusinessChannelCardAdapter;
import com.brirevan.jucaiwallet.base.AppLog;
import com.brirevan.jucaiwallet.base.AppManager;
import com.brirevan.jucaiwallet.base.BaseActivity;
import com.brirevan.jucaiwallet.bean.BusinessBankListInfo;
import com.brirevan.jucaiwallet.http.NoHttpUtil;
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

public class BusinessChannelBankActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.ll_back)
    LinearLayout llBack;
    @InjectView(R.id.tv_head_name)
    TextView tvHeadName;
    @InjectView(R.id.btn_try)
    Button btnTry;
    @InjectView(R.id.net_error)
    LinearLayout netError;
    @InjectView(R.id.lv_card_list)
    ListView lvCardList;
    @InjectView(R.id.rl_add_card)
    RelativeLayout rlAddCard;
    @InjectView(R.id.rl_next_card)
    RelativeLayout rlNextCard;
    @InjectView(R.id.ll_empty_view)
    LinearLayout llEmptyView;
    private LoadingDialog loadingDialog;

    /**
     * Rebuilt on every successful card-list load and null until the first one, which is why the
     * item-click handler checks it before use.
     */
    private BusinessChannelCardAdapter adpter;

    //已添加银行卡的总数量
    private int bankSize = 0;

    //充值金额
    private String money = "";
    //充值银行卡ID
    private String bankId = "";

    /**
     * The content view must be set before ButterKnife.inject, because injection looks up views in
     * it. Injection must in turn run before initView, which uses the injected fields.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel_bank);
        ButterKnife.inject(this);
        initView();
    }

    /**
     * Refetching on every resume means a card added in CreditCardAddActivity appears once the user
     * comes back to this screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        bankListRequest();
    }

    private void initView() {
        tvHeadName.setText("选择信用卡");
        // The amount comes from the launching intent's extras and is only checked, for length,
        // when the next step is clicked.
        money = getIntent().getStringExtra("money");
        loadingDialog = new LoadingDialog.Builder(this).create();
        // The footer is inflated without a parent and added to the list, so its add-card and
        // next-card rows scroll below the cards. Its rows are routed to this activity's onClick
        // and matched there by their own footer ids.
        View footerView = LayoutInflater.from(this).inflate(R.layout.layout_card_add_footer, null);
        RelativeLayout rl_add_card = (RelativeLayout) footerView.findViewById(R.id.rlfoot_add_card);
        rl_add_card.setOnClickListener(this);
        RelativeLayout rl_next_card = (RelativeLayout) footerView.findViewById(R.id.rlfoot_next_card);
        rl_next_card.setOnClickListener(this);
        lvCardList.addFooterView(footerView);
        lvCardList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a row moves the adapter's highlight and replaces bankId with that card's
                // id, overriding the first-card default set when the list loads.
                if (adpter != null) {
                    adpter.setSelect(position);
                    bankId = adpter.getData().get(position).getBank_id();
                }
            }
        });
    }

    /**
     * 获取充值银行卡（通道银行卡）
     */
    private void bankListRequest() {
        // The token is the only parameter; the reply reaches onResponseListener under what code 0.
        NoHttpUtil noHttpUtil = NoHttpUtil.getInstance();
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://wallet.example/weixin/m/bank/list.php", RequestMethod.POST);
        request.add("appToken", sharePreferenceUtil.getToken());
        noHttpUtil.add(0, request, onResponseListener);
    }

    /**
     * 环迅支付请求
     */
    private void hxPayRequest(String id, String amount) {
        NoHttpUtil noHttpUtil = NoHttpUtil.getInstance();
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://wallet.example/weixin/nocardpay/addKjCard.php", RequestMethod.POST);
        request.add("appToken", sharePreferenceUtil.getToken());
        request.add("bankid", id);
        request.add("amount", amount);
        // Sent with what code 1, so onSucceed routes the reply to case 1 and the same loading
        // dialog covers this request too.
        noHttpUtil.add(1, request, onResponseListener);
    }

    /**
     * The listener is shared by both requests. onStart shows and onFinish dismisses the one
     * loading dialog, so it wraps every request whether it succeeds or fails.
     */
    private OnResponseListener<JSONObject> onResponseListener = new OnResponseListener<JSONObject>() {
        @Override
        public void onStart(int what) {
            loadingDialog.show();
        }

        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            // Only an HTTP 200 is examined; any other code leaves the views unchanged.
            if (response.responseCode() == 200) {
                switch (what) {
                    case 0:
                        JSONObject object = response.get();
                        AppLog.i("tag", "通道获取银行卡：" + object.toString());
                        // A result of "1" is success, "-4" hands off to SingleLoginUtil, and any
                        // other value shows the server's msg along with the empty view.
                        if (object.optString("result").equals("1")) {
                            // allList keeps every card returned and list keeps only the credit
                            // cards. For example, 3 cards of which one has bank_type 2 give
                            // bankSize 3 but a single row in the list.
                            List<BusinessBankListInfo> list = new ArrayList<>();
                            List<BusinessBankListInfo> allList = new ArrayList<>();
                            JSONArray array = object.optJSONObject("data").optJSONArray("bankList");
                            // When bankList is absent nothing below runs, so the views, the
                            // adapter and bankId keep their previous state.
                            if (array != null) {
                                BusinessBankListInfo bankListInfo;
                                for (int index = 0; index < array.length(); index++) {
                                    bankListInfo = JSON.parseObject(array.optJSONObject(index).toString(), BusinessBankListInfo.class);
                                    allList.add(bankListInfo);
                                    if (bankListInfo.getBank_type() == 2) {//只要信用卡
                                        list.add(bankListInfo);
                                    }
                                }
                                // bankId is cleared on each reload and then defaults to the first
                                // credit card. With no credit card it stays empty, which blocks
                                // the next step in onClick.
                                bankId = "";
                                if (list.size() > 0) {
                                    bankId = list.get(0).getBank_id();//获取第一张信用卡ID（用于充值）
                                }
                                // Counts cards of every type, not just credit cards, and feeds the
                                // five-card limit in onClick.
                                bankSize = allList.size();
                                if (list.size() > 0) {
                                    lvCardList.setVisibility(View.VISIBLE);
                                    llEmptyView.setVisibility(View.GONE);
                                    netError.setVisibility(View.GONE);
                                } else {
                                    lvCardList.setVisibility(View.GONE);
                                    llEmptyView.setVisibility(View.VISIBLE);
                                    netError.setVisibility(View.GONE);
                                }
                                // A new adapter is built on each load, so an earlier highlight is
                                // dropped, matching bankId's fallback to the first card.
                                adpter = new BusinessChannelCardAdapter(BusinessChannelBankActivity.this, list);
                                lvCardList.setAdapter(adpter);
                            }
                        } else if (object.optString("result").equals("-4")) {
                            SingleLoginUtil.checkSingleLogin(BusinessChannelBankActivity.this);
                        } else {
                            ToastUtils.showToast(BusinessChannelBankActivity.this, object.optString("msg"));
                            lvCardList.setVisibility(View.GONE);
                            llEmptyView.setVisibility(View.VISIBLE);
                            netError.setVisibility(View.GONE);
                        }
                        break;
                    case 1:
                        JSONObject payObject = response.get();
                        AppLog.i("tag", "启动环迅支付：" + payObject.toString());

                        break;
                }
            }
        }

        @Override
        public void onFailed(int what, Response<JSONObject> response) {
            // Each NoHttp error type picks its own message. Whatever the cause, the list and the
            // empty view are then hidden and the network-error view with its retry button is
            // shown.
            Throwable exception = response.getException();
            if (exception instanceof NetworkError) {
                AppManager.getAppManager().showLongToast(BusinessChannelBankActivity.this, getResources().getString(R.string.error_please_check_network));
            } else if (exception instanceof TimeoutError) {
                AppManager.getAppManager().showLongToast(BusinessChannelBankActivity.this, getResources().getString(R.string.error_timeout));
            } else if (exception instanceof UnKnownHostError) {
                AppManager.getAppManager().showLongToast(BusinessChannelBankActivity.this, getResources().getString(R.string.error_not_found_server));
            } else if (exception instanceof URLError) {
                AppManager.getAppManager().showLongToast(BusinessChannelBankActivity.this, getResources().getString(R.string.error_url_error));
            } else if (exception instanceof NotFoundCacheError) {
                AppManager.getAppManager().showLongToast(BusinessChannelBankActivity.this, getResources().getString(R.string.error_not_found_cache));
            } else {
                AppManager.getAppManager().showLongToast(BusinessChannelBankActivity.this, getResources().getString(R.string.error_unknow));
            }
            lvCardList.setVisibility(View.GONE);
            llEmptyView.setVisibility(View.GONE);
            netError.setVisibility(View.VISIBLE);
        }

        @Override
        public void onFinish(int what) {
            loadingDialog.dismiss();
        }
    };


    /**
     * Handles the injected views and also the footer rows registered in initView; the body and
     * footer next-card ids share one branch.
     */
    @OnClick({R.id.ll_back, R.id.btn_try, R.id.rl_add_card, R.id.rl_next_card})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_try:
                bankListRequest();
                break;
            case R.id.rl_add_card:
                // The body add-card row opens the add screen without the limit check that the
                // footer row applies.
                startIntent(CreditCardAddActivity.class, null, false);
                break;
            case R.id.rlfoot_add_card://二次添加（最多5张）
                // The limit is checked against bankSize, which counts cards of all types; with 5
                // cards already held the add screen is not opened.
                if (bankSize >= 5) {
                    AppManager.getAppManager().showShortToast(this, "最多只能添加五张银行卡");
                } else {
                    startIntent(CreditCardAddActivity.class, null, false);
                }
                break;
            case R.id.rl_next_card:
            case R.id.rlfoot_next_card://下一步
                // bankId is checked first, then money. With a card selected but money equal to "",
                // the amount prompt shows and no payment request is sent.
                if (bankId.length() == 0) {
                    AppManager.getAppManager().showShortToast(this, "选择支付银行卡");
                } else if (money.length() == 0) {
                    AppManager.getAppManager().showShortToast(this, "请输入金额");
                } else {
                    hxPayRequest(bankId, money);//请求环迅支付
                }
                break;
        }
    }


}
