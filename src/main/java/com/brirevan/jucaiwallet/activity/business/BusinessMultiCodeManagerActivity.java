/*
 * Shows one store's receipt code and lets the user delete it or replace it with an edited value.
 * initView fills the screen from the intent extras name, state and code. The flag field decides
 * whether a delete-area tap asks to delete (0) or to save (1, entered through the right header
 * button). Confirmed actions post through NoHttpUtil with request ids 0 and 1, and the shared
 * onResponseListener dispatches on those ids while a loading dialog covers each request. An input
 * filter keeps the editable code short and free of the listed characters.
 */
package com.brirevan.jucaiwallet.activity.business;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.brirevan.jucaiwallet.R;
import com.brirevan.jucaiwallet.base.AppLog;
import com.brirevan.jucaiwallet.base.AppManager;
import com.brirevan.jucaiwallet.base.BaseActivity;
import com.brirevan.jucaiwallet.http.NoHttpUtil;
import com.brirevan.jucaiwallet.utils.KeyBoardUtil;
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

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class BusinessMultiCodeManagerActivity extends BaseActivity {


    @InjectView(R.id.ll_back)
    LinearLayout ll_Back;
    @InjectView(R.id.tv_head_name)
    TextView tv_HeadName;
    @InjectView(R.id.ll_right)
    LinearLayout ll_Right;
    @InjectView(R.id.tv_store_name)
    TextView tv_StoreName;
    @InjectView(R.id.et_store_code)
    EditText et_StoreCode;
    @InjectView(R.id.tv_store_state)
    TextView tv_StoreState;
    private LoadingDialog loadingDialog;
    @InjectView(R.id.ll_code_delete)
    LinearLayout ll_CodeDelete;
    @InjectView(R.id.tv_commit)
    TextView tv_Commit;
    /**
     * 0 means the code is read-only and a delete-area tap asks to delete. 1 means editing is on
     * and the tap asks to save. The right header button sets it to 1, and a successful save sets
     * it back to 0.
     */
    private int flag = 0;
    private String name;
    private String state;
    /**
     * The code the server currently holds. It is sent as receipt_code on delete and as
     * receipt_code_old on save, and it is replaced with the edited text after a save succeeds.
     */
    private String code;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_code_manager);
        ButterKnife.inject(this);
        initView();
    }


    private void initView() {

        loadingDialog = new LoadingDialog.Builder(this).create();
        // The filter is installed before setText(code) below, so the incoming code also passes
        // through it. TextView.setText filters against an empty destination with dend 0, so only
        // the character pattern, not the length check, can reject it.
        setEditTextInputSpeChat(et_StoreCode);
        // Editing stays off until the right header button enables it.
        et_StoreCode.setEnabled(false);
        name = getIntent().getStringExtra("name");
        state = getIntent().getStringExtra("state");
        code = getIntent().getStringExtra("code");
        if (name != null) {
            tv_StoreName.setText(name);
        }
        if (code != null) {
            et_StoreCode.setText(code);
        }
        // Puts the cursor after the last character of any prefilled code.
        if (et_StoreCode.getText().length() > 0) {
            et_StoreCode.setSelection(et_StoreCode.getText().length());
        }
        // state must be non-null, because switching on a null String throws NullPointerException.
        // Values other than "0", "1" and "2" show the unknown-state label.
        switch (state) {
            case "0":
                tv_StoreState.setText("待审核");
                break;
            case "1":
                tv_StoreState.setText("审核成功");
                break;
            case "2":
                tv_StoreState.setText("审核失败");
                break;
            default:
                tv_StoreState.setText("状态未知");
                break;
        }
    }

    /**
     * 删除二维码
     */
    private void deleteRequest(String name,String code) {
        NoHttpUtil noHttpUtil = NoHttpUtil.getInstance();
        Request<JSONObject> myRequest = NoHttp.createJsonObjectRequest("https://api.example/weixin/ComMethod/getydzDelReceiptcode.php", RequestMethod.POST);
        myRequest.add("appToken", sharePreferenceUtil.getToken());
        myRequest.add("store_name",name);
        myRequest.add("receipt_code", code);
        // Request id 0 tells onSucceed to treat the reply as a delete result.
        noHttpUtil.add(0, myRequest, onResponseListener);
    }

    /**
     * 修改二维码
     */
    private void saveRequest(String name,String code,String newCode) {
        NoHttpUtil noHttpUtil = NoHttpUtil.getInstance();
        Request<JSONObject> myRequest = NoHttp.createJsonObjectRequest("https://api.example/weixin/ComMethod/getydzModReceiptcode.php", RequestMethod.POST);
        myRequest.add("appToken", sharePreferenceUtil.getToken());
        myRequest.add("store_name",name);
        myRequest.add("receipt_code", newCode);
        myRequest.add("receipt_code_old",code);
        // Id 1 marks a save. The old code identifies the record, and receipt_code carries the
        // replacement.
        noHttpUtil.add(1, myRequest, onResponseListener);
    }

    private OnResponseListener<JSONObject> onResponseListener = new OnResponseListener<JSONObject>() {
        @Override
        public void onStart(int what) {
            // onStart and onFinish run for every request, so the loading dialog covers each call
            // whether it succeeds or fails.
            loadingDialog.show();
        }

        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            // Only HTTP 200 is examined. Any other code ends with no message, and onFinish still
            // dismisses the dialog.
            if (response.responseCode() == 200) {
                switch (what) {
                    case 0:
                        JSONObject jo1 = response.get();
                        AppLog.i("tag", "删除二维码：" + jo1.toString());
                        // A result of "1" means success, "-4" is handed to SingleLoginUtil, and
                        // any other value shows the server's msg text.
                        if ("1".equals(jo1.optString("result"))) {
                            AppManager.getAppManager().showShortToast(BusinessMultiCodeManagerActivity.this, "删除成功");
                            finish();
                        } else if ("-4".equals(jo1.optString("result"))) {
                            SingleLoginUtil.checkSingleLogin(BusinessMultiCodeManagerActivity.this);
                        } else {
                            AppManager.getAppManager().showShortToast(BusinessMultiCodeManagerActivity.this, jo1.optString("msg"));
                        }
                        break;
                    case 1:
                        JSONObject jo2 = response.get();
                        AppLog.i("tag", "修改二维码：" + jo2.toString());
                        if ("1".equals(jo2.optString("result"))) {
                            AppManager.getAppManager().showShortToast(BusinessMultiCodeManagerActivity.this, "修改成功");
                            // Adopts the saved text as the current code, so a later delete or save
                            // sends the new value, then returns to read-only mode with the button
                            // labelled delete again.
                            code = et_StoreCode.getText().toString();
                            flag = 0;
                            tv_Commit.setText("删除");
                            et_StoreCode.setEnabled(false);
                        } else if ("-4".equals(jo2.optString("result"))) {
                            SingleLoginUtil.checkSingleLogin(BusinessMultiCodeManagerActivity.this);
                        } else {
                            AppManager.getAppManager().showShortToast(BusinessMultiCodeManagerActivity.this, jo2.optString("msg"));
                        }
                        break;
                }
            }
        }

        @Override
        public void onFailed(int what, Response<JSONObject> response) {
            // Maps the exception type to a message resource. The instanceof checks run in order
            // and the first match wins; any other type shows the unknown-error text.
            Throwable exception = response.getException();
            if (exception instanceof NetworkError) {// 网络不好
                AppManager.getAppManager().showLongToast(BusinessMultiCodeManagerActivity.this, getResources().getString(R.string.error_please_check_network));
            } else if (exception instanceof TimeoutError) {// 请求超时
                AppManager.getAppManager().showLongToast(BusinessMultiCodeManagerActivity.this, getResources().getString(R.string.error_timeout));
            } else if (exception instanceof UnKnownHostError) {// 找不到服务器
                AppManager.getAppManager().showLongToast(BusinessMultiCodeManagerActivity.this, getResources().getString(R.string.error_not_found_server));
            } else if (exception instanceof URLError) {// URL是错的
                AppManager.getAppManager().showLongToast(BusinessMultiCodeManagerActivity.this, getResources().getString(R.string.error_url_error));
            } else if (exception instanceof NotFoundCacheError) {
                // 这个异常只会在仅仅查找缓存时没有找到缓存时返回
                AppManager.getAppManager().showLongToast(BusinessMultiCodeManagerActivity.this, getResources().getString(R.string.error_not_found_cache));
            } else {
                AppManager.getAppManager().showLongToast(BusinessMultiCodeManagerActivity.this, getResources().getString(R.string.error_unknow));
            }
        }

        @Override
        public void onFinish(int what) {
            loadingDialog.dismiss();
        }
    };
    @OnClick({R.id.ll_back, R.id.ll_right, R.id.ll_code_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                // The activity finishes first, and the keyboard is then closed on et_StoreCode.
                KeyBoardUtil.closeKeyBoard(et_StoreCode, this);
                break;
            case R.id.ll_right:
                // Entering edit mode changes only local state; nothing is sent until a delete-area
                // tap is confirmed while flag is 1.
                KeyBoardUtil.openKeyBoard(et_StoreCode,this);
                tv_Commit.setText("保存");
                flag = 1;
                et_StoreCode.setEnabled(true);
                et_StoreCode.requestFocus();
                break;
            case R.id.ll_code_delete:
                if (flag == 0){
                    DialogTools.createNormalDialog(this, R.mipmap.logo_icon, "温馨提示", "确定删除该收款码吗?", "确定",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Reads name and code when the confirm button is pressed, not
                                    // when the dialog was built.
                                    deleteRequest(name,code);
                                }
                            }, "取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                }else if (flag == 1){
                    DialogTools.createNormalDialog(this, R.mipmap.logo_icon, "温馨提示", "确定修改该收款码吗?", "确定",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The edited text is read when the confirm button is pressed,
                                    // and an empty field is sent as it is.
                                    saveRequest(name,code,et_StoreCode.getText().toString());
                                }
                            }, "取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                }
                break;
        }
    }

    private void setEditTextInputSpeChat(EditText editText) {
        InputFilter filter = new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Matches any of the listed punctuation marks, or a character in one of the listed
                // Unicode ranges, which include CJK ideographs.
                String speChat="[~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？\\ud83c\\udc00-\\ud83c\\udfff]|[\\ud83d\\udc00-\\ud83d\\udfff]|[\\u2600-\\u27ff]|[\\u4e00-\\u9fa5]+";
                Pattern pattern=Pattern.compile(speChat);
                Matcher matcher=pattern.matcher(source.toString());

                // dend is where the replaced span ends in the current text, so typing at the end
                // stops at 16 characters. With 15 characters, dend is 15 and a new one is kept;
                // with 16, dend is 16 and it is dropped. A paste at index 15 or earlier is kept
                // whole.
                if (dend > 15) {
                    return "";
                } else if (matcher.find()) {
                    return "";
                }else{
                    // Returning null tells Android to keep the source text unchanged.
                    return null;
                }
            }

        };
        // Replaces any filters already on the field, so this is the only filter applied.
        editText.setFilters(new InputFilter[] { filter });
    }
}
