/*
 * Screen for adding a bank card. On creation it asks the server for the holder's name, phone and
 * list of banks and fills the form with them. The user then picks a bank from a picker and a card
 * type from a popup before the card is posted. The stored user type chooses the pair of endpoint
 * paths both requests use, so initView must run before initDataRequest. Both requests share one
 * response listener that tells them apart by the what code, 0 for init and 1 for save, and only
 * the save request shows the loading dialog.
 */
package com.brirevan.jucaiwallet.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.method.DigitsKeyListener;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.brirevan.jucaiwallet.R;
import com.brirevan.jucaiwallet.base.AppLog;
import com.brirevan.jucaiwallet.base.AppManager;
import com.brirevan.jucaiwallet.base.BaseActivity;
import com.brirevan.jucaiwallet.bean.BankInfo;
import com.brirevan.jucaiwallet.http.NoHttpUtil;
import com.brirevan.jucaiwallet.utils.KeyBoardUtil;
import com.brirevan.jucaiwallet.utils.SingleLoginUtil;
import com.brirevan.jucaiwallet.widget.LoadingDialog;
import com.brirevan.jucaiwallet.widget.MyPopupWindow;
import com.brirevan.jucaiwallet.widget.pickerview.view.OptionsPickerView;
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

public class BankAddActivity extends BaseActivity implements View.OnClickListener{
    @InjectView(R.id.ll_back)
    LinearLayout ll_Back;
    @InjectView(R.id.tv_head_name)
    TextView tvHeadName;
    @InjectView(R.id.et_bank_add_name)
    EditText et_BankAddName;
    @InjectView(R.id.et_bank_add_number)
    EditText et_BankAddNumber;
    @InjectView(R.id.et_bank_add_tel)
    EditText et_BankAddTel;
    @InjectView(R.id.et_bank_add_code)
    EditText et_BankAddCode;
    @InjectView(R.id.tv_bank_verify_code)
    TextView tv_BankVerifyCode;
    @InjectView(R.id.rl_commit)
    RelativeLayout rl_Commit;
    @InjectView(R.id.tv_bank_add_bankName)
    TextView tv_BankAddBankName;
    @InjectView(R.id.rl_bank_add_bankName)
    RelativeLayout rl_BankAddBankName;
    @InjectView(R.id.tv_card_type)
    EditText tv_CardType;
    @InjectView(R.id.rl_card_type)
    RelativeLayout rl_CardType;

