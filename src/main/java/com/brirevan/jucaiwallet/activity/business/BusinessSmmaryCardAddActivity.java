/*
 * Shows a form for binding a settlement bank card. On creation it sends an init request whose
 * reply fills the holder-name field, a notice line, and the bank-name and bank-id lists behind a
 * picker. On commit it validates the form and posts the card number, the chosen bank id and the
 * phone. Both requests go through NoHttpUtil with the shared onResponseListener, which tells them
 * apart by the request codes BANK_INIT_REQUEST and BANK_ADD_REQUEST. The picker writes the chosen
 * name into the bank-name field and the matching id into bank_id, which commit then sends, and a
 * successful add closes the activity.
 */
package com.brirevan.jucaiwallet.activity.business;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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
import com.brirevan.jucaiwallet.bean.SammaryBankInfo;
import com.brirevan.jucaiwallet.http.NoHttpUtil;
import com.brirevan.jucaiwallet.utils.KeyBoardUtil;
import com.brirevan.jucaiwallet.utils.SingleLoginUtil;
import com.brirevan.jucaiwallet.widget.LoadingDialog;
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

/**
 * 绑定结算卡
 */
public class BusinessSmmaryCardAddActivity extends BaseActivity {

    /**
     * These fields stay null until ButterKnife.inject runs in onCreate. The injector fills them by
     * id and wires the clickable ones to onViewClicked.
     */
    @InjectView(R.id.ll_back)
    LinearLayout llBack;
    @InjectView(R.id.tv_head_name)
    TextView tvHeadName;
    @InjectView(R.id.tv_notice)
    TextView tvNotice;
    @InjectView(R.id.et_bank_add_name)
    EditText etBankAddName;
    @InjectView(R.id.et_bank_add_number)
    EditText etBankAddNumber;
    @InjectView(R.id.et_bank_add_bankName)
    EditText etBankAddBankName;
    @InjectView(R.id.rl_bank_add_bankName)
    RelativeLayout rlBankAddBankName;
    @InjectView(R.id.et_bank_add_tel)
    EditText etBankAddTel;
    @InjectView(R.id.rl_commit)
    RelativeLayout rlCommit;

