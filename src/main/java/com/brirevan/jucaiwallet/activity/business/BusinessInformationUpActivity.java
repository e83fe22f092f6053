/*
 * Collects a merchant's owner name, ID number, bank card and document images, then submits them
 * together with store details passed in through the launching intent. Three POST requests share
 * one response listener and are told apart by their `what` code: 3 loads the bank list for the
 * picker, 1 pre-fills the form from a rejected earlier submission, and 0 submits the form. The
 * `flag` extra selects individual ("1") or company fields. It decides whether the licence section
 * is shown, and for "2" whether the licence image is required. Image uploads happen in other
 * screens, and this screen only learns of them from stored URLs, which `onResume` turns into hint
 * text that `check` later tests.
 */
package com.brirevan.jucaiwallet.activity.business;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.Spanned;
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
import com.brirevan.jucaiwallet.activity.BankImageUpActivity;
import com.brirevan.jucaiwallet.activity.IDCardImageUpActivity;
import com.brirevan.jucaiwallet.base.AppLog;
import com.brirevan.jucaiwallet.base.AppManager;
import com.brirevan.jucaiwallet.base.BaseActivity;
import com.brirevan.jucaiwallet.base.Common;
import com.brirevan.jucaiwallet.bean.BankInfo;
import com.brirevan.jucaiwallet.bean.ConfirmFalureInfo;
import com.brirevan.jucaiwallet.http.NoHttpUtil;
import com.brirevan.jucaiwallet.utils.KeyBoardUtil;
import com.brirevan.jucaiwallet.utils.SingleLoginUtil;
import com.brirevan.jucaiwallet.widget.DialogTools;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 商户信息认证
 */
