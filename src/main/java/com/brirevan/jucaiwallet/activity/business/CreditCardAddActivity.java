/*
 * Lets the user add a credit card: it loads the holder's name and the list of selectable banks
 * from the server, lets the user pick a bank and type a card number, and submits both. onCreate
 * binds the views, builds the picker in initView and then sends the init request; bankAddRequest
 * sends the save request. Both requests share onResponseListener, which tells them apart by the
 * what code (0 for init, 1 for save) and shows the loading dialog from start to finish. bank_ids
 * and bank_names are parallel lists filled from the init response, and a picker index selects the
 * same position in both.
 */
package com.brirevan.jucaiwallet.activity.business;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.method.DigitsKeyListener;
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
import com.brirevan.jucaiwallet.event.FastPayEvent;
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

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * desc: 信用卡添加
 */

public class CreditCardAddActivity extends BaseActivity {
    @InjectView(R.id.ll_back)
    LinearLayout llBack;
    @InjectView(R.id.tv_head_name)
    TextView tvHeadName;
    @InjectView(R.id.tv_credit_name)
    TextView tvCreditName;
    @InjectView(R.id.tv_credit_type)
    TextView tvCreditType;
    @InjectView(R.id.et_credit_number)
    EditText etCreditNumber;
    @InjectView(R.id.et_credit_bank)
    EditText etCreditBank;
    @InjectView(R.id.tv_credit_notice)
    TextView tvCreditNotice;
    @InjectView(R.id.rl_commit)
    RelativeLayout rlCommit;
    @InjectView(R.id.rl_credit_bank)
    RelativeLayout rlCreditBank;
    private LoadingDialog loadingDialog;
    private OptionsPickerView optionsPickerView;
    /**
     * Id of the chosen bank, sent as bankId on submit. It is set to the first bank's id once the
     * list loads and replaced whenever the user picks another bank.
     */
    private String bank_id;
    /**
     * bank_ids and bank_names are appended together for each bank in the init response, so index i
     * in one matches index i in the other.
     */
    private List<String> bank_ids = new ArrayList<>();
    private ArrayList<String> bank_names = new ArrayList<>();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_activity);
        ButterKnife.inject(this);
        initView();
        initDataRequest();
    }

    private void initView() {
        tvHeadName.setText("添加信用卡");
        loadingDialog = new LoadingDialog.Builder(this).create();
        //卡号输入只能是数字
        etCreditNumber.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        optionsPickerView = new OptionsPickerView<>(this);
        optionsPickerView.setPicker(bank_names);
        optionsPickerView.setTitle("开户行");
        optionsPickerView.setCancelable(false);
        optionsPickerView.setCyclic(false);
        // options1 is the picked row, and the same index reads both the name shown in etCreditBank
        // and the id kept for submission. Example: with banks A (value "3") and B (value "7"),
        // picking row 1 shows B and sets bank_id to "7". The other two indexes are not used.
        optionsPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                etCreditBank.setText(bank_names.get(options1));
bank_id=bank_ids.get(options1);
            }
        });
    }

    private void initDataRequest() {
        NoHttpUtil noHttpUtil = NoHttpUtil.getInstance();
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.example/weixin/m/bank/addBankInit.php", RequestMethod.POST);
        request.add("appToken", sharePreferenceUtil.getToken());
        // Request code 0 marks this as the init request for the shared listener's switch.
        noHttpUtil.add(0, request, onResponseListener);

    }
    //提交绑定信用卡
    private void bankAddRequest(String number,String id) {
        NoHttpUtil noHttpUtil = NoHttpUtil.getInstance();
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.example/weixin/m/bank/save.php", RequestMethod.POST);
        request.add("appToken", sharePreferenceUtil.getToken());
        request.add("bankNo", number);
        //银行卡类型 2信用卡
        request.add("bankType", "2");
        request.add("bankId", id);
        // Request code 1 routes the reply to the save branch of onResponseListener.
        noHttpUtil.add(1, request, onResponseListener);

    }
    private OnResponseListener<JSONObject> onResponseListener = new OnResponseListener<JSONObject> () {
        @Override
        public void onStart(int what) {
            // The dialog opened here is closed in onFinish below.
            loadingDialog.show();
        }

        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            // A reply with any HTTP status other than 200 is dropped without a message.
            int code = response.responseCode();
            //响应码
            if (code == 200) {
                switch (what) {
                    case 0:
                        JSONObject jsonObject0 = response.get();
                        AppLog.i("tag","添加信用卡数据初始化："+jsonObject0.toString());
                        // Result "1" fills the holder name, the notice, the card type and the bank
                        // lists. Result "-4" hands over to the single-login check. Any other
                        // result leaves the form unchanged and shows no message.
                        if(jsonObject0.optString("result").equals("1")){
                            JSONObject data=jsonObject0.optJSONObject("data");
                            tvCreditName.setText(data.optString("trueName"));
                            tvCreditNotice.setText("*提示：请填写持卡人姓名为" +data.optString("trueName")+"的信用卡");
                            tvCreditType.setText("信用卡");
                            JSONArray bankList = data.optJSONArray("bankList");

                            // Each bank entry is parsed into BankInfo; its value becomes the id
                            // and its text becomes the display name. bank_id starts at the first
                            // entry's id. An empty or absent list adds nothing and leaves bank_id
                            // unset.
                            if(bankList!=null&&bankList.length()>0){
                                for (int i = 0; i <bankList.length() ; i++) {
                                    BankInfo bankInfo = JSON.parseObject(bankList.optJSONObject(i).toString(), BankInfo.class);
                                    bank_ids.add(bankInfo.getValue());
                                    bank_names.add(bankInfo.getText());
                                }
                                bank_id=bank_ids.get(0);
                            }
                        }else if(jsonObject0.optString("result").equals("-4")){
                            SingleLoginUtil.checkSingleLogin(CreditCardAddActivity.this);
                        }
                        break;
                    case 1:
                        JSONObject jsonObject1 = response.get();
                        AppLog.i("tag","商户信用卡添加："+jsonObject1.toString());
                        // On success the user sees a toast, a FastPayEvent is posted on the
                        // default EventBus and the screen closes. Result "-4" goes to the
                        // single-login check, and any other result shows the server's msg text.
                        if(jsonObject1.optString("result").equals("1")){
  AppManager.getAppManager().showLongToast(CreditCardAddActivity.this,"添加成功");
                            EventBus.getDefault().post(new FastPayEvent());
                            finish();
                        }else if(jsonObject1.optString("result").equals("-4")){
                            SingleLoginUtil.checkSingleLogin(CreditCardAddActivity.this);
                        }else {
                            AppManager.getAppManager().showLongToast(CreditCardAddActivity.this,jsonObject1.optString("msg"));
                        }
                        break;
                }
            }
        }

        @Override
        public void onFailed(int what, Response<JSONObject> response) {
            Throwable exception = response.getException();
            //网络异常处理
            if (exception instanceof NetworkError) {
                AppManager.getAppManager().showLongToast(CreditCardAddActivity.this, getResources().getString(R.string.error_please_check_network));
            } else if (exception instanceof TimeoutError) {
                AppManager.getAppManager().showLongToast(CreditCardAddActivity.this, getResources().getString(R.string.error_timeout));
            } else if (exception instanceof UnKnownHostError) {
                AppManager.getAppManager().showLongToast(CreditCardAddActivity.this, getResources().getString(R.string.error_not_found_server));
            } else if (exception instanceof URLError) {
                AppManager.getAppManager().showLongToast(CreditCardAddActivity.this, getResources().getString(R.string.error_url_error));
            } else if (exception instanceof NotFoundCacheError) {
                AppManager.getAppManager().showLongToast(CreditCardAddActivity.this, getResources().getString(R.string.error_not_found_cache));
            } else {
                AppManager.getAppManager().showLongToast(CreditCardAddActivity.this, getResources().getString(R.string.error_unknow));
            }
        }

        @Override
        public void onFinish(int what) {
            loadingDialog.dismiss();
        }
    };

    @OnClick({R.id.ll_back, R.id.rl_commit, R.id.et_credit_bank, R.id.rl_credit_bank})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.rl_commit:
                //提交
                if (check()) {
                    //卡号不少于11位
                    if (etCreditNumber.getText().toString().length() < 11) {
                        AppManager.getAppManager().showLongToast(CreditCardAddActivity.this, "银行卡号码非法");
                    } else {
                        bankAddRequest(etCreditNumber.getText().toString(), bank_id);
                    }
                }
                break;
            case R.id.rl_credit_bank:
            case R.id.et_credit_bank:
                //选择开户行
                KeyBoardUtil.closeKeyBoard(CreditCardAddActivity.this);
                if(optionsPickerView!=null){
                    optionsPickerView.show();
                }
                break;
        }
    }

    /**
     * Returns false at the first empty field and shows that field's prompt, so the number is
     * checked before the bank. Lengths are taken from the raw text, with no trimming.
     */
    private boolean check() {
        if (etCreditNumber.getText().toString().length() == 0) {
            AppManager.getAppManager().showShortToast(CreditCardAddActivity.this, "请输入银行卡号");
            return false;
        }
        if (etCreditBank.getText().toString().length() == 0) {
            AppManager.getAppManager().showShortToast(CreditCardAddActivity.this, "请选择开户行");
            return false;
        }
        return true;
    }

}