    /**
     * Created in initView and shown only while the save request (what 1) is in flight.
     */
    private LoadingDialog loadingDialog;
    /**
     * Stays 0 until a popup row sets it to 1 for savings or 2 for credit, and is sent as the
     * bankType text.
     */
    private int cardType = 0;
    private OptionsPickerView optionsPickerView;
    private MyPopupWindow myPopupWindow;
    private View contentView;
    private LinearLayout ll_chuxu,ll_xingyong;
    /**
     * Parallel lists filled together from bankList, so the same index gives a bank's id and its
     * display name.
     */
    private List<String> bank_ids = new ArrayList<>();
    private ArrayList<String> bank_names = new ArrayList<>();
    /**
     * Defaults to the first bank's id once init data arrives, then follows the picker's choice.
     */
    private String bank_id;
    /**
     * Relative paths appended to the base URL, and set in initView only for user types "1" and
     * "2".
     */
    private String init_url,add_url;

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_add);
        ButterKnife.inject(this);
        initView();
        initDataRequest();
    }

    private void initView() {
        // Limits typed input to the digits 0–9, so the length check on commit counts digits only.
        et_BankAddNumber.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        loadingDialog = new LoadingDialog.Builder(this).create();
        if(sharePreferenceUtil.getUserType().equals("1")){
            add_url = "/a/bank/save.php";
            init_url = "/a/bank/addBankInit.php";
        }else if(sharePreferenceUtil.getUserType().equals("2")){
            add_url = "/m/bank/save.php";
            init_url = "/m/bank/addBankInit.php";
        }
        tvHeadName.setText("添加银行卡");

        // Inflated once with no parent and reused each time the card-type popup opens.
        contentView = LayoutInflater.from(this).inflate(R.layout.layout_card_type,null);
        myPopupWindow = MyPopupWindow.getInstance();
        initPopupView(contentView);
        optionsPickerView = new OptionsPickerView(this);
        // The picker gets the same bank_names list object while it is still empty; the init
        // response adds to that list later.
        optionsPickerView.setPicker(bank_names);
        optionsPickerView.setTitle("开户行");
        optionsPickerView.setCancelable(false);
        optionsPickerView.setCyclic(false);
        optionsPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {

                // options1 indexes both parallel lists. For example, choosing the second entry
                // gives options1 = 1, which shows bank_names.get(1) and stores bank_ids.get(1).
                tv_BankAddBankName.setText(bank_names.get(options1));
                bank_id = bank_ids.get(options1);
            }
        });
    }

    private void initPopupView(View contentView) {
        ll_chuxu = (LinearLayout) contentView.findViewById(R.id.ll_type_chuxu);
        ll_xingyong = (LinearLayout) contentView.findViewById(R.id.ll_type_xinyong);
        // The popup rows use this activity as their listener, so their clicks arrive in the same
        // onClick switch as the injected views.
        ll_chuxu.setOnClickListener(this);
        ll_xingyong.setOnClickListener(this);
    }

    @OnClick({R.id.ll_back,R.id.tv_bank_verify_code,R.id.rl_commit,R.id.tv_card_type,R.id.rl_card_type,
            R.id.tv_bank_add_bankName,R.id.rl_bank_add_bankName})
    @Override
    public void onClick(View view) {
        switch(view.getId()){
            case R.id.ll_back:
                finish();
                break;
            case R.id.rl_commit:
                // The empty-field checks run first, then the length rule: 10 digits are rejected
                // with a toast and 11 pass. The length is measured on the untrimmed text, but the
                // trimmed text is what gets sent.
                if(check()) {
                    if (et_BankAddNumber.getText().toString().length() < 11) {
                        AppManager.getAppManager().showLongToast(this, "银行卡号码非法");
                        return;
                    }
                    bankAddRequest(et_BankAddNumber.getText().toString().trim(), cardType + "",bank_id);
                }
                break;
            case R.id.rl_bank_add_bankName:
            case R.id.tv_bank_add_bankName:
                // Hides the soft keyboard before the bank picker opens.
                KeyBoardUtil.closeKeyBoard(this);
                if(optionsPickerView!=null)
                    optionsPickerView.show();
                break;
            case R.id.rl_card_type:
            case R.id.tv_card_type:
                myPopupWindow.showPopupWindow(BankAddActivity.this,contentView,rl_BankAddBankName,
                        R.style.ShowCenterPopupWindowAnimation, 0.8f, Gravity.CENTER, 0, 0);
                break;
            case R.id.ll_type_xinyong:
                // The codes match the bankType values sent to the server: 2 for credit and 1 for
                // savings. Each choice also writes the visible label and closes the popup.
                cardType = 2;
                tv_CardType.setText("信用卡");
                myPopupWindow.closePopupWindow();
                break;
            case R.id.ll_type_chuxu:
                cardType = 1;
                tv_CardType.setText("储蓄卡");
                myPopupWindow.closePopupWindow();
                break;
        }
    }

    private void initDataRequest() {
        NoHttpUtil noHttpUtil = NoHttpUtil.getInstance();
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://wallet.example/weixin"+init_url,RequestMethod.POST);
        request.add("appToken",sharePreferenceUtil.getToken());
        // The what code 0 marks this as the init response in the shared listener.
        noHttpUtil.add(0,request,onResponseListener);
    }

    private void bankAddRequest(String number, String type,String id) {
        NoHttpUtil noHttpUtil = NoHttpUtil.getInstance();
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://wallet.example/weixin"+add_url,RequestMethod.POST);
        request.add("appToken",sharePreferenceUtil.getToken());
        request.add("bankNo",number);
        request.add("bankType",type);// 1、储蓄卡  2、信用卡
        request.add("bankId",id);
        // The what code 1 marks this as the save response, which also drives the loading dialog in
        // onStart and onFinish.
        noHttpUtil.add(1,request,onResponseListener);
    }

    private OnResponseListener<JSONObject> onResponseListener = new OnResponseListener<JSONObject>() {
        @Override
        public void onStart(int what) {
            // Only the save request shows the dialog, and only while isCurrent is true. The init
            // request runs with no dialog.
            switch(what){
                case 1:
                    if(isCurrent)
                        loadingDialog.show();
                    break;
            }
        }

        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            // Any HTTP status other than 200 is ignored here, so the form stays as it is and no
            // message appears.
            if(response.responseCode()==200){
                switch (what){
                    case 0:
                        JSONObject init_json = response.get();
                        AppLog.i("tag","商户银行卡添加数据初始化："+init_json.toString());
                        // The result "1" means success. Any other result leaves the fields and
                        // bank lists untouched.
                        if(init_json.optString("result").equals("1")){
                            JSONObject json_Data = init_json.optJSONObject("data");
                            et_BankAddName.setText(json_Data.optString("trueName"));
                            et_BankAddTel.setText(json_Data.optString("mobile"));

                            JSONArray bank_Array = json_Data.optJSONArray("bankList");
                            // A missing or empty bankList leaves both lists empty and bank_id
                            // unset.
                            if(bank_Array!=null && bank_Array.length()>0){
                                for(int i=0;i<bank_Array.length();i++){
                                    // Each element is turned back into text and parsed with
                                    // fastjson into a BankInfo. Its value goes to the id list and
                                    // its text to the name list, at the same index.
                                    BankInfo bankInfo = JSON.parseObject(bank_Array.optJSONObject(i).toString(), BankInfo.class);
                                    bank_ids.add(bankInfo.getValue());
                                    bank_names.add(bankInfo.getText());
                                }
                                bank_id = bank_ids.get(0);
                            }
                        }
                        break;
                    case 1:
                        JSONObject json = response.get();
                        AppLog.i("tag","商户银行卡添加："+json.toString());
                        // "1" toasts and closes the screen, "-4" is handed to SingleLoginUtil, and
                        // any other result shows the server's msg text.
                        if(json.optString("result").equals("1")){
                            AppManager.getAppManager().showLongToast(BankAddActivity.this, "添加成功");
                            finish();
                        }else if(json.optString("result").equals("-4")){
                            SingleLoginUtil.checkSingleLogin(BankAddActivity.this);
                        } else {
                            AppManager.getAppManager().showLongToast(BankAddActivity.this,json.optString("msg"));
                        }
                        break;
                }
            }
        }

        @Override
        public void onFailed(int what, Response<JSONObject> response) {
            // Handles both requests alike by mapping the exception type to a string resource for a
            // long toast, with a generic message for any other type. A failed init request leaves
            // the bank lists empty.
            Throwable exception = response.getException();
            if (exception instanceof NetworkError) {// 网络不好
                AppManager.getAppManager().showLongToast(BankAddActivity.this,getResources().getString(R.string.error_please_check_network));
            } else if (exception instanceof TimeoutError) {// 请求超时
                AppManager.getAppManager().showLongToast(BankAddActivity.this,getResources().getString(R.string.error_timeout));
            } else if (exception instanceof UnKnownHostError) {// 找不到服务器
                AppManager.getAppManager().showLongToast(BankAddActivity.this,getResources().getString(R.string.error_not_found_server));
            } else if (exception instanceof URLError) {// URL是错的
                AppManager.getAppManager().showLongToast(BankAddActivity.this,getResources().getString(R.string.error_url_error));
            } else if (exception instanceof NotFoundCacheError) {
                AppManager.getAppManager().showLongToast(BankAddActivity.this,getResources().getString(R.string.error_not_found_cache));
            } else {
                AppManager.getAppManager().showLongToast(BankAddActivity.this,getResources().getString(R.string.error_unknow));
            }
        }

        @Override
        public void onFinish(int what) {
            // Mirrors onStart: it dismisses the dialog only for the save request and only while
            // isCurrent is true.
            switch(what){
                case 1:
                    if(isCurrent)
                        loadingDialog.dismiss();
                    break;
            }
        }
    };

    /**
     * Checks the card number, then the bank name, then the card type, and stops at the first empty
     * one with a short toast. Only emptiness is tested here; the length rule for the number is
     * applied by the caller.
     */
    private boolean check() {
        if(et_BankAddNumber.getText().toString().length()==0){
            AppManager.getAppManager().showShortToast(this, "请输入银行卡号");
            return false;
        } else if(tv_BankAddBankName.getText().toString().length()==0){
            AppManager.getAppManager().showShortToast(this,"请选择开户行");
            return false;
        } else if(tv_CardType.getText().toString().length()==0){
            AppManager.getAppManager().showShortToast(this,"请选择银行卡类型");
            return false;
        }
        return true;
    }
}
