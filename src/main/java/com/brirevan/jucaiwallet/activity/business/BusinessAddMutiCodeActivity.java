/*
 * Lets the user enter a store name and a receipt-code number and submit them to the server to
 * create a new code. onCreate inflates the layout, binds the views and runs initView, which sets
 * the header title, installs an input filter on the code field and builds the loading dialog. The
 * commit click checks that both fields are non-empty before request posts them with the stored
 * token. The response listener shows the dialog at start and dismisses it at finish. On result 1
 * it toasts the server message and closes the screen.
 */
package com.brirevan.jucaiwallet.activity.business;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.brirevan.jucaiwallet.R;
import com.brirevan.jucaiwallet.base.AppLog;
import com.brirevan.jucaiwallet.base.AppManager;
import com.brirevan.jucaiwallet.base.BaseActivity;
import com.brirevan.jucaiwallet.http.NoHttpUtil;
import com.brirevan.jucaiwallet.utils.SingleLoginUtil;
import com.brirevan.jucaiwallet.widget.LoadingDialog;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class BusinessAddMutiCodeActivity extends BaseActivity {

    @InjectView(R.id.ll_back)
    LinearLayout ll_Back;
    @InjectView(R.id.tv_head_name)
    TextView tv_HeadName;
    @InjectView(R.id.et_store_name)
    EditText et_StoreName;
    @InjectView(R.id.et_store_code)
    EditText et_StoreCode;
    @InjectView(R.id.rl_commit)
    RelativeLayout rl_Commit;

    /**
     * Created in initView and shown and dismissed by the request listener's onStart and onFinish,
     * so initView must run before any request is sent.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_multi_code);
        // Must follow setContentView, because binding looks up views in the inflated layout;
        // initView then relies on the bound fields.
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        tv_HeadName.setText("新建收款码");

        setEditTextInputSpeChat(et_StoreCode);
        loadingDialog = new LoadingDialog.Builder(this).create();
    }

    /**
     * Sends one POST under what 0 with an inline listener. The result field of the JSON body picks
     * the outcome: 1 shows msg and finishes the screen, -4 hands off to
     * SingleLoginUtil.checkSingleLogin, and any other value shows msg and keeps the screen open
     * for another try.
     */
    private void request(String store_name, String receipt_code) {
        NoHttpUtil noHttpUtil = NoHttpUtil.getInstance();
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://wallet.example/weixin/ComMethod/getydzAddReceiptcode.php", RequestMethod.POST);
        request.add("appToken", sharePreferenceUtil.getToken());
        request.add("store_name", store_name);
        request.add("receipt_code", receipt_code);
        noHttpUtil.add(0, request, new OnResponseListener() {
            @Override
            public void onStart(int what) {
                loadingDialog.show();
            }

            @Override
            public void onSucceed(int what, Response response) {
                // A status other than 200 reaches no branch, so nothing is shown for it; the
                // dialog is still dismissed in onFinish.
                if (response.responseCode() == 200) {
                    JSONObject jsonObject ;
                    switch (what) {
                        case 0:
                            jsonObject = (JSONObject) response.get();
                            AppLog.i("tag","添加二维码:"+jsonObject.toString());
                            if ("1".equals(jsonObject.optString("result"))){
                                AppManager.getAppManager().showShortToast(BusinessAddMutiCodeActivity.this,jsonObject.optString("msg"));
                                finish();
                            }else if ("-4".equals(jsonObject.optString("result"))){
                                SingleLoginUtil.checkSingleLogin(BusinessAddMutiCodeActivity.this);
                            }else {
                                AppManager.getAppManager().showShortToast(BusinessAddMutiCodeActivity.this,jsonObject.optString("msg"));
                            }
                            break;
                    }
                }
            }

            @Override
            public void onFailed(int what, Response response) {
                // Every failure gets the same fixed network toast; the exception carried by the
                // response is not inspected.
                AppManager.getAppManager().showShortToast(BusinessAddMutiCodeActivity.this,"网络异常，请稍后重试");
            }

            @Override
            public void onFinish(int what) {
                loadingDialog.dismiss();
            }
        });
    }

    @OnClick({R.id.ll_back, R.id.rl_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.rl_commit:
                // The checks run in order, so an empty store name is reported before an empty
                // code. Text made only of spaces has a length above zero and passes.
                if (et_StoreName.getText().toString().length() == 0){
                    AppManager.getAppManager().showShortToast(BusinessAddMutiCodeActivity.this,"请输入店铺名称");
                }else if (et_StoreCode.getText().toString().length() == 0){
                    AppManager.getAppManager().showShortToast(BusinessAddMutiCodeActivity.this,"请输入收款二维码编号");
                }else {
                    request(et_StoreName.getText().toString(),et_StoreCode.getText().toString());
                }
                break;
        }
    }

    // Drops any input containing special symbols, emoji or Chinese characters
    private void setEditTextInputSpeChat(EditText editText) {
        InputFilter inputFilter = new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                String speChat = "[~！@#￥%……&*（）\u2014\u2014+|{}【】‘；：”“’。，、？\\ud83c\\udc00-\\ud83c\\udfff]|[\\ud83d\\udc00-\\ud83d\\udfff]|[\\u2600-\\u27ff]|[\\u4e00-\\u9fa5]+";
                Pattern pattern = Pattern.compile(speChat);
                Matcher matcher = pattern.matcher(source.toString());
                // The pattern is matched against only the text being inserted (source), not the
                // whole field. A typed or pasted chunk is therefore rejected as a whole when any
                // one character in it matches. Returning an empty string drops the insertion, and
                // null accepts it unchanged.
                if (matcher.find()) {
                    return "";
                } else {
                    return null;
                }
            }
        };
        // setFilters replaces any filters the EditText already had, such as a length limit set in
        // the layout.
        editText.setFilters(new InputFilter[]{inputFilter});
    }
}
