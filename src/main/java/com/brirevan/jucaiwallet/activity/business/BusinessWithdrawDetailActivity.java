/*
 * Shows the details of one withdrawal. It reads an order number from the launching intent and
 * POSTs it, with the stored token, to a detail endpoint chosen by user type. The JSON reply fills
 * the text views. onCreate binds the views and then calls initView, which picks url, builds the
 * loading dialog and sends the request. The response listener shows and hides that dialog and
 * passes parsed data to initData. url and loadingDialog are set in initView before request reads
 * them, so that order must be kept.
 */
package com.brirevan.jucaiwallet.activity.business;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.brirevan.jucaiwallet.R;
import com.brirevan.jucaiwallet.base.AppLog;
import com.brirevan.jucaiwallet.base.AppManager;
import com.brirevan.jucaiwallet.base.BaseActivity;
import com.brirevan.jucaiwallet.bean.BusinessWithdrawDetailInfo;
import com.brirevan.jucaiwallet.http.NoHttpUtil;
import com.brirevan.jucaiwallet.utils.MoneyFormatUtil;
import com.brirevan.jucaiwallet.utils.NumberUtil;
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

import org.json.JSONObject;

/**
 * 转入详情
 */

public class BusinessWithdrawDetailActivity extends BaseActivity {
    /**
     * These fields are filled by the matching view injector, which assigns them by these exact
     * names. Renaming one here means renaming it in inject and reset as well.
     */
    @InjectView(R.id.ll_back)
    LinearLayout ll_Back;
    @InjectView(R.id.tv_head_name)
    TextView tvHeadName;
    @InjectView(R.id.tv_withdraw_name)
    TextView tv_WithdrawName;
    @InjectView(R.id.tv_withdraw_bank)
    TextView tv_WithdrawBank;
    @InjectView(R.id.tv_withdraw_number)
    TextView tv_WithdrawNumber;
    @InjectView(R.id.tv_withdraw_tel)
    TextView tv_WithdrawTel;
    @InjectView(R.id.tv_withdraw_order)
    TextView tv_WithdrawOrder;
    @InjectView(R.id.tv_withdraw_date)
    TextView tv_WithdrawDate;
    @InjectView(R.id.tv_withdraw_money)
    TextView tv_WithdrawMoney;
    @InjectView(R.id.tv_withdraw_fee)
    TextView tv_WithdrawFee;
    @InjectView(R.id.tv_withdraw_state)
    TextView tv_WithdrawState;
    @InjectView(R.id.tv_withdraw_mark)
    TextView tv_WithdrawMark;
    /**
     * Endpoint path appended to the base address in request. It is set only for user types "1" and
     * "2" and stays null otherwise.
     */
    private String url;
    /**
     * Built in initView. It is shown when a request starts and dismissed when it finishes.
     */
    private LoadingDialog loadingDialog;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection must come after setContentView, because the views are looked up in the
        // inflated layout. initView comes last because it writes to the bound title view.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_detail);
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        tvHeadName.setText("转入详情");
        // The user type only selects the path prefix: "1" gives "/a/" and "2" gives "/m/". Both
        // branches use the same cashInfo.php script.
        if(sharePreferenceUtil.getUserType().equals("1")){
            url = "/a/cash/cashInfo.php";
        }else if(sharePreferenceUtil.getUserType().equals("2")){
            url = "/m/cash/cashInfo.php";
        }
        // The dialog must exist before request runs, because the onStart callback shows it.
        loadingDialog = new LoadingDialog.Builder(this).create();