    /**
     * Shown only while the add request runs. onStart opens it and onFinish closes it for that
     * request code alone.
     */
    private LoadingDialog loadingDialog;
    private OptionsPickerView optionsPickerView;
    /**
     * Starts empty. It becomes the first bank's id when the init reply carries a non-empty bank
     * list, is replaced by each picker selection, and is sent as bankId on commit.
     */
    private String bank_id ="";
    /**
     * bankNames and bankIds are appended in the same loop, so index i in both lists refers to one
     * bank. The picker callback relies on this and reads both lists at the selected index.
     */
    private ArrayList<String> bankNames = new ArrayList<>();
    private List<String> bankIds = new ArrayList<>();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smmary_add);
        // Must follow setContentView, because the views are looked up in the inflated layout. It
        // must also precede initView, which uses them.
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        tvHeadName.setText("绑定结算卡");
        loadingDialog = new LoadingDialog.Builder(BusinessSmmaryCardAddActivity.this).create();
        // This only queues the request, and its reply arrives later through onResponseListener.
        // The picker below is handed bankNames while that list is still empty, and it is the same
        // list object the reply later fills.
        initDataRequest();
        optionsPickerView = new OptionsPickerView(BusinessSmmaryCardAddActivity.this);
        optionsPickerView.setPicker(bankNames);
        optionsPickerView.setTitle("开户行");
        optionsPickerView.setCancelable(false);
        optionsPickerView.setCyclic(false);
        optionsPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // options1 is the selected row in the first column and indexes both lists; option2
                // and options3 are not read.
                etBankAddBankName.setText(bankNames.get(options1));
                bank_id = bankIds.get(options1);
            }
        });
    }

    /**
     * Passed as the what argument to NoHttpUtil.add and handed back to every listener callback, so
     * one listener can serve both requests.
     */
    private final static int BANK_INIT_REQUEST = 0x0;
    private final static int BANK_ADD_REQUEST = 0x1;


    //银行卡添加数据初始化
    private void initDataRequest(){
        NoHttpUtil noHttpUtil = NoHttpUtil.getInstance();
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.example/weixin/m/bank/addBankJsInit.php", RequestMethod.POST);
        request.add("appToken",sharePreferenceUtil.getToken());
        noHttpUtil.add(BANK_INIT_REQUEST, request, onResponseListener);
    }

    //银行卡添加请求
    private void bankAddRequest(String bankNo, String bankId, String tel){
        NoHttpUtil noHttpUtil = NoHttpUtil.getInstance();
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.example/weixin/m/bank/newsave.php", RequestMethod.POST);
        request.add("appToken",sharePreferenceUtil.getToken());
        request.add("bankNo",bankNo);
        // bankType is always "1". bankId is the id taken from bankIds, not the bank name shown to
        // the user.
        request.add("bankType","1");
        request.add("bankId",bankId);
        AppLog.i("tag","id:" + bankId);
        request.add("phone",tel);
        noHttpUtil.add(BANK_ADD_REQUEST, request, onResponseListener);
    }
    private OnResponseListener<JSONObject> onResponseListener = new OnResponseListener<JSONObject>() {
        @Override
        public void onStart(int what) {
            // The init request shows no loading dialog. Only the add request opens it here.
            switch (what){
                case BANK_ADD_REQUEST:
                    loadingDialog.show();
                    break;
            }
        }

        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            int responseCode = response.responseCode();
            // Any other HTTP status shows the generic error for the add request only.
            if (responseCode == 200){
                switch (what){
                    case BANK_INIT_REQUEST:
                        JSONObject bankInitObject = response.get();
                        AppLog.i("tag","结算银行卡添加数据初始化：" + bankInitObject.toString());
                        // If result is anything other than "1", the form and both lists stay as
                        // they were and no message is shown.
                        if (bankInitObject.optString("result").equals("1")){
                            JSONObject dataObject = bankInitObject.optJSONObject("data");
                            etBankAddName.setText(dataObject.optString("trueName"));
                            JSONArray banksArray = dataObject.optJSONArray("bankList");
                            List<SammaryBankInfo> sammaryBankInfo = new ArrayList<>();
                            // A missing or empty bankList leaves both lists empty and bank_id
                            // unchanged. Otherwise fastjson parses each entry into
                            // SammaryBankInfo, whose text becomes the shown name and whose value
                            // becomes the id.
                            if (banksArray != null && banksArray.length() > 0) {
                                for (int i = 0; i < banksArray.length(); i++) {
                                    SammaryBankInfo info = JSON.parseObject(banksArray.optJSONObject(i).toString(), SammaryBankInfo.class);
                                    sammaryBankInfo.add(info);
                                    bankNames.add(info.getText());
                                    bankIds.add(info.getValue());
                                }
                                // Presets the first bank, so the lists ["A","B"] with ids
                                // ["7","9"] give bank_id "7" until the picker changes it.
                                bank_id = bankIds.get(0);
                            }
                            tvNotice.setText("*请绑定\"" + dataObject.optString("trueName") + "\"本人银行储蓄卡");
                        }

                        break;
                    case BANK_ADD_REQUEST:
                        JSONObject bankAddObject = response.get();
                        AppLog.i("tag","结算银行卡添加：" + bankAddObject.toString());
                        // A result of "1" toasts success and finishes. A result of "-4" goes to
                        // SingleLoginUtil.checkSingleLogin, and any other value shows the server's
                        // msg text.
                        if (bankAddObject.optString("result").equals("1")){
                            AppManager.getAppManager().showLongToast(BusinessSmmaryCardAddActivity.this,"添加成功");
                            finish();
                        }else if(bankAddObject.optString("result").equals("-4")){
                            SingleLoginUtil.checkSingleLogin(BusinessSmmaryCardAddActivity.this);
                        }else {
                            AppManager.getAppManager().showLongToast(BusinessSmmaryCardAddActivity.this,bankAddObject.optString("msg"));
                        }
                        break;
                }
            } else if (what == BANK_ADD_REQUEST) {
                AppManager.getAppManager().showLongToast(BusinessSmmaryCardAddActivity.this,getResources().getString(R.string.error_unknow));
            }
        }

        @Override
        public void onFailed(int what, Response<JSONObject> response) {
            // The message is chosen by the exception's class, for either request code. A null or
            // unmatched exception fails every instanceof test and gets error_unknow.
            Throwable throwable = response.getException();
            if (throwable instanceof NetworkError) {// 网络不好
                AppManager.getAppManager().showLongToast(BusinessSmmaryCardAddActivity.this,getResources().getString(R.string.error_please_check_network));
            } else if (throwable instanceof TimeoutError) {// 请求超时
                AppManager.getAppManager().showLongToast(BusinessSmmaryCardAddActivity.this,getResources().getString(R.string.error_timeout));
            } else if (throwable instanceof UnKnownHostError) {// 找不到服务器
                AppManager.getAppManager().showLongToast(BusinessSmmaryCardAddActivity.this,getResources().getString(R.string.error_not_found_server));
            } else if (throwable instanceof URLError) {// URL是错的
                AppManager.getAppManager().showLongToast(BusinessSmmaryCardAddActivity.this,getResources().getString(R.string.error_url_error));
            } else if (throwable instanceof NotFoundCacheError) {// 没有缓存
                AppManager.getAppManager().showLongToast(BusinessSmmaryCardAddActivity.this,getResources().getString(R.string.error_not_found_cache));
            } else {
                AppManager.getAppManager().showLongToast(BusinessSmmaryCardAddActivity.this,getResources().getString(R.string.error_unknow));
            }
        }

        @Override
        public void onFinish(int what) {
            switch (what){
                case BANK_ADD_REQUEST:
                    // Closes the dialog that onStart opened for the same request code.
                    loadingDialog.dismiss();
                    break;
            }
        }
    };

    /**
     * These four ids are the views the injector wired to this method. One switch on the clicked id
     * handles them all.
     */
    @OnClick({R.id.ll_back, R.id.rl_commit, R.id.rl_bank_add_bankName, R.id.et_bank_add_bankName})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.rl_commit:
                // check shows its own toast on failure, so nothing more is done here when it
                // returns false.
                if (check()){
                    // check() has already rejected an empty number. Here anything under 11
                    // characters is rejected, counted after trim(), and the trimmed number is
                    // what gets sent.
                    if (etBankAddNumber.getText().toString().trim().length() < 11){
                        AppManager.getAppManager().showLongToast(BusinessSmmaryCardAddActivity.this,"银行卡号码非法");
                    }else {
                        // The phone is sent untrimmed, together with whatever bank_id holds at
                        // this moment.
                        bankAddRequest(etBankAddNumber.getText().toString().trim(),bank_id,etBankAddTel.getText().toString());
                    }
                }
                break;
            case R.id.rl_bank_add_bankName:
            case R.id.et_bank_add_bankName:
                // Closes the soft keyboard and then opens the picker. Both the row and the field
                // itself open it.
                KeyBoardUtil.closeKeyBoard(BusinessSmmaryCardAddActivity.this);
                if (optionsPickerView != null) {
                    optionsPickerView.show();
                }
                break;
        }
    }

    private boolean check(){
        // The checks run in a fixed order and stop at the first failure, showing one short toast.
        // Lengths here are taken from the raw text, so a number made only of spaces passes this
        // step.
        if (etBankAddNumber.getText().toString().length() == 0){
            AppManager.getAppManager().showShortToast(BusinessSmmaryCardAddActivity.this,"请输入银行卡号");
        }else if (etBankAddBankName.getText().toString().length() == 0){
            AppManager.getAppManager().showShortToast(BusinessSmmaryCardAddActivity.this,"请选择开户行");
        }
        else if (etBankAddTel.getText().toString().length() == 0){
            AppManager.getAppManager().showShortToast(BusinessSmmaryCardAddActivity.this,"请输入银行预留手机号");
        }else if (!isMobile(etBankAddTel.getText().toString())){
            AppManager.getAppManager().showShortToast(BusinessSmmaryCardAddActivity.this,"手机号码非法");
        }else {
            return true;
        }
        // Reached after any failed check, each of which has already shown its toast.
        return false;
    }

    private boolean isMobile(String mobile)
    {
        // Eleven digits: the first is 1 and the second is one of 3 to 9. matches() must cover the
        // whole string, so "13800000000" and "16800000000" pass, while "12800000000" and
        // "138000000001" fail.
        String REGEX_MOBILE = "[1][3-9]\\d{9}";
        // Null or empty input returns false without calling matches.
        return TextUtils.isEmpty(mobile) ? false : mobile.matches(REGEX_MOBILE);
    }
}
