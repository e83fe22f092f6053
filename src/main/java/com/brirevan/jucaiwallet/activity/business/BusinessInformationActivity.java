/*
 * Shows a merchant's profile. onCreate sets the layout, binds the views, sets the header title and
 * posts the stored app token to the base-info endpoint. A reply with HTTP 200 and result "1" is
 * parsed with fastjson into BusinessInformInfo and drawn by initDataView. Result "-4" hands the
 * activity to SingleLoginUtil. Any other result, or any other HTTP code, leaves the fields empty.
 * Transport failures turn into a long toast chosen by the exception's type, and the back row
 * finishes the activity.
 */
package com.brirevan.jucaiwallet.activity.business;

import android.content.res.Resources;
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
import com.brirevan.jucaiwallet.bean.BusinessInformInfo;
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

import org.json.JSONObject;

/**
 * 功能描述： 商户信息界面
 */

public class BusinessInformationActivity extends BaseActivity {
    @InjectView(R.id.ll_back)
    LinearLayout ll_Back;
    @InjectView(R.id.tv_head_name)
    TextView tvHeadName;
    @InjectView(R.id.tv_business_confirm_name)
    TextView tv_BusinessConfirmName;
    @InjectView(R.id.tv_business_confirm_yewu)
    TextView tv_BusinessConfirmYewu;
    @InjectView(R.id.tv_business_address)
    TextView tv_BusinessAddress;
    @InjectView(R.id.tv_business_confirm_detail_address)
    TextView tv_BusinessConfirmDetailAddress;
    @InjectView(R.id.tv_business_confirm_type)
    TextView tv_BusinessConfirmType;
    @InjectView(R.id.tv_business_confirm_state)
    TextView tv_BusinessConfirmState;
    @InjectView(R.id.tv_business_confirm_time)
    TextView tv_BusinessConfirmTime;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_inform);
        // Injection must follow setContentView, since it searches the inflated layout. initView
        // and request use the bound fields, so they come after it.
        ButterKnife.inject(this);
        initView();
        request();
    }

    private void initView() {
        tvHeadName.setText("商户信息");
    }

    @OnClick(R.id.ll_back)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }

    private void request() {
        NoHttpUtil noHttp = NoHttpUtil.getInstance();
        // One POST per onCreate with no paging; the reply body is read as a JSON object.
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.wallet.example/weixin/m/info/baseInfo.php", RequestMethod.POST);
        // sharePreferenceUtil is not declared in this class, so it comes from BaseActivity; its
        // token is the only parameter sent.
        request.add("appToken", sharePreferenceUtil.getToken());
        // The what value 0 comes back to every callback but is not read here.
        noHttp.add(0, request, new OnResponseListener<JSONObject>() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                // Replies with any code other than 200 are dropped without feedback.
                if (response.responseCode() == 200) {
                    JSONObject result = response.get();
                    AppLog.i("tag", "商户认证详情：" + result);
                    // optString returns a string even when the key is missing, so the comparison
                    // against "1" cannot fail on a missing key.
                    if (result.optString("result").equals("1")) {
                        JSONObject object = result.optJSONObject("data");
                        // The data object is turned back into text so that fastjson can map it
                        // onto the bean's properties.
                        BusinessInformInfo information = JSON.parseObject(object.toString(), BusinessInformInfo.class);
                        initDataView(information);
                    } else if (result.optString("result").equals("-4")) {
                        // Result "-4" makes no change to the screen;
                        // SingleLoginUtil.checkSingleLogin takes over with this activity.
                        SingleLoginUtil.checkSingleLogin(BusinessInformationActivity.this);
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {
                // The instanceof checks run in order and the first match picks the message. Any
                // type not listed gets the generic unknown-error text.
                Throwable throwable = response.getException();
                Resources resources = getResources();
                if (throwable instanceof NetworkError) {// 网络不好
                    AppManager.getAppManager().showLongToast(BusinessInformationActivity.this, resources.getString(R.string.error_please_check_network));
                } else if (throwable instanceof TimeoutError) {// 请求超时
                    AppManager.getAppManager().showLongToast(BusinessInformationActivity.this, resources.getString(R.string.error_timeout));
                } else if (throwable instanceof UnKnownHostError) {// 找不到服务器
                    AppManager.getAppManager().showLongToast(BusinessInformationActivity.this, resources.getString(R.string.error_not_found_server));
                } else if (throwable instanceof URLError) {// URL是错的
                    AppManager.getAppManager().showLongToast(BusinessInformationActivity.this, resources.getString(R.string.error_url_error));
                } else if (throwable instanceof NotFoundCacheError) {
                    // 这个异常只会在仅仅查找缓存时没有找到缓存时返回
                    AppManager.getAppManager().showLongToast(BusinessInformationActivity.this, resources.getString(R.string.error_not_found_cache));
                } else {
                    AppManager.getAppManager().showLongToast(BusinessInformationActivity.this, resources.getString(R.string.error_unknow));
                }
            }

            // No loading dialog or refresh state exists on this screen, so nothing needs undoing
            // when the request ends.
            @Override
            public void onFinish(int what) {

            }
        });
    }

    /**
     * Fills every label from one parsed record, and runs only on the result "1" path.
     */
    private void initDataView(BusinessInformInfo information) {
        tv_BusinessConfirmName.setText(information.getStore_name());
        tv_BusinessConfirmYewu.setText(information.getIndustry());
        // When province and city match, the city is left out. For example, province "A", city "A"
        // and area "B" give "A B", while city "C" would give "A C B".
        if (information.getProvince_id().equals(information.getCity_id())) {
            tv_BusinessAddress.setText(information.getProvince_id() + " " + information.getArea_id());
        } else {
            tv_BusinessAddress.setText(information.getProvince_id() + " " + information.getCity_id() + " " + information.getArea_id());
        }
        tv_BusinessConfirmDetailAddress.setText(information.getAddress());
        // The constant comes first, so a null type counts as not "1" and gets the second label.
        if ("1".equals(information.getTypes())) {
            tv_BusinessConfirmType.setText("个人");
        } else {
            tv_BusinessConfirmType.setText("企业");
        }
        // Codes "0" to "4" each map to their own status label. Any other code falls to default and
        // leaves the label's current text.
        switch (information.getIs_certification()) {
            case "0":
                tv_BusinessConfirmState.setText("未认证");
                break;
            case "1":
                tv_BusinessConfirmState.setText("已认证");
                break;
            case "2":
                tv_BusinessConfirmState.setText("认证失败");
                break;
            case "3":
                tv_BusinessConfirmState.setText("正在审核");
                break;
            case "4":
                tv_BusinessConfirmState.setText("已视频认证");
                break;
            default:
                break;
        }
        tv_BusinessConfirmTime.setText(information.getSet_time());
    }
}