public class BusinessInformationUpActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.ll_back)
    LinearLayout ll_Back;
    @InjectView(R.id.tv_head_name)
    TextView tv_HeadName;
    //商户管理信息
    @InjectView(R.id.et_business_information_name)
    EditText et_BusinessInformationName;
    @InjectView(R.id.et_business_information_idcard)
    EditText et_BusinessInformationIdcard;
    @InjectView(R.id.rl_business_information_idcard_up)
    RelativeLayout rl_BusinessInformationIdcardUp;
    //商户银行卡信息
    @InjectView(R.id.et_business_information_bank_name)
    EditText et_BusinessInformationBankName;//开户行名称
    @InjectView(R.id.et_business_information_bank_number)
    EditText et_BusinessInformationBankNumber;//银行卡号
    @InjectView(R.id.rl_business_information_bank)
    RelativeLayout rl_BusinessInformationBank;//开户行选择
    @InjectView(R.id.rl_business_information_bank_up)
    RelativeLayout rl_BusinessInformationBankUp;//银行卡上传

    //商户营业执照
    @InjectView(R.id.rl_business_information_zhizhao_up)
    RelativeLayout rl_BusinessInformationZhizhaoUp;
    @InjectView(R.id.ll_business_information_zhizhao)
    LinearLayout ll_BusinessInformationZhizhao;

    @InjectView(R.id.rl_business_information_commit)
    RelativeLayout rl_BusinessInformationCommit;//提交审核

    @InjectView(R.id.tv_idcard_hint)
    EditText tv_IdcardHint;
    @InjectView(R.id.tv_bankcard_hint)
    EditText tv_BankcardHint;
    @InjectView(R.id.tv_zhizhao_hint)
    EditText tv_ZhizhaoHint;

    @InjectView(R.id.tv_business_information_card_type)
    EditText tv_BusinessInformationCardType;

    @InjectView(R.id.rl_business_information_card_type)
    RelativeLayout rl_BusinessInformationCardType;

    @InjectView(R.id.tv_business_information_bank)
    EditText tv_BusinessInformationBank;
    @InjectView(R.id.tv_business_information_commit)
    TextView tv_BusinessInformationCommit;

    /**
     * Shown by `onStart` and dismissed by `onFinish`, so it stays up while any of the three
     * requests is in flight, and only when `isCurrent` is set.
     */
    private LoadingDialog loadingDialog;
    /**
     * Comes from the intent and is read again in `request` and `check`. The individual/company
     * split depends on it.
     */
    private String flag;
    /**
     * Only tells the shared image-upload screen whether a bank card or a licence is being
     * uploaded.
     */
    private String uploadFlag;

    /**
     * Inflated once in `initView` and reused every time the card-type popup opens. Its two option
     * rows send clicks to this activity's `onClick`.
     */
    private View contentView;
    private LinearLayout ll_chuxu;
    private LinearLayout ll_xingyong;

    private MyPopupWindow myPopupWindow;
    /**
     * 卡类型 1：储蓄卡；2：信用卡
     */
    private int cardType = 0;

    private OptionsPickerView optionsPickerView;
    /**
     * These lists run in parallel: both are appended in the same loop of the bank-list response,
     * so index i names and identifies the same bank. The picker returns an index into both.
     */
    private List<String > bank_ids = new ArrayList<>();
    private ArrayList<String> bank_names = new ArrayList<>();
    /**
     * Sent as `bankId`. It is set to the first bank when the list loads, then replaced by the
     * picker choice or by the pre-filled data.
     */
    private String bank_id;

    private String business_name;
    private String business_address;
    private String business_province;
    private String business_city;
    private String business_area;
    private String business_detail;
    private String business_type;
    private String business_yew;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_information);
        // Must run before `initView`, which uses the injected fields straight away.
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        tv_HeadName.setText("商户信息填写");

        // Limits the owner name to a few characters and rejects symbols, digits and emoji (see the
        // filter below).
        setEditTextNameInputSpeChat(et_BusinessInformationName);

        loadingDialog = new LoadingDialog.Builder(this).create();
        contentView = LayoutInflater.from(this).inflate(R.layout.layout_card_type,null);
        myPopupWindow = MyPopupWindow.getInstance();
        initPopupView(contentView);
        // The bank list request starts before the picker is built. Its reply is asynchronous and
        // later fills the same `bank_names` list the picker is given below.
        initDataRequest();
        flag = getIntent().getStringExtra("flag");
        business_name = getIntent().getStringExtra("business_name");
        business_yew = getIntent().getStringExtra("business_yew");
        business_address = getIntent().getStringExtra("business_address");
        business_detail = getIntent().getStringExtra("business_detail");
        business_type = getIntent().getStringExtra("business_type");
        business_province = getIntent().getStringExtra("store_province");
        business_city = getIntent().getStringExtra("store_city");
        business_area = getIntent().getStringExtra("store_area");

        // A null flag leaves the licence section as the layout defines it. "1" hides it, and any
        // other value shows it.
        if (flag != null){
            if (flag.equals("1")) {
                ll_BusinessInformationZhizhao.setVisibility(View.GONE);
            }else {
                ll_BusinessInformationZhizhao.setVisibility(View.VISIBLE);
            }
        }

        // Validates the ID number only when the field loses focus, and only as a toast. An empty
        // field and a malformed one get different messages.
        et_BusinessInformationIdcard.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus){
                    if (!isDate(et_BusinessInformationIdcard.getText().toString())){
                        if (et_BusinessInformationIdcard.getText().length() > 0){
                            AppManager.getAppManager().showLongToast(BusinessInformationUpActivity.this,"身份证号码格式错误");
                        }else {
                            AppManager.getAppManager().showLongToast(BusinessInformationUpActivity.this,"请输入身份证号码");
                        }
                    }
                }
            }
        });

        // The extra defaults to true, so the pre-fill request (`what` 1) is sent only when the
        // caller passes false explicitly.
        if (!getIntent().getBooleanExtra("isSueess",true)){
            editeReq();
        }

        optionsPickerView = new OptionsPickerView<String>(this);
        optionsPickerView.setPicker(bank_names);
        optionsPickerView.setTitle("开户行");
        optionsPickerView.setCancelable(false);
        optionsPickerView.setCyclic(false);
        optionsPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // `options1` is the selected row. It indexes both parallel lists, so the visible
                // name and the submitted id stay in step.
                tv_BusinessInformationBank.setText(bank_names.get(options1));
                bank_id = bank_ids.get(options1);
            }
        });
    }

    /**
     * 验证身份证是否合法
     */
    private boolean isDate(String strDate) {
        // Accepts two whole-string shapes. One is 15 digits: a non-zero digit, seven digits, a
        // two-digit month, a two-digit day and three digits. The other is 18 characters: a
        // non-zero digit and five digits, a year starting 19 or 20, month 01–12, a day, then four
        // digits or three digits plus X/x. For example, six digits followed by 1990, 01, 15, 123
        // and X gives 18 characters and matches the second form.
        String regex = "^(^[1-9]\\d{7}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}$)|(^[1-9]\\d{5}(19|20)\\d{2}((0[1-9])|(1[0-2]))(([0|1|2]\\d)|3[0-1])((\\d{4})|\\d{3}[Xx])$)$";
        Pattern pattern = Pattern.compile(regex);
        Matcher m = pattern.matcher(strDate);
        return m.matches();
    }

    /**
     * The popup rows are not part of the injected layout, so their click listener is set here by
     * hand. Their ids are handled in the same `onClick` switch.
     */
    private void initPopupView(View contentView){
        ll_chuxu = (LinearLayout) contentView.findViewById(R.id.ll_type_chuxu);
        ll_xingyong = (LinearLayout) contentView.findViewById(R.id.ll_type_xinyong);
        ll_chuxu.setOnClickListener(this);
        ll_xingyong.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the user returns from an upload screen. The ID hint changes only when all
        // four ID image values are stored, while the bank and licence hints each need one value.
        if (sharePreferenceUtil.getFrontUrl().length() > 0 &&
            sharePreferenceUtil.getReverseUrl().length() >0 &&
            sharePreferenceUtil.getHandUrl().length() > 0&&
            sharePreferenceUtil.getHandCard().length() > 0){
            tv_IdcardHint.setText("身份证图片已上传");
        }
        if (sharePreferenceUtil.getBankUrl().length() > 0){
            tv_BankcardHint.setText("银行卡图片已上传");
        }
        if (sharePreferenceUtil.getPermit().length() > 0){
            tv_ZhizhaoHint.setText("营业执照图片已上传");
        }
    }

    /**
     * One handler serves the injected views and the two popup rows. Every id that reaches it must
     * have a case here, and unmatched ids are ignored.
     */
    @Override
    @OnClick({R.id.ll_back,
                R.id.rl_business_information_idcard_up,
                R.id.rl_business_information_bank,
                R.id.rl_business_information_card_type,
                R.id.rl_business_information_bank_up,
                R.id.rl_business_information_zhizhao_up,
                R.id.rl_business_information_commit,
                R.id.tv_idcard_hint,
                R.id.tv_bankcard_hint,
                R.id.tv_zhizhao_hint,
                R.id.tv_business_information_card_type,
                R.id.tv_business_information_bank})
    public void onClick(View view) {
        Bundle bundle;
        switch (view.getId()){
            case R.id.ll_back:// 返回
                finish();
                break;
            case R.id.rl_business_information_idcard_up://商户身份证上传
            case R.id.tv_idcard_hint:
                bundle = new Bundle();
                bundle.putString("flag",flag);
                // Passes `flag` on so the ID upload screen knows whether the merchant is an
                // individual or a company.
                startIntent(IDCardImageUpActivity.class,bundle,false);
                break;
            case R.id.rl_business_information_bank://开户行
            case R.id.tv_business_information_bank:
                // The keyboard is closed first so the bank picker is not covered. If the bank list
                // has not arrived yet, the picker has no rows to show.
                KeyBoardUtil.closeKeyBoard(BusinessInformationUpActivity.this);
                if (optionsPickerView != null){
                    optionsPickerView.show();
                }
                break;
            case R.id.rl_business_information_card_type://银行卡类型
            case R.id.tv_business_information_card_type:
                // The popup is anchored to the bank row but centred with offsets 0,0. The value
                // 0.8f is passed on to `MyPopupWindow` as given.
                myPopupWindow.showPopupWindow(this,contentView,rl_BusinessInformationBank, R.style.ShowCenterPopupWindowAnimation, 0.8f, Gravity.CENTER, 0,0);
                break;
            case R.id.rl_business_information_bank_up:
            case R.id.tv_bankcard_hint:
                // Both the bank card and the licence open the same upload activity. Only this
                // extra tells them apart.
                uploadFlag = "bank";
                bundle = new Bundle();
                bundle.putString("uploadFlag",uploadFlag);
                startIntent(BankImageUpActivity.class,bundle,false);
                break;
            case R.id.rl_business_information_zhizhao_up:
            case R.id.tv_zhizhao_hint:
                uploadFlag = "zhizhao";
                bundle = new Bundle();
                bundle.putString("uploadFlag",uploadFlag);
                startIntent(BankImageUpActivity.class,bundle,false);
                break;
            case R.id.rl_business_information_commit://提交基础信息

                // Form checks run first. The name length is checked separately, so a one-character
                // name passes `check` but is stopped here; for example "张" fails and "张三" is
                // submitted.
                if (check(flag)){
                    if (et_BusinessInformationName.getText().toString().length() > 1){
                        // `cardType` is sent as text: 1 becomes "1", 2 becomes "2", and the
                        // unselected default 0 would be "0".
                        request(business_yew,cardType + "",bank_id);
                    }else {
                        AppManager.getAppManager().showShortToast(this,"店主姓名至少输入2个字");
                    }
                }
                break;
            // These two ids belong to the popup layout, not the injected one. Choosing a type sets
            // both the numeric code and the label, then closes the popup.
            case R.id.ll_type_xinyong:
                cardType = 2;
                tv_BusinessInformationCardType.setText("信用卡");
                myPopupWindow.closePopupWindow();
                break;
            case R.id.ll_type_chuxu:
                cardType = 1;
                tv_BusinessInformationCardType.setText("储蓄卡");
                myPopupWindow.closePopupWindow();
                break;
        }
    }

    /**
     * Builds the submission from three sources: the store details from the launching intent, the
     * values typed on this screen, and the image URLs saved in shared preferences by the upload
     * screens.
     */
    private void request(String industry,String cardType,String bank_id){
        NoHttpUtil noHttpUtil = NoHttpUtil.getInstance();
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://wallet.example/weixin/m/info/baseSaveInfo.php", RequestMethod.POST);

        request.add("appToken",sharePreferenceUtil.getToken());
        request.add("store_name",business_name);
        request.add("types",business_type);
        // Converts the industry name received from the intent into its numeric code; a name not in
        // the table is sent as an empty string.
        request.add("industry",getIndustryId(industry));
        request.add("store_province",business_province);
        request.add("store_city",business_city);
        request.add("store_area",business_area);
        request.add("store_address",business_detail);

        request.add("bankNo",et_BusinessInformationBankNumber.getText().toString());
        request.add("bank_info_upload",sharePreferenceUtil.getBankUrl());
        request.add("bankCardType",cardType);
        request.add("bankId",bank_id);

        // Individuals send `gr_*` fields and four ID images. Any other flag sends `qy_*` fields
        // plus the licence image `getPermit`. The person fields reuse the same name and ID inputs.
        if (flag.equals("1")){
            request.add("gr_name",et_BusinessInformationName.getText().toString());
            request.add("gr_number",et_BusinessInformationIdcard.getText().toString());
            request.add("person_photo_info_z",sharePreferenceUtil.getFrontUrl());
            request.add("person_photo_info_f",sharePreferenceUtil.getReverseUrl());
            request.add("person_photo_info_s",sharePreferenceUtil.getHandUrl());
            request.add("person_photo_info_sy",sharePreferenceUtil.getHandCard());
        }else {
            request.add("qy_name",et_BusinessInformationName.getText().toString());
            request.add("qy_number",et_BusinessInformationIdcard.getText().toString());
            request.add("company_photo_info_z",sharePreferenceUtil.getFrontUrl());
            request.add("company_photo_info_f",sharePreferenceUtil.getReverseUrl());
            request.add("company_photo_info_y",sharePreferenceUtil.getPermit());
            request.add("company_photo_info_s",sharePreferenceUtil.getHandUrl());
            request.add("company_photo_info_sy",sharePreferenceUtil.getHandCard());
        }

        // `what` 0 sends the reply to the submission branch of the shared listener.
        noHttpUtil.add(0,request,onResponseListener);
    }

    /**
     * Asks the server for the previously submitted data. Reply code 1 pre-fills the form through
     * `initBaseInfo`.
     */
    private void editeReq(){
        NoHttpUtil noHttpUtil = NoHttpUtil.getInstance();
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://wallet.example/weixin/user/common/updRzInfoApp.php", RequestMethod.POST);
        request.add("appToken",sharePreferenceUtil.getToken());
        noHttpUtil.add(1,request,onResponseListener);
    }

    /**
     * Fetches the bank list. Reply code 3 fills `bank_ids` and `bank_names`.
     */
    private void initDataRequest(){
        NoHttpUtil noHttpUtil = NoHttpUtil.getInstance();
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://wallet.example/weixin/m/bank/addBankInit.php", RequestMethod.POST);
        request.add("appToken",sharePreferenceUtil.getToken());
        noHttpUtil.add(3,request,onResponseListener);
    }

    /**
     * Shared by all three requests. The `what` value given to `noHttpUtil.add` chooses the branch
     * in `onSucceed`, while failures are reported the same way for every request.
     */
    private OnResponseListener<JSONObject> onResponseListener = new OnResponseListener<JSONObject>() {
        @Override
        public void onStart(int what) {
            if (isCurrent)
                loadingDialog.show();
        }

        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            // Any HTTP status other than 200 is ignored silently. After that, a JSON `result` of
            // "1" means success for every branch.
            if (response.responseCode() == 200){
                switch (what){
                    case 0://基础信息提交返回
                        JSONObject jsonObject = response.get();
                        AppLog.i("tag","商户信息认证：" + jsonObject.toString());
                        // On success the commit row is disabled and restyled so it cannot be sent
                        // twice. Result "-4" goes to the single-login handling, and any other
                        // result shows the server's `msg`.
                        if (jsonObject.optString("result").equals("1")){
                            tv_BusinessInformationCommit.setText("等待审核");
                            rl_BusinessInformationCommit.setEnabled(false);
                            rl_BusinessInformationCommit.setBackgroundResource(R.drawable.forbide_bg);
                            // Dismissing the dialog broadcasts the `com.gtl.confirm` action with
                            // state "success" before finishing, so listeners of that action hear
                            // of the submission.
                            DialogTools.createSingleDialog(BusinessInformationUpActivity.this,R.mipmap.logo_icon,"温馨提示","资料提交成功，待平台审核。","确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    Intent intent = new Intent();
                                    intent.putExtra("state","success");
                                    intent.setAction("com.gtl.confirm");
                                    sendBroadcast(intent);
                                    finish();
                                }
                            }).show();
                        }else if(jsonObject.optString("result").equals("-4")){
                            SingleLoginUtil.checkSingleLogin(BusinessInformationUpActivity.this);
                        }else {
                            AppManager.getAppManager().showLongToast(BusinessInformationUpActivity.this,jsonObject.optString("msg"));
                        }
                        break;
                    case 1://认证失败信息回显
                        AppLog.i("tag","获取银行卡审核失败信息：" + response.get());
                        JSONObject jsonObject1 = response.get();
                        if (jsonObject1.optString("result").equals("1")){
                            JSONObject data = jsonObject1.optJSONObject("data");
                            // `data` is converted with fastjson into `ConfirmFalureInfo`. A
                            // non-"1" result leaves the form empty without a message.
                            ConfirmFalureInfo confirmFalureInfo = JSON.parseObject(data.toString(), ConfirmFalureInfo.class);
                            initBaseInfo(confirmFalureInfo);
                        }

                        break;
                    case 3:
                        JSONObject jsonObject3 = response.get();
                        AppLog.i("tag","商户银行卡添加数据初始化：" + jsonObject3.toString());
                        if (jsonObject3.optString("result").equals("1")){
                            // Expects the banks under `data.bankList`. Each entry's `value` goes
                            // to `bank_ids` and its `text` to `bank_names`, in the same order.
                            JSONArray dataArray = jsonObject3.optJSONObject("data").optJSONArray("bankList");
                            if (dataArray != null && dataArray.length() > 0){
                                for (int i = 0; i < dataArray.length(); i++) {
                                    BankInfo bankInfo = JSON.parseObject(dataArray.optJSONObject(i).toString(), BankInfo.class);
                                    bank_ids.add(bankInfo.getValue());
                                    bank_names.add(bankInfo.getText());
                                }
                                // The first bank becomes the default id, while the bank text field
                                // stays empty until a choice is made. `check` looks only at that
                                // text.
                                bank_id = bank_ids.get(0);
                            }
                        }
                        break;
                }
            }
        }

        @Override
        public void onFailed(int what, Response<JSONObject> response) {
            // Maps known NoHttp error types to their string resources, and anything else falls
            // through to the generic unknown-error message.
            Throwable exception = response.getException();
            if (exception instanceof NetworkError) {// 网络不好
                AppManager.getAppManager().showLongToast(BusinessInformationUpActivity.this,getResources().getString(R.string.error_please_check_network));
            } else if (exception instanceof TimeoutError) {// 请求超时
                AppManager.getAppManager().showLongToast(BusinessInformationUpActivity.this,getResources().getString(R.string.error_timeout));
            } else if (exception instanceof UnKnownHostError) {// 找不到服务器
                AppManager.getAppManager().showLongToast(BusinessInformationUpActivity.this,getResources().getString(R.string.error_not_found_server));
            } else if (exception instanceof URLError) {// URL是错的
                AppManager.getAppManager().showLongToast(BusinessInformationUpActivity.this,getResources().getString(R.string.error_url_error));
            } else if (exception instanceof NotFoundCacheError) {
                // 这个异常只会在仅仅查找缓存时没有找到缓存时返回
                AppManager.getAppManager().showLongToast(BusinessInformationUpActivity.this,getResources().getString(R.string.error_not_found_cache));
            } else {
                AppManager.getAppManager().showLongToast(BusinessInformationUpActivity.this,getResources().getString(R.string.error_unknow));
            }
        }

        @Override
        public void onFinish(int what) {
            // Paired with `onStart`. If `isCurrent` changed between the two calls, the dialog
            // could be shown without being dismissed, or the other way round.
            if (isCurrent)
                loadingDialog.dismiss();
        }
    };

    /**
     * Fills the form from a rejected submission. The personal and bank parts are checked for null
     * separately, so one can be filled while the other shows a toast.
     */
    private void initBaseInfo(ConfirmFalureInfo info){
        if (info.getRzinfo() != null){
            et_BusinessInformationName.setText(info.getRzinfo().getTrue_name());
            if (et_BusinessInformationName.getText().toString().length() > 0){
                // Puts the cursor at the end of the restored name. The name filter also applies to
                // this `setText`, so a restored name made of blocked characters would not appear.
                et_BusinessInformationName.setSelection(et_BusinessInformationName.getText().toString().length());
            }

            et_BusinessInformationIdcard.setText(info.getRzinfo().getCard_no());
        }else {
            AppManager.getAppManager().showLongToast(this,"商户基础信息回显失败,请重新填写");
        }

        if (info.getRzbank() != null){
            et_BusinessInformationBankNumber.setText(info.getRzbank().getBank_no());
            // The bank's display name comes from `Common.setBankName` using the id, and not from
            // the picker list, which may not have loaded yet.
            Common.setBankName(info.getRzbank().getBank_id(),tv_BusinessInformationBank);

            bank_id = info.getRzbank().getBank_id();
            // Only "1" and "2" set a card type. Any other value leaves `cardType` and its label
            // unchanged.
            if (info.getRzbank().getBank_type().equals("1")){
                cardType = 1;
                tv_BusinessInformationCardType.setText("储蓄卡");
            }else if (info.getRzbank().getBank_type().equals("2")){
                cardType = 2;
                tv_BusinessInformationCardType.setText("信用卡");
            }
        }else {
            AppManager.getAppManager().showLongToast(this,"银行卡绑定信息回显失败,请重新填写");
        }
    }

    /**
     * Maps the industry label received from the intent to the id sent as `industry`. For example
     * "便利店/超市" becomes "2" and "其他分类" becomes "100". Labels not listed, including different
     * spacing, give "".
     */
    private String getIndustryId(String name){
        String id = "";
        switch (name){
            case "餐饮":
                id = "1";
                break;
            case "便利店/超市":
                id = "2";
                break;
            case "酒店住宿":
                id = "3";
                break;
            case "食品零售":
                id = "4";
                break;
            case "休闲娱乐":
                id = "5";
                break;
            case "丽人":
                id = "6";
                break;
            case "生活服务":
                id = "99";
                break;
            case "其他分类":
                id = "100";
                break;
        }
        return id;
    }

    /**
     * Checks the fields in order and stops at the first empty one, showing one toast. Only `flag`
     * "2" also requires the licence hint, so other flags never block on the licence.
     */
    private boolean check(String flag){
        if (et_BusinessInformationName.getText().toString().length() == 0){
            AppManager.getAppManager().showShortToast(this, "请输入店主姓名");
            return false;
        }else if (et_BusinessInformationIdcard.getText().toString().length() == 0){
            AppManager.getAppManager().showShortToast(this, "请输入身份证号码");
            return false;
        }else if (tv_IdcardHint.getText().toString().length() == 0){
            AppManager.getAppManager().showShortToast(this, "请上传身份证图片");
            return false;
        }else if (et_BusinessInformationBankNumber.getText().toString().length() == 0){
            AppManager.getAppManager().showShortToast(this, "请输入银行卡号");
            return false;
        }else if (tv_BusinessInformationBank.getText().toString().length() == 0){
            AppManager.getAppManager().showShortToast(this,"请选择开户行");
            return false;
        }else if (tv_BusinessInformationCardType.getText().toString().length() == 0){
            AppManager.getAppManager().showShortToast(this,"请选择银行卡类型");
            return false;
        }else if (tv_BankcardHint.getText().length() == 0){
            AppManager.getAppManager().showShortToast(this,"请上传银行卡图片");
            return false;
        }else if (flag.equals("2")){
            if (tv_ZhizhaoHint.getText().toString().length() == 0){
                AppManager.getAppManager().showShortToast(this, "请上传营业执照图片");
                return false;
            }else {
                return true;
            }
        }else {
            return true;
        }
    }

    /**
     * Installs a single filter that replaces any filters the field already had, including a length
     * limit set in the layout.
     */
    private void setEditTextNameInputSpeChat(EditText editText) {
        InputFilter filter = new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                // One character class holds ASCII and full-width punctuation, whitespace and
                // digits. Two more alternatives cover emoji surrogate ranges and a symbol block. A
                // single match anywhere in the inserted text rejects the whole insertion.
                String speChat = "[`~!@#$%^&*()+=|\\-\\_\\s*{}':;'\",\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？^[0-9]*[1-9][0-9]*$\\ud83c\\udc00-\\ud83c\\udfff]|[\\ud83d\\udc00-\\ud83d\\udfff]|[\\u2600-\\u27ff]";
                Pattern pattern = Pattern.compile(speChat);
                Matcher matcher = pattern.matcher(source.toString());
                //替换位置超过4时不再接受输入

                if (dend > 4) {
                    // `dend` is where the replaced range ends. When typing at the end, text of 4
                    // characters gives `dend` 4 and is accepted, but 5 characters gives `dend` 5
                    // and is rejected, so typing stops at 5 characters.
                    return "";
                }
                if (matcher.find()) {
                    return "";
                } else {
                    // Returning null keeps the inserted text unchanged, while returning "" drops
                    // it.
                    return null;
                }
            }
        };
        editText.setFilters(new InputFilter[]{filter});
    }
}