        // With no "order" extra, no request is sent. The screen then keeps only the title and the
        // layout's own text.
        String order = getIntent().getStringExtra("order");
        if(order != null){
            request(order);
        }
    }

    /**
     * The injector registers this method for the back row, so the switch here only sees
     * R.id.ll_back.
     */
    @OnClick({R.id.ll_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back://返回
                finish();
                break;

        }
    }
    /**
     * 网络请求
     */
    private void request(final String order) {
        NoHttpUtil noHttpUtil = NoHttpUtil.getInstance();
        // For user type "2" this yields the base address followed by "/m/cash/cashInfo.php". The
        // order number travels as the order_no form field.
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.example/weixin" + url, RequestMethod.POST);
        request.add("appToken", sharePreferenceUtil.getToken());
        request.add("order_no",order);
        // The what value 0 is passed back to each callback. NoHttp calls onStart first, then
        // onSucceed or onFailed, then onFinish.
        noHttpUtil.add(0, request, new OnResponseListener<JSONObject>() {
            @Override
            public void onStart(int what) {
                // The dialog is only shown while the activity's isCurrent flag is set. onFinish
                // checks the same flag before dismissing it.
                if (isCurrent) {
                    loadingDialog.show();
                }
            }

            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                // Replies other than HTTP 200 are dropped here, as is any result other than "1" or
                // "-4". In those cases the views keep their previous text.
                if (response.responseCode() == 200) {
                    JSONObject jsonObject = response.get();
                    AppLog.i("tag","提现详情："+jsonObject.toString());
                    if (jsonObject.optString("result").equals("1")) {//成功
                        JSONObject data = jsonObject.optJSONObject("data");
                        // The org.json object is turned back into text so that fastjson can map
                        // its keys onto BusinessWithdrawDetailInfo.
                        BusinessWithdrawDetailInfo info = JSON.parseObject(data.toString(),BusinessWithdrawDetailInfo.class);
                        initData(info);
                    }else if (jsonObject.optString("result").equals("-4")) {
                        // A result of "-4" is handed to SingleLoginUtil, and no data is shown.
                        SingleLoginUtil.checkSingleLogin(BusinessWithdrawDetailActivity.this);
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {
                // The exception's type chooses which string resource to toast. Any type not listed
                // falls through to error_unknow.
                Exception exception = response.getException();
                if (exception instanceof NetworkError) {// 网络不好
                    AppManager.getAppManager().showLongToast(BusinessWithdrawDetailActivity.this, getResources().getString(R.string.error_please_check_network));
                } else if (exception instanceof TimeoutError) {// 请求超时
                    AppManager.getAppManager().showLongToast(BusinessWithdrawDetailActivity.this, getResources().getString(R.string.error_timeout));
                } else if (exception instanceof UnKnownHostError) {// 找不到服务器
                    AppManager.getAppManager().showLongToast(BusinessWithdrawDetailActivity.this, getResources().getString(R.string.error_not_found_server));
                } else if (exception instanceof URLError) {// URL是错的
                    AppManager.getAppManager().showLongToast(BusinessWithdrawDetailActivity.this, getResources().getString(R.string.error_url_error));
                } else if (exception instanceof NotFoundCacheError) {// 没有缓存
                    AppManager.getAppManager().showLongToast(BusinessWithdrawDetailActivity.this, getResources().getString(R.string.error_not_found_cache));
                } else {
                    AppManager.getAppManager().showLongToast(BusinessWithdrawDetailActivity.this, getResources().getString(R.string.error_unknow));
                }
            }

            @Override
            public void onFinish(int what) {
                // This matches the isCurrent check in onStart, so dismiss is only attempted under
                // the same condition as show.
                if (isCurrent) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData(BusinessWithdrawDetailInfo info) {
        // Most fields are copied as text exactly as received. Only the amount is parsed to a
        // double and reformatted, while the fee is shown raw.
        tv_WithdrawName.setText(info.getAcct_name());
        tv_WithdrawBank.setText(info.getBank_name());
        tv_WithdrawNumber.setText(info.getAcct_no());
        tv_WithdrawTel.setText(info.getAcct_mobile());
        tv_WithdrawOrder.setText(info.getPay_type_no());
        tv_WithdrawDate.setText(info.getAdd_time());
        tv_WithdrawMoney.setText(MoneyFormatUtil.money2Format(NumberUtil.convertToDouble(info.getAmount())));
        tv_WithdrawFee.setText(info.getFee_amount());
        // State "1" shows 成功 and "2" shows 失败. Any other value leaves the state view's existing
        // text in place.
        if(info.getState().equals("1")){
            tv_WithdrawState.setText("成功");
        }else if(info.getState().equals("2")){
            tv_WithdrawState.setText("失败");
        }
        tv_WithdrawMark.setText(info.getMer_msg());
    }
}
