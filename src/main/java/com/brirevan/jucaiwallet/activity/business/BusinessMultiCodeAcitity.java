/*
 * Shows the shop's list of receipt codes. onCreate binds the views, sets the title and row-click
 * handling, and each onResume posts the saved token and rebuilds the list from the reply. The
 * response callbacks switch between the list, an empty-state panel and a network-error panel, and
 * show or hide the add button. Tapping a row opens the manager screen with that code's details,
 * the retry button repeats the same request, and the add button opens the add screen. The loading
 * dialog is created in initView and is shown and dismissed around request 0.
 */
package com.brirevan.jucaiwallet.activity.business;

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
import com.brirevan.jucaiwallet.R;
import com.brirevan.jucaiwallet.adapter.business.ListForMultiCodeAdapter;
import com.brirevan.jucaiwallet.base.AppLog;
import com.brirevan.jucaiwallet.base.AppManager;
import com.brirevan.jucaiwallet.base.BaseActivity;
import com.brirevan.jucaiwallet.bean.BusinessMultiCodeInfo;
import com.brirevan.jucaiwallet.http.NoHttpUtil;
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

//一店多码　管理　的界面
public class BusinessMultiCodeAcitity extends BaseActivity {

    @InjectView(R.id.ll_back)
    LinearLayout ll_Back;
    @InjectView(R.id.tv_head_name)
    TextView tv_HeadName;
    @InjectView(R.id.ll_code_add)
    LinearLayout ll_CodeAdd;
    @InjectView(R.id.lv_code)
    ListView lv_Code;
    @InjectView(R.id.ll_no_code)
    LinearLayout ll_NoCode;

    /**
     * Built in initView during onCreate, which runs before onResume's first request, so onStart
     * and onFinish always find it set.
     */
    private LoadingDialog loadingDialog;

