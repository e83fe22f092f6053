/*
 * Loads a list of rules from the server and shows them in a list view. Loading happens once when
 * the activity is created and again whenever the retry button is pressed. request posts the user
 * token, parses the rules array into BusienssEarnRuleInfo objects with fastjson and hands them to
 * a new adapter. The response handlers switch among three views: the rule list, the content-error
 * view when no rules come back, and the network-error view when the request fails.
 */
package com.brirevan.jucaiwallet.activity.business;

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
import com.brirevan.jucaiwallet.R;
import com.brirevan.jucaiwallet.adapter.business.ListForBusinessRuleAdapter;
import com.brirevan.jucaiwallet.base.AppLog;
import com.brirevan.jucaiwallet.base.AppManager;
import com.brirevan.jucaiwallet.base.BaseActivity;
import com.brirevan.jucaiwallet.bean.BusienssEarnRuleInfo;
import com.brirevan.jucaiwallet.http.NoHttpUtil;
import com.brirevan.jucaiwallet.utils.SingleLoginUtil;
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

public class BusinessEarnRluerActivty extends BaseActivity {

    @InjectView(R.id.ll_back)
    LinearLayout ll_Back;
    @InjectView(R.id.tv_head_name)
    TextView tv_HeadName;
    @InjectView(R.id.lv_rule)
    ListView lv_Rule;
    @InjectView(R.id.btn_try)
    Button btnTry;
    @InjectView(R.id.net_error)
    LinearLayout netError;
    @InjectView(R.id.content_error)
    LinearLayout contentError;
    private ListForBusinessRuleAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_ruler);
        ButterKnife.inject(this);
        initView();
    }

    /**
     * Rules load only from here and from the retry button, not on every resume.
     */
    private void initView() {
        tv_HeadName.setText("分润规则");
        request();
    }

    private void request() {
        NoHttpUtil noHttpUtil = NoHttpUtil.getInstance();
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://wallet.example/weixin/ComMethod/getydzSplirules.php", RequestMethod.POST);
        request.add("appToken", sharePreferenceUtil.getToken());
        // The listener is raw-typed, so response.get() returns Object and must be cast to
        // JSONObject. onStart and onFinish are empty, so no loading indicator is shown.
        noHttpUtil.add(0, request, new OnResponseListener() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response response) {
                // A non-200 response changes no views.
                if (response.responseCode() == 200) {
                    JSONObject object = (JSONObject) response.get();
                    List<BusienssEarnRuleInfo> list = new ArrayList<>();
                    AppLog.i("tag", "分润规则：" + object.toString());
                    // The list is made visible before the array is checked and hidden again if the
                    // array is null or empty. Any result other than "1" or "-4" leaves the views
                    // as they were.
                    if ("1".equals(object.optString("result"))) {
                        lv_Rule.setVisibility(View.VISIBLE);
                        contentError.setVisibility(View.GONE);
                        netError.setVisibility(View.GONE);
                        JSONArray array = object.optJSONObject("data").optJSONArray("rules");
                        if (array != null && array.length() > 0) {
                            BusienssEarnRuleInfo busienssEarnRuleInfo = null;
                            for (int index = 0; index < array.length(); index++) {
                                busienssEarnRuleInfo = JSON.parseObject(array.optJSONObject(index).toString(), BusienssEarnRuleInfo.class);
                                list.add(busienssEarnRuleInfo);
                            }
                            // A fresh list and adapter are built on each successful load, so a
                            // retry replaces the old rows rather than adding to them.
                            adapter = new ListForBusinessRuleAdapter(BusinessEarnRluerActivty.this, list);
                            lv_Rule.setAdapter(adapter);
                        } else {
                            lv_Rule.setVisibility(View.GONE);
                            contentError.setVisibility(View.VISIBLE);
                            netError.setVisibility(View.GONE);
                        }

                    } else if (object.optString("result").equals("-4")) {
                        SingleLoginUtil.checkSingleLogin(BusinessEarnRluerActivty.this);
                    }
                }
            }

            @Override
            public void onFailed(int what, Response response) {
                // Whatever the error type, the toast is followed by the network-error view, with
                // its retry button, taking the place of the list.
                Throwable exception = response.getException();
                if (exception instanceof NetworkError) {
                    AppManager.getAppManager().showLongToast(BusinessEarnRluerActivty.this, getResources().getString(R.string.error_please_check_network));
                } else if (exception instanceof TimeoutError) {
                    AppManager.getAppManager().showLongToast(BusinessEarnRluerActivty.this, getResources().getString(R.string.error_timeout));
                } else if (exception instanceof UnKnownHostError) {
                    AppManager.getAppManager().showLongToast(BusinessEarnRluerActivty.this, getResources().getString(R.string.error_not_found_server));
                } else if (exception instanceof URLError) {
                    AppManager.getAppManager().showLongToast(BusinessEarnRluerActivty.this, getResources().getString(R.string.error_url_error));
                } else if (exception instanceof NotFoundCacheError) {
                    AppManager.getAppManager().showLongToast(BusinessEarnRluerActivty.this, getResources().getString(R.string.error_not_found_cache));
                } else {
                    AppManager.getAppManager().showLongToast(BusinessEarnRluerActivty.this, getResources().getString(R.string.error_unknow));
                }
                netError.setVisibility(View.VISIBLE);
                contentError.setVisibility(View.GONE);
                lv_Rule.setVisibility(View.GONE);
            }

            @Override
            public void onFinish(int what) {

            }
        });
    }

    /**
     * Retry simply repeats request(); its handlers then set the views again.
     */
    @OnClick({R.id.ll_back, R.id.btn_try})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_try:
                request();
                break;
        }
    }
}
