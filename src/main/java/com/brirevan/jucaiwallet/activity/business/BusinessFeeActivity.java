/*
 * Shows the merchant fee-rate list. On creation it binds views, sets the title and posts the
 * stored app token to the rate-info endpoint, then parses the paymentList array of a successful
 * reply into BusinessFeeListInfo items for a ListForBusinessFeeAdapter. The list, the
 * empty-content panel and the network-error panel share the screen, and each handled outcome shows
 * one of them and hides the other two. The retry button re-runs the same request, and the back row
 * finishes the activity.
 */
package com.brirevan.jucaiwallet.activity.business;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.brirevan.jucaiwallet.R;
import com.brirevan.jucaiwallet.adapter.business.ListForBusinessFeeAdapter;
import com.brirevan.jucaiwallet.base.AppLog;
import com.brirevan.jucaiwallet.base.AppManager;
import com.brirevan.jucaiwallet.base.BaseActivity;
import com.brirevan.jucaiwallet.bean.BusinessFeeListInfo;
import com.brirevan.jucaiwallet.http.NoHttpUtil;
import com.brirevan.jucaiwallet.utils.SingleLoginUtil;
import com.brirevan.jucaiwallet.widget.MyListView;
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

//商户端费率说明

public class BusinessFeeActivity extends BaseActivity {
    /**
     * These fields cannot be private because the injector assigns them directly; they are null
     * until ButterKnife.inject runs in onCreate.
     */
    @InjectView(R.id.ll_back)
    LinearLayout ll_Back;
    @InjectView(R.id.tv_head_name)
    TextView tvHeadName;
    @InjectView(R.id.lv_business_fee)
    MyListView lv_BusinessFee;
    @InjectView(R.id.net_error)
    LinearLayout netError;
    @InjectView(R.id.btn_try)
    Button btnTry;
    @InjectView(R.id.content_error)
    LinearLayout contentError;
    /**
     * A fresh adapter replaces this one on each successful non-empty load; the old one is not
     * updated in place.
     */
    private ListForBusinessFeeAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before inject, since the injector finds every view by id in this
        // content.
        setContentView(R.layout.activity_business_fee_content);
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        tvHeadName.setText("费率说明");
        request();//从网络获取费率列表
    }

    private void request() {
        //从网络获取费率列表
        NoHttpUtil instance = NoHttpUtil.getInstance();
        // A POST carrying only the app token; request id 0 goes to the shared NoHttpUtil queue,
        // and the listener ignores that id.
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://wallet.example/weixin/m/info/baseInfo.php", RequestMethod.POST);
        request.add("appToken", sharePreferenceUtil.getToken());
        instance.add(0, request, new OnResponseListener() {
            @Override
            public void onStart(int i) {
            }

            @Override
            public void onSucceed(int i, Response response) {
                // Only HTTP 200 is handled, and any other code leaves the views as they were. The
                // result field then picks the branch: "1" loads data, "-4" goes to
                // SingleLoginUtil, and any other value changes nothing on screen.
                if (response.responseCode() == 200) {
                    JSONObject jo = (JSONObject) response.get();
                    AppLog.i("tag", "费率说明：" + jo);
                    String result = jo.optString("result");
                    if (result.equals("1")) {
                        JSONObject data = jo.optJSONObject("data");
                        List<BusinessFeeListInfo> list = new ArrayList<>();
                        JSONArray paymentList = data.optJSONArray("paymentList");
                        // A missing or empty paymentList counts as no content. For example, an
                        // empty array takes the else branch and shows contentError instead of an
                        // empty list.
                        if (paymentList != null && paymentList.length() > 0) {
                            lv_BusinessFee.setVisibility(View.VISIBLE);
                            netError.setVisibility(View.GONE);
                            contentError.setVisibility(View.GONE);

                            for (int j = 0; j < paymentList.length(); j++) {
                                // Each element is turned back into text and re-parsed with
                                // fastjson, so BusinessFeeListInfo fields are filled by name from
                                // the object keys.
                                BusinessFeeListInfo businessFeeListInfo = JSON.parseObject(paymentList.optJSONObject(j).toString(), BusinessFeeListInfo.class);
                                list.add(businessFeeListInfo);
                            }
                            adapter = new ListForBusinessFeeAdapter(BusinessFeeActivity.this, list);
                            lv_BusinessFee.setAdapter(adapter);
                        } else {
                            lv_BusinessFee.setVisibility(View.GONE);
                            netError.setVisibility(View.GONE);
                            contentError.setVisibility(View.VISIBLE);
                        }
                    } else if (result.equals("-4")) {
                        SingleLoginUtil.checkSingleLogin(BusinessFeeActivity.this);
                    }
                }
            }

            @Override
            public void onFailed(int i, Response response) {
                // Any transport failure shows the network-error panel, whose retry button calls
                // request again. The toast text is chosen by the first matching exception type,
                // with the unknown-error string for all others.
                lv_BusinessFee.setVisibility(View.GONE);
                netError.setVisibility(View.VISIBLE);
                contentError.setVisibility(View.GONE);
                Throwable exception = response.getException();
                if (exception instanceof NetworkError) {
                    AppManager.getAppManager().showLongToast(BusinessFeeActivity.this, getResources().getString(R.string.error_please_check_network));
                } else if (exception instanceof TimeoutError) {
                    AppManager.getAppManager().showLongToast(BusinessFeeActivity.this, getResources().getString(R.string.error_timeout));
                } else if (exception instanceof UnKnownHostError) {
                    AppManager.getAppManager().showLongToast(BusinessFeeActivity.this, getResources().getString(R.string.error_not_found_server));
                } else if (exception instanceof URLError) {
                    AppManager.getAppManager().showLongToast(BusinessFeeActivity.this, getResources().getString(R.string.error_url_error));
                } else if (exception instanceof NotFoundCacheError) {
                    AppManager.getAppManager().showLongToast(BusinessFeeActivity.this, getResources().getString(R.string.error_not_found_cache));
                } else {
                    AppManager.getAppManager().showLongToast(BusinessFeeActivity.this, getResources().getString(R.string.error_unknow));
                }
            }

            @Override
            public void onFinish(int i) {

            }
        });

    }

    @OnClick({R.id.ll_back, R.id.btn_try})
    public void onClick(View view) {
        // Both ids are the ones listed in @OnClick and wired by the injector; the retry case comes
        // last, so it needs no break.
        switch (view.getId()) {
            case R.id.ll_back: {
                finish();
                break;
            }
            case R.id.btn_try: {
                request();//从网络获取费率列表
            }
        }
    }
}