    @InjectView(R.id.btn_try)
    Button btnTry;
    @InjectView(R.id.net_error)
    LinearLayout netError;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acvitivity_nocode_add);

        // Must run before initView, which uses tv_HeadName and lv_Code; without it those fields
        // would still be null.
        ButterKnife.inject(this);

        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs each time the screen comes back into view, so the list reloads after the add or
        // manager screens close.
        request();
    }

    //初始化
    private void initView() {
        loadingDialog = new LoadingDialog.Builder(this).create();

        tv_HeadName.setText("我的收款码");
        lv_Code.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The adapter is null until the first successful non-empty reply, and position
                // indexes the same data list the adapter shows.
                if (adapter != null && adapter.getData() != null) {
                    bundle.putString("code", adapter.getData().get(position).getReceipt_code());
                    bundle.putString("name", adapter.getData().get(position).getStore_name());
                    // The status is turned into text by joining it with an empty string, so a
                    // status of 2 is passed on as "2".
                    bundle.putString("state", adapter.getData().get(position).getAuditing_status() + "");
                    startIntent(BusinessMultiCodeManagerActivity.class, bundle, false);
                }
            }
        });
    }

    /**
     * Replaced by a new adapter on each successful non-empty reply and never cleared afterwards.
     */
    private ListForMultiCodeAdapter adapter;

    //网络请求　获取到店　多码列表
    private void request() {
        NoHttpUtil noHttpUtil = NoHttpUtil.getInstance();
        // Posts the token as the form field appToken; the what value 0 passed to add below is how
        // onStart and onFinish recognise this request.
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.example/weixin/ComMethod/getydzReceiptcode.php", RequestMethod.POST);
        request.add("appToken", sharePreferenceUtil.getToken());
        noHttpUtil.add(0, request, new OnResponseListener() {
            @Override
            public void onStart(int what) {
                switch (what) {
                    case 0:
                        loadingDialog.show();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onSucceed(int what, Response response) {
                // Only HTTP 200 is handled here; any other code leaves every panel as it was.
                if (response.responseCode() == 200) {
                    JSONObject object = (JSONObject) response.get();
                    AppLog.i("tag", "一店多码二维码：" + object.toString());
                    // optString turns the value into text, so a numeric 1 and the string "1" both
                    // count as success.
                    if ("1".equals(object.optString("result"))) {
                        ll_CodeAdd.setVisibility(View.VISIBLE);
                        JSONObject data = object.optJSONObject("data");
                        JSONArray jsonArray = data.optJSONArray("rececode");

                        List<BusinessMultiCodeInfo> data_list = new ArrayList<>();
                        // A missing or empty rececode array falls through to the empty-state panel
                        // instead of the list.
                        if (jsonArray != null && jsonArray.length() > 0) {
                            ll_NoCode.setVisibility(View.GONE);
                            lv_Code.setVisibility(View.VISIBLE);
                            netError.setVisibility(View.GONE);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Each element is turned back into a JSON string and parsed by
                                // fastjson into the bean, so an array of three elements gives
                                // three rows.
                                BusinessMultiCodeInfo mutiCodeBeen = JSON.parseObject(jsonArray.optJSONObject(i).toString(), BusinessMultiCodeInfo.class);
                                data_list.add(mutiCodeBeen);
                            }

                             // A fresh adapter is built for every reply, so the list shows only
                             // the latest response.
                             adapter = new ListForMultiCodeAdapter(BusinessMultiCodeAcitity.this, data_list);
                             lv_Code.setAdapter(adapter);
                        } else {
                            ll_NoCode.setVisibility(View.VISIBLE);
                            lv_Code.setVisibility(View.GONE);
                            netError.setVisibility(View.GONE);
                        }

                    } else if ("-4".equals(object.optString("result"))) {
                        // A result of -4 hands off to the single-login check, and the panels keep
                        // their previous state.
                        SingleLoginUtil.checkSingleLogin(BusinessMultiCodeAcitity.this);
                    }
                }
            }

            @Override
            public void onFailed(int what, Response response) {
                // The exception's type selects the toast text; any other type, including a null
                // exception, falls through to the generic unknown-error message.
                Throwable exception = response.getException();
                if (exception instanceof NetworkError) {
                    AppManager.getAppManager().showLongToast(BusinessMultiCodeAcitity.this, getResources().getString(R.string.error_please_check_network));
                } else if (exception instanceof TimeoutError) {
                    AppManager.getAppManager().showLongToast(BusinessMultiCodeAcitity.this, getResources().getString(R.string.error_timeout));
                } else if (exception instanceof UnKnownHostError) {
                    AppManager.getAppManager().showLongToast(BusinessMultiCodeAcitity.this, getResources().getString(R.string.error_not_found_server));
                } else if (exception instanceof URLError) {
                    AppManager.getAppManager().showLongToast(BusinessMultiCodeAcitity.this, getResources().getString(R.string.error_url_error));
                } else if (exception instanceof NotFoundCacheError) {
                    AppManager.getAppManager().showLongToast(BusinessMultiCodeAcitity.this, getResources().getString(R.string.error_not_found_cache));
                } else {
                    AppManager.getAppManager().showLongToast(BusinessMultiCodeAcitity.this, getResources().getString(R.string.error_unknow));
                }

                // After any failure only the error panel with its retry button stays visible, and
                // the add button stays hidden until a later success.
                ll_NoCode.setVisibility(View.GONE);
                lv_Code.setVisibility(View.GONE);
                netError.setVisibility(View.VISIBLE);
                ll_CodeAdd.setVisibility(View.GONE);
            }

            @Override
            public void onFinish(int what) {
                switch (what) {
                    case 0:
                        // Dismisses the dialog for request 0 whether the request succeeded or
                        // failed.
                        loadingDialog.dismiss();
                        break;
                }
            }
        });

    }

    @OnClick({R.id.ll_back, R.id.btn_try, R.id.ll_code_add})
    public void onClick(View view) {
        // A single handler serves all three bound clicks and tells them apart by view id.
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_try:
                request();
                break;
            case R.id.ll_code_add:
                // Opens the add screen with no extras; onResume reloads the list when the user
                // returns.
                startIntent(BusinessAddMutiCodeActivity.class, null, false);
                break;
        }
    }

}
