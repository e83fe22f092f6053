/*
 * Runs a withdraw screen. On creation it picks endpoint paths from the stored user type, then
 * posts two requests: one reply fills in the default bank card, and the other fills in the limits,
 * balance and fee settings held in initInfo. Every request goes through NoHttpUtil with an integer
 * what code (0 bank list, 1 parameters, 2 withdraw, 3 SMS code, 4 password check), and one shared
 * listener routes each reply on that code. The amount is reshaped as it is typed, and it is
 * checked against minimum, maximum and balance when focus leaves the field or the SMS button is
 * pressed; a valid amount is shown as the net sum after fees. A card chosen in the selection
 * screen comes back through onActivityResult and replaces bankId, and the withdraw request goes
 * out only after amount, password and SMS code pass check().
 */
package com.brirevan.jucaiwallet.activity.business;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.brirevan.jucaiwallet.base.Common;
import com.brirevan.jucaiwallet.base.Constants;
import com.brirevan.jucaiwallet.bean.BusinessWithdrawInfo;
import com.brirevan.jucaiwallet.bean.WithdrawInitInfo;
import com.brirevan.jucaiwallet.http.NoHttpUtil;
import com.brirevan.jucaiwallet.utils.Base64;
import com.brirevan.jucaiwallet.utils.InternetUtil;
import com.brirevan.jucaiwallet.utils.MoneyFormatUtil;
import com.brirevan.jucaiwallet.utils.NumberUtil;
import com.brirevan.jucaiwallet.utils.SingleLoginUtil;
import com.brirevan.jucaiwallet.utils.WithdrawCountDownTimerUtil;
import com.brirevan.jucaiwallet.widget.DialogTools;
import com.brirevan.jucaiwallet.widget.LoadingDialog;
import com.brirevan.jucaiwallet.widget.MyPopupWindow;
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
 * 描述：提现
 */
public class BusinessWithdrawActivity extends BaseActivity {
    /**
     * The injector assigns these fields during ButterKnife.inject in onCreate and sets them back
     * to null in its reset. Before inject runs, they are null.
     */
    @InjectView(R.id.ll_recorder_menu)
    LinearLayout ll_RecorderMenu;
    @InjectView(R.id.iv_business_withdraw_flag)
    ImageView iv_BusinessWithdrawFlag;
    @InjectView(R.id.tv_business_withdraw_name)
    TextView tv_BusinessWithdrawName;
    @InjectView(R.id.tv_business_withdraw_numberAndType)
    TextView tv_BusinessWithdrawNumberAndType;
    @InjectView(R.id.rl_business_withdraw_bank)
    RelativeLayout rl_BusinessWithdrawBank;
    @InjectView(R.id.et_business_withdraw_money)
    EditText et_BusinessWithdrawMoney;
    @InjectView(R.id.tv_business_withdraw_residual)
    TextView tv_BusinessWithdrawResidual;
    @InjectView(R.id.tv_business_withdraw_all)
    TextView tv_BusinessWithdrawAll;
    @InjectView(R.id.et_business_withdraw_password)
    EditText et_BusinessWithdrawPassword;
    @InjectView(R.id.et_business_withdraw_code)
    EditText et_BusinessWithdrawCode;
    @InjectView(R.id.tv_business_withdraw_code)
    TextView tv_BusinessWithdrawCode;
    @InjectView(R.id.rl_withdraw_commit)
    RelativeLayout rl_WithdrawCommit;
    @InjectView(R.id.tv_business_withdraw_hint)
    TextView tv_BusinessWithdrawHint;
    @InjectView(R.id.ll_business_withdraw_code)
    LinearLayout ll_BusinessWithdrawCode;
    @InjectView(R.id.ll_back)
    LinearLayout ll_Back;
    /**
     * A countdown for the SMS button, built in initView. It is started only after the SMS request
     * (what 3) succeeds, and onDestroy cancels it.
     */
    private WithdrawCountDownTimerUtil countDownTimerUtil;
    /**
     * initView fills the paths from the user type, and each request appends its path to the same
     * base address. bankId starts as the default card from the bank list reply and is replaced by
     * any card picked in the selection screen.
     */
    private String bankIcon, bankUrl, initUrl, withdrawUrl, sendUrl, bankId;
    private LinearLayout ll_recorder;
    private MyPopupWindow popupWindow;//弹出框
    private View contentView;
    private LoadingDialog loadingDialog;
    /**
     * The balance string from the parameter reply. It stays null until that reply arrives, which
     * is why afterTextChanged checks it before restoring the balance label.
     */
    private String money;

    /**
     * onActivityResult accepts a picked card only when the request code and this result code both
     * match. The selection screen therefore has to return this same result code.
     */
    private final int RESULT_CODE = 101;
    private final int REQUEST_CODE = 1;
    private String ratio;
    /**
     * Holds limits, balance and fee settings from the parameter request (what 1), and is null
     * until that reply parses. Every reader guards against null except check(), which the commit
     * branch calls only after its own guard.
     */
    private WithdrawInitInfo initInfo = null;
    private int filter = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // ButterKnife.inject must come after setContentView so the views exist, and before
        // initView, which uses the injected fields straight away.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_withdraw);
        ButterKnife.inject(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Stops the SMS countdown before the activity goes away. The null check covers a destroy
        // that happens before initView has run.
        if (countDownTimerUtil != null) {
            countDownTimerUtil.cancel();
        }
        super.onDestroy();
    }


    private void initView() {
        // User type "1" uses the /a/ family of paths and type "2" the /m/ family. The paths must
        // be set here, before initRequest and requestBank build their URLs from them.
        if (sharePreferenceUtil.getUserType().equals("1")) {
            withdrawUrl = "/a/info/cash.php";
            initUrl = "/a/info/cashData.php";
            sendUrl = "/a/cash/getSms.php";
            bankUrl = "/a/bank/list.php";
        } else if (sharePreferenceUtil.getUserType().equals("2")) {
            withdrawUrl = "/m/cash/cash.php";
            initUrl = "/m/cash/cashData.php";
            sendUrl = "/m/cash/getSms.php";
            bankUrl = "/m/bank/list.php";
        }

        // Both requests are queued together, so their replies can come back in either order. Each
        // reply fills a separate part of the screen: limits and balance from what 1, the default
        // card from what 0.
        initRequest();
        requestBank();

        // The loading dialog is shown only around the bank list (what 0) and withdraw (what 2)
        // requests. The countdown built next runs 60000 ms in 1000 ms ticks and receives the SMS
        // label, the amount field, the "all" button and the SMS button.
        loadingDialog = new LoadingDialog.Builder(this).create();
        //发送验证码操作
        countDownTimerUtil = new WithdrawCountDownTimerUtil(60000, 1000, tv_BusinessWithdrawCode,
                et_BusinessWithdrawMoney, tv_BusinessWithdrawAll, ll_BusinessWithdrawCode);

        // The popup content is inflated once with no parent and wired by initPopupView.
        popupWindow = MyPopupWindow.getInstance();
        contentView = LayoutInflater.from(this).inflate(R.layout.layout_withdraw_recordrer_menu, null);
        initPopupView(contentView);

        // The password and SMS code fields accept only digits, at most six each. setFilters
        // replaces any filters the layout had set on these fields.
        et_BusinessWithdrawPassword.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        et_BusinessWithdrawPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});//长度6

        et_BusinessWithdrawCode.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        et_BusinessWithdrawCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});//长度6

        // Reshapes the amount as it is typed. Each s.delete inside afterTextChanged fires this
        // method again, so the rules below keep running on the edited text until none of them
        // changes it.
        et_BusinessWithdrawMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //提现金额输入时格式化
                if (s.toString().startsWith(".")) {//不允许以点开始
                    // A leading dot is removed, so ".5" becomes "5".
                    s.delete(0, 1);
                }
                //不允许以零开始，首位零时，只可输入小数点
                if (s.toString().startsWith("00")) {
                    // From a leading "00" only the second zero is dropped: "007" becomes "07", and
                    // the next rule then trims that.
                    s.delete(1, 2);
                }
                if (s.toString().startsWith("0") && s.toString().length() > 1 && !s.toString().contains(".")) {
                    // A leading zero followed by more digits and no dot loses its last character,
                    // so "07" becomes "0". After a single zero, only a dot can stay.
                    s.delete(s.length() - 1, s.length());
                }

                // Emptying the field switches the label from the net-amount preview back to the
                // balance. money is null until the parameter reply arrives, so nothing is restored
                // before then.
                if (s.toString().length() == 0 && money != null) {
                    tv_BusinessWithdrawResidual.setText("账户余额 " + MoneyFormatUtil
                            .money2Format(NumberUtil.convertTodouble(money, 0)));//恢复默认
                }
                double inMoney = NumberUtil.convertTodouble(s.toString(), 0);
                if (initInfo != null) {
                    // An amount above the single-withdraw maximum loses its last typed character
                    // and shows a toast; with a maximum of "5000", typing "50001" leaves "5000".
                    // Until initInfo arrives, no maximum is enforced.
                    if (inMoney > NumberUtil.convertTodouble(initInfo.getMax_amount(), 0) && s.toString().length() > 0) {
                        s.delete(s.toString().length() - 1, s.toString().length());
                        AppManager.getAppManager().showLongToast(BusinessWithdrawActivity.this, "输入金额不能大于单笔最高金额");
                    }
                }
                String temp = s.toString();
                int posDot = temp.indexOf(".");
                // Text with no dot, or with a dot at index 0, needs no decimal trimming.
                if (posDot <= 0) return;
                // Caps the digits after the dot at two. For "1.234" the dot is at index 1 and 5 -
                // 1 - 1 = 3 is above 2, so the character at index 4 is removed, leaving "1.23".
                if (temp.length() - posDot - 1 > 2) {
                    s.delete(posDot + 3, posDot + 4);
                }
            }
        });

        // Range checks and the net-amount preview run when the amount field loses focus, not on
        // every keystroke.
        et_BusinessWithdrawMoney.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    checkMoney();//失去焦点判断
                }
            }
        });
    }

    private void initPopupView(View contentView) {
        // ll_recorder sits in the popup layout, not the activity layout, so it is looked up in
        // contentView rather than injected. Its click opens the record screen and then closes the
        // shared popup.
        ll_recorder = (LinearLayout) contentView.findViewById(R.id.ll_withdraw_recorder);
        ll_recorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startIntent(BusinessWithdrawRecorderActivity.class, null, false);
                popupWindow.closePopupWindow();
            }
        });
    }

    @OnClick({R.id.ll_back, R.id.ll_business_withdraw_code, R.id.tv_business_withdraw_all, R.id.ll_recorder_menu, R.id.rl_business_withdraw_bank, R.id.rl_withdraw_commit})
    public void onClick(View view) {
        // Handles the six views the injector gave click listeners. The ids in the annotation and
        // these cases need to match those views.
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;

            case R.id.ll_recorder_menu:
                startIntent(BusinessWithdrawRecorderActivity.class,null,false);
                break;

            case R.id.rl_business_withdraw_bank:
                // The current bankId goes as "id" inside a "bundle" extra. The picked card comes
                // back in onActivityResult under REQUEST_CODE.
                Intent intent = new Intent(BusinessWithdrawActivity.this, BusinessBankSelectActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("id", bankId);
                intent.putExtra("bundle", bundle);
                startActivityForResult(intent, REQUEST_CODE);
                break;

            case R.id.tv_business_withdraw_all:
                // This needs the parameter reply for the maximum and fee settings.
                if (initInfo == null) {
                    AppManager.getAppManager().showLongToast(this, "数据异常，请重试...");
                    break;
                }
                // Fills in the whole balance only when it does not exceed the single maximum, then
                // moves the cursor to the end. setText also runs afterTextChanged on the new text.
                double money = NumberUtil.convertTodouble(this.money, 0);
                if (money <= NumberUtil.convertTodouble(initInfo.getMax_amount(), 0)) {
                    et_BusinessWithdrawMoney.setText(this.money);
                    et_BusinessWithdrawMoney.setSelection(this.money.length());

                    double Amount = NumberUtil.convertTodouble(this.money, 0);
                    // For user type "2" with a daily free allowance and at least one successful
                    // withdraw today, the ratio and fixed fee are overwritten with "0" on initInfo
                    // itself. Every later preview on this screen then shows no fee as well.
                    if (sharePreferenceUtil.getUserType().equals("2") && initInfo.getCashEverydayFree() > 0 &&
                            initInfo.getCashTodaySuccessNum() > 0) {//担保商并且超过免费提现
                        initInfo.setCash_ratio("0");
                        initInfo.setCash_amount("0");
                    }
                    // cash_ratio is a percentage. A balance of 1000 with ratio "0.6" and fixed fee
                    // "2" deducts 1000 * 0.006 + 2 = 8, so 992 is shown as the amount received.
                    double rate = NumberUtil.convertTodouble(initInfo.getCash_ratio(), 0) / 100;//比例
                    double fee = NumberUtil.convertTodouble(initInfo.getCash_amount(), 0);//固定金额
                    // User type "1" always gets a fixed note appended. Other types show the
                    // deducted total only when no successful withdraw is counted today.
                    if (sharePreferenceUtil.getUserType().equals("1")) {
                        tv_BusinessWithdrawResidual.setText("实际到账 " + MoneyFormatUtil.money2Format(Amount - (Amount * rate + fee)) + " (*已扣减6个税点)");
                    } else {
                        if (initInfo.getCashTodaySuccessNum() > 0) {
                            tv_BusinessWithdrawResidual.setText("实际到账 " + MoneyFormatUtil.money2Format(Amount - (Amount * rate + fee)));
                        } else {
                            double a_rate = Amount * rate + fee;
                            tv_BusinessWithdrawResidual.setText("实际到账 " + MoneyFormatUtil.money2Format(Amount - (Amount * rate + fee)) +
                                    " (*已扣除" + MoneyFormatUtil.money2Format(a_rate) + "元手续费)");
                        }
                    }
                } else {
                    AppManager.getAppManager().showLongToast(BusinessWithdrawActivity.this, "转入金额不能大于单笔最高金额");
                }
                break;

            case R.id.ll_business_withdraw_code:
                // openSMS validates first and sends the SMS request only if every check passes.
                openSMS();//获取验证码
                break;

            case R.id.rl_withdraw_commit:
                // Steps run in order: parameters loaded, form complete and in range via check(),
                // then minimum and maximum compared again, and only then is the withdraw request
                // queued.
                if (initInfo != null) {
                    if (check()) {
                        if (NumberUtil.convertTodouble(et_BusinessWithdrawMoney.getText().toString(), 0) < NumberUtil.convertTodouble(initInfo.getMin_amount(), 0)) {
                            AppManager.getAppManager().showLongToast(this, "单笔转入金额不能小于 " + initInfo.getMin_amount() + " 元");
                        } else if (NumberUtil.convertTodouble(et_BusinessWithdrawMoney.getText().toString(), 0) > NumberUtil.convertTodouble(initInfo.getMax_amount(), 0)) {
                            AppManager.getAppManager().showLongToast(this, "单笔转入金额不能大于 " + initInfo.getMax_amount() + " 元");
                        } else {
                            withdrawRequest();
                        }
                    }
                } else {
                    AppManager.getAppManager().showLongToast(this, "数据异常，请重试...");
                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the selection reply carrying RESULT_CODE is accepted. Any other result leaves the
        // current card and bankId unchanged.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_CODE) {
            //选择银行卡后的回调
            bankId = data.getStringExtra("bankId");
            String bankName = data.getStringExtra("bankName");
            String bankNumber = data.getStringExtra("bankNumber");
            String bankType = data.getStringExtra("bankType");
            bankIcon = data.getStringExtra("bankIcon");

            String type = "";//储蓄卡 信用卡
            // Types "1" and "2" pick the two card labels. Any other value leaves the type text
            // empty.
            if (bankType.equals("1")) {
                type = "储蓄卡";
            } else if (bankType.equals("2")) {
                type = "信用卡";
            }

            // Only the last four characters of the card number are shown, so a number ending in
            // 5678 displays that tail with the type after it.
            String number = bankNumber.substring(bankNumber.length() - 4);
            tv_BusinessWithdrawName.setText(bankName);
            tv_BusinessWithdrawNumberAndType.setText("尾号 " + number + "    " + type);
            Common.setBankIcon(bankIcon, iv_BusinessWithdrawFlag);
        }
        // super still runs for every result, including the accepted one.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 获取银行卡
     */
    private void requestBank() {
        // Queued under what 0, so onSucceed sends its reply to initDateView. Only the token is
        // posted.
        NoHttpUtil noHttpUtil = NoHttpUtil.getInstance();
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://wallet.example/weixin" + bankUrl, RequestMethod.POST);
        request.add("appToken", sharePreferenceUtil.getToken());
        noHttpUtil.add(0, request, onResponseListener);
    }


    //获取提现参数
    private void initRequest() {
        // Queued under what 1. Its reply becomes initInfo and drives initWithdrawView.
        NoHttpUtil noHttpUtil = NoHttpUtil.getInstance();
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://wallet.example/weixin" + initUrl, RequestMethod.POST);
        request.add("appToken", sharePreferenceUtil.getToken());
        noHttpUtil.add(1, request, onResponseListener);
    }

    /**
     * 提现操作
     */
    private void withdrawRequest() {
        // Queued under what 2. It sends the SMS code as typed, the password Base64-encoded from
        // its default-charset bytes, the amount exactly as the field shows it, and bankId.
        NoHttpUtil noHttpUtil = NoHttpUtil.getInstance();
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://wallet.example/weixin" + withdrawUrl, RequestMethod.POST);
        request.add("appToken", sharePreferenceUtil.getToken());
        request.add("validCode", et_BusinessWithdrawCode.getText().toString());
        request.add("fund_pwd", Base64.encode(et_BusinessWithdrawPassword.getText().toString().getBytes()));
        request.add("amount", et_BusinessWithdrawMoney.getText().toString());
        request.add("bankCardId", bankId);
        noHttpUtil.add(2, request, onResponseListener);
    }

    /**
     * 发送短信验证码
     */
    private void sendSMS() {
        // Queued under what 3. It sends the amount, the token and the Base64-encoded password;
        // success starts the countdown, and failure re-enables the SMS button.
        NoHttpUtil noHttpUtil = NoHttpUtil.getInstance();
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://wallet.example/weixin" + sendUrl, RequestMethod.POST);
        request.add("amount", et_BusinessWithdrawMoney.getText().toString());
        request.add("appToken", sharePreferenceUtil.getToken());
        request.add("password", Base64.encode(et_BusinessWithdrawPassword.getText().toString().getBytes()));
        noHttpUtil.add(3, request, onResponseListener);
    }

    /**
     * 交易密码验证
     */
    private void checkPsw() {
        // Queued under what 4. The password is posted as typed, not Base64-encoded, to a fixed /m/
        // path, and the reply only raises a toast on failure.
        NoHttpUtil noHttpUtil = NoHttpUtil.getInstance();
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://wallet.example/weixin/m/valid/fundPwd.php", RequestMethod.POST);
        request.add("appToken", sharePreferenceUtil.getToken());
        request.add("fundPwd", et_BusinessWithdrawPassword.getText().toString());
        noHttpUtil.add(4, request, onResponseListener);
    }

    /**
     * Every request on this screen shares this listener. The what code given when queuing selects
     * the branch in each callback, so a new request needs its own code and matching cases.
     */
    private OnResponseListener<JSONObject> onResponseListener = new OnResponseListener<JSONObject>() {
        @Override
        public void onStart(int what) {
            // What 0 and 2 show the loading dialog, but only while isCurrent is set. What 3
            // disables the SMS button and shows a busy label until the reply arrives. What 1 and 4
            // show nothing.
            switch (what) {
                case 0:
                    if (isCurrent) {
                        loadingDialog.show();
                    }
                    break;

                case 2:
                    if (isCurrent) {
                        loadingDialog.show();
                    }
                    break;
                case 3:
                    ll_BusinessWithdrawCode.setClickable(false);
                    tv_BusinessWithdrawCode.setText("处理中...");
                    break;
            }

        }

        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            // Only HTTP 200 is handled; any other code ends here with no feedback. Within the
            // body, result "1" means success and "-4" hands over to
            // SingleLoginUtil.checkSingleLogin.
            if (response.responseCode() == 200) {
                switch (what) {
                    case 0:
                        JSONObject b_jsonObject = response.get();
                        AppLog.i("tag", "商户提现获取默认银行卡：" + b_jsonObject.toString());
                        // For what 0, any result other than "1" and "-4" is ignored without a
                        // message.
                        if (b_jsonObject.optString("result").equals("1")) {
                            JSONObject data = b_jsonObject.optJSONObject("data");
                            BusinessWithdrawInfo bankInfo = JSON.parseObject(data.toString(), BusinessWithdrawInfo.class);
                            if (bankInfo != null) {
                                initDateView(bankInfo);
                            }
                        } else if (b_jsonObject.optString("result").equals("-4")) {
                            SingleLoginUtil.checkSingleLogin(BusinessWithdrawActivity.this);
                        }

                        break;

                    case 1:
                        JSONObject jsonObject = response.get();
                        AppLog.i("tag", "提现参数初始化：" + jsonObject.toString());
                        if (jsonObject.optString("result").equals("1")) {
                            JSONObject data = jsonObject.optJSONObject("data");
                            // The parsed object replaces initInfo, and initWithdrawView receives
                            // this same object.
                            initInfo = JSON.parseObject(data.toString(), WithdrawInitInfo.class);
                            if (initInfo != null) {
                                initWithdrawView(initInfo);
                            }
                        } else if (jsonObject.optString("result").equals("-4")) {
                            SingleLoginUtil.checkSingleLogin(BusinessWithdrawActivity.this);
                        }

                        break;

                    case 2:
                        JSONObject object = response.get();
                        AppLog.i("tag", "提现操作：" + object.toString());
                        // On success, the card name, the tail-and-type text and the amount are
                        // passed on to the result screen.
                        if (object.optString("result").equals("1")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("name", tv_BusinessWithdrawName.getText().toString());
                            bundle.putString("number", tv_BusinessWithdrawNumberAndType.getText().toString());
                            bundle.putString("money", et_BusinessWithdrawMoney.getText().toString());
                            startIntent(BusinessWithdrawResultActivity.class, bundle, true);
                        } else if (object.optString("result").equals("-4")) {
                            SingleLoginUtil.checkSingleLogin(BusinessWithdrawActivity.this);
                        } else {
                            AppManager.getAppManager().showLongToast(BusinessWithdrawActivity.this, object.optString("msg"));
                        }
                        break;

                    case 3:
                        JSONObject jsonObject3 = response.get();
                        AppLog.i("tag", "提现发送短信:" + jsonObject3.toString());
                        // The countdown starts only here, after the server accepts the send. Until
                        // then the button stays disabled from onStart.
                        if (jsonObject3.optString("result").equals("1")) {
                            AppManager.getAppManager().showShortToast(BusinessWithdrawActivity.this, "发送成功");
                            countDownTimerUtil.start();
                        } else if (jsonObject3.optString("result").equals("-4")) {
                            SingleLoginUtil.checkSingleLogin(BusinessWithdrawActivity.this);
                        } else {
                            AppManager.getAppManager().showLongToast(BusinessWithdrawActivity.this, jsonObject3.optString("msg"));
                            ll_BusinessWithdrawCode.setClickable(true);
                            tv_BusinessWithdrawCode.setText("发送验证码");
                        }
                        break;

                    case 4:
                        JSONObject jsonObject4 = response.get();
                        AppLog.i("tag", "密码验证:" + jsonObject4.toString());
                        // A successful check shows nothing. Failures other than "-4" show the
                        // server's message.
                        if (!jsonObject4.optString("result").equals("1")) {
                            if (jsonObject4.optString("result").equals("-4")) {
                                SingleLoginUtil.checkSingleLogin(BusinessWithdrawActivity.this);
                            } else {
                                AppManager.getAppManager().showLongToast(BusinessWithdrawActivity.this, jsonObject4.optString("msg"));
                            }
                        }
                        break;

                }
            }
        }

        @Override
        public void onFailed(int what, Response<JSONObject> response) {
            // Failed requests come here instead of onSucceed, and the exception class picks which
            // string resource is shown.
            Throwable exception = response.getException();
            // What 3 re-enables the SMS button here, because onSucceed does not run for a failed
            // send.
            if (what == 3) {
                ll_BusinessWithdrawCode.setClickable(true);
                tv_BusinessWithdrawCode.setText("发送验证码");
            }
            if (exception instanceof NetworkError) {
                AppManager.getAppManager().showLongToast(BusinessWithdrawActivity.this, getResources().getString(R.string.error_please_check_network));
            } else if (exception instanceof TimeoutError) {
                AppManager.getAppManager().showLongToast(BusinessWithdrawActivity.this, getResources().getString(R.string.error_timeout));
            } else if (exception instanceof UnKnownHostError) {
                AppManager.getAppManager().showLongToast(BusinessWithdrawActivity.this, getResources().getString(R.string.error_not_found_server));
            } else if (exception instanceof URLError) {
                AppManager.getAppManager().showLongToast(BusinessWithdrawActivity.this, getResources().getString(R.string.error_url_error));
            } else if (exception instanceof NotFoundCacheError) {
                AppManager.getAppManager().showLongToast(BusinessWithdrawActivity.this, getResources().getString(R.string.error_not_found_cache));
            } else {
                AppManager.getAppManager().showLongToast(BusinessWithdrawActivity.this, getResources().getString(R.string.error_unknow));
            }
        }

        @Override
        public void onFinish(int what) {
            // Dismisses the dialog that onStart showed for what 0 and 2, and what 2 also
            // re-enables the SMS button. The button state for what 3 is left to onSucceed and
            // onFailed.
            switch (what) {
                case 0:
                    if (isCurrent) {
                        loadingDialog.dismiss();
                    }
                    break;

                case 2:
                    if (isCurrent) {
                        loadingDialog.dismiss();
                    }
                    ll_BusinessWithdrawCode.setClickable(true);
                    break;
            }
        }
    };


    /**
     * 初始化申请获取银行卡信息
     */
    private void initDateView(BusinessWithdrawInfo bankInfo) {
        // bankId takes the reply's default even when the list is empty. The loop keeps the last
        // entry whose id equals that default; with no match, index stays 0 and the first card is
        // shown. For example, default "12" with ids [5, 12, 9] gives index 1.
        int index = 0;
        //设置默认为到账账户
        bankId = bankInfo.getBank_id();
        if (bankInfo.getBankList().size() > 0) {//如果银行卡列表有数据就循环
            for (int i = 0; i < bankInfo.getBankList().size(); i++) {//bankInfo.getBankList().size()为银行卡列表数量
                int id = bankInfo.getBankList().get(i).getId();
                if (id == NumberUtil.convertToint(bankInfo.getBank_id(), 0)) {//列表中的卡ID等于默认卡的ID时，使用这张卡
                    index = i;
                }
            }
            tv_BusinessWithdrawName.setText(bankInfo.getBankList().get(index).getBank_name());

            // The entry's bank_id is kept in bankIcon and passed to Common.setBankIcon, which
            // picks the icon.
            bankIcon = bankInfo.getBankList().get(index).getBank_id(); //默认银行卡的图标
            Common.setBankIcon(bankIcon, iv_BusinessWithdrawFlag);

            String type = "";//储蓄卡 信用卡
            if (bankInfo.getBankList().get(index).getBank_type() == 1) {
                type = "储蓄卡";
            } else if (bankInfo.getBankList().get(index).getBank_type() == 2) {
                type = "信用卡";
            }
            // Shows the last four characters of the card number, as onActivityResult does.
            String number = bankInfo.getBankList().get(index).getBank_no().substring(bankInfo.getBankList().get(index).getBank_no().length() - 4); //银行卡后四位
            tv_BusinessWithdrawNumberAndType.setText("尾号 " + number + "    " + type);
        }
    }

    /**
     * 初始化提现界面
     */
    private void initWithdrawView(WithdrawInitInfo initInfo) {
        // Stores the balance in money for the "all" button and the empty-field label. The
        // parameter shadows the field, but when called from onSucceed it is the same object.
        ratio = initInfo.getCash_ratio();
        money = initInfo.getAmount();
        //判断免费提现
        if (initInfo.getCashEverydayFree() > 0) {//是否免费提现 大于零
            // A positive daily free allowance shows the server's message, once per parameter
            // reply.
            DialogTools.createSingleDialog(BusinessWithdrawActivity.this, R.mipmap.logo_icon, "温馨提示", initInfo.getCashUserEverydayFreeMsg(),
                    "知道了", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            dialogInterface.dismiss();
                        }
                    }).show();
        }

        tv_BusinessWithdrawResidual.setText("账户余额 " + MoneyFormatUtil
                .money2Format(NumberUtil.convertTodouble(initInfo.getAmount(), 0)));
        // The "all" button is hidden when the balance is above the single maximum, which that
        // button would refuse, and when the balance is 0. A balance of 8000 with a maximum of 5000
        // hides it.
        if (NumberUtil.convertTodouble(initInfo.getAmount(), 0) > NumberUtil.convertTodouble(initInfo.getMax_amount(), 0)) {
            tv_BusinessWithdrawAll.setVisibility(View.GONE);
        } else if (NumberUtil.convertTodouble(initInfo.getAmount(), 0) == 0) {//余额为0
            tv_BusinessWithdrawAll.setVisibility(View.GONE);
        } else {
            tv_BusinessWithdrawAll.setVisibility(View.VISIBLE);
        }

        // The hint quotes the minimum and maximum strings as the server sent them, without
        // formatting.
        tv_BusinessWithdrawHint.setText("*提示：转入金额不能小于 " + initInfo.getMin_amount() + "元，单笔最高转入 " + initInfo.getMax_amount() + "元");

        //认证操作
        if (initInfo.getIs_certification() != null && initInfo.getIs_certification().equals("0")) {
            // is_certification "0" sends the user to certification and skips the trade password
            // check. A null or any other value moves on to that check.
            Common.showCertification(BusinessWithdrawActivity.this, sharePreferenceUtil.getUserType(),
                    Constants.CERTIFICATION);
        } else {
            //判断是否设置交易密码
            if (initInfo.getIs_fund_pwd() == 0) {// 0：未设置
                // is_fund_pwd 0 shows a dialog whose button opens TradePswActivity with "password"
                // set to "setWithdraw" and then finishes this screen.
                DialogTools.createSingleDialog(BusinessWithdrawActivity.this, R.mipmap.logo_icon, "温馨提示：", "您未设置交易密码，无法进行转入操作", "去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Bundle bundle = new Bundle();
                        bundle.putString("password", "setWithdraw");
                        startIntent(TradePswActivity.class, bundle, false);
                        finish();
                    }
                }).show();
            }
        }
    }

    private void openSMS() {
        // Checks run in a fixed order and stop at the first failure: parameters loaded, amount
        // present, minimum, maximum, balance, password, network. A minimum or maximum of 0 fails
        // its comparison with no toast.
        if (initInfo == null) {
            AppManager.getAppManager().showLongToast(BusinessWithdrawActivity.this, "数据异常，请重试...");
            return;
        }
        double inMoney = NumberUtil.convertTodouble(et_BusinessWithdrawMoney.getText().toString(), 0);
        if (et_BusinessWithdrawMoney.getText().toString().length() == 0) {
            AppManager.getAppManager().showShortToast(BusinessWithdrawActivity.this, "请输入转入金额");
        } else if (inMoney < NumberUtil.convertTodouble(initInfo.getMin_amount(), 0)) {
            if (NumberUtil.convertTodouble(initInfo.getMin_amount(), 0) == 0) {
            } else {
                AppManager.getAppManager().showLongToast(this, "单笔转入金额不能小于" + MoneyFormatUtil.money2Format
                        (NumberUtil.convertTodouble(initInfo.getMin_amount(), 0)) + "元");
            }
        } else if (inMoney > NumberUtil.convertTodouble(initInfo.getMax_amount(), 0)) {
            if (NumberUtil.convertTodouble(initInfo.getMax_amount(), 0) == 0) {
            } else {
                AppManager.getAppManager()
                        .showLongToast(BusinessWithdrawActivity.this, "单笔转入金额不能大于" + MoneyFormatUtil.money2Format(NumberUtil.convertTodouble(initInfo.getMax_amount(), 0)) + "元");
            }
        } else if (inMoney > NumberUtil.convertTodouble(initInfo.getAmount(), 0)) {
            // An amount above the balance gets a separate message when the balance is 0; otherwise
            // the toast quotes the typed amount.
            if (NumberUtil.convertTodouble(initInfo.getAmount(), 0) == 0) {
                AppManager.getAppManager().showLongToast(BusinessWithdrawActivity.this, "当前账户余额为0，无法转入银行卡");
            } else {
                AppManager.getAppManager().showLongToast(BusinessWithdrawActivity.this, "账户余额不足" + MoneyFormatUtil.money2Format(NumberUtil.convertTodouble(et_BusinessWithdrawMoney.getText().toString(), 0)) + "元");
            }
        } else if (et_BusinessWithdrawPassword.getText().toString().length() == 0) {
            AppManager.getAppManager().showShortToast(BusinessWithdrawActivity.this, "请输入交易密码");
        } else if (InternetUtil.isNetWorking(BusinessWithdrawActivity.this)) {
            // The SMS request is queued only when InternetUtil reports a working network.
            sendSMS();
        } else {
            AppManager.getAppManager().showShortToast(BusinessWithdrawActivity.this, "当前设备网络异常，请检查网络连接后再重试！");
        }
    }

    /**
     * 验证有效性
     */
    private boolean check() {
        // Reads initInfo without a null check, which the commit branch of onClick has already
        // done. The order is amount present, not below minimum, not above maximum, password
        // present, SMS code present. Unlike openSMS, it does not compare the amount with the
        // balance.
        if (et_BusinessWithdrawMoney.length() == 0) {
            AppManager.getAppManager().showShortToast(BusinessWithdrawActivity.this, "请输入转入金额");
            return false;
        } else if (NumberUtil.convertTodouble(et_BusinessWithdrawMoney.getText().toString(), 0) < NumberUtil.convertTodouble(initInfo.getMin_amount(), 0)) {//最小提现金额
            AppManager.getAppManager().showLongToast(BusinessWithdrawActivity.this, "转入金额不能低于 " +
                    MoneyFormatUtil.money2Format(NumberUtil.convertTodouble(initInfo.getMin_amount(), 0)) + " 元");
            return false;
        } else if (NumberUtil.convertTodouble(et_BusinessWithdrawMoney.getText().toString(), 0) > NumberUtil.convertTodouble(initInfo.getMax_amount(), 0)) {//每次最大提现金额
            AppManager.getAppManager().showLongToast(BusinessWithdrawActivity.this, "转入金额不能高于 " +
                    MoneyFormatUtil.money2Format(NumberUtil.convertTodouble(initInfo.getMax_amount(), 0)) + " 元");
            return false;
        } else if (et_BusinessWithdrawPassword.length() == 0) {
            AppManager.getAppManager().showShortToast(BusinessWithdrawActivity.this, "请输入转入密码");
            return false;
        } else if (et_BusinessWithdrawCode.length() == 0) {
            AppManager.getAppManager().showShortToast(BusinessWithdrawActivity.this, "请输入验证码");
            return false;
        }
        return true;
    }

    private void checkMoney() {
        // Uses the same range order as openSMS: minimum, then maximum, then balance. Minimum and
        // maximum stay silent when they are 0, while a zero balance has its own message. Only an
        // amount that passes all three gets the net-amount preview.
        if (initInfo != null) {
            //输入金额失去焦点时判断
            if (et_BusinessWithdrawMoney.getText().length() > 0) {
                double inMoney = NumberUtil.convertTodouble(et_BusinessWithdrawMoney.getText().toString(), 0);
                if (inMoney < NumberUtil.convertTodouble(initInfo.getMin_amount(), 0)) {
                    if (NumberUtil.convertTodouble(initInfo.getMin_amount(), 0) == 0) {

                    } else {
                        AppManager.getAppManager().showLongToast(BusinessWithdrawActivity.this, "金额小于最小转入金额" +
                                MoneyFormatUtil.money2Format(NumberUtil.convertTodouble(initInfo.getMin_amount(), 0)) + "元");
                    }

                } else if (inMoney > NumberUtil.convertTodouble(initInfo.getMax_amount(), 0)) {
                    if (NumberUtil.convertTodouble(initInfo.getMax_amount(), 0) == 0) {

                    } else {
                        AppManager.getAppManager().showLongToast(BusinessWithdrawActivity.this, "金额大于最大转入金额" +
                                MoneyFormatUtil.money2Format(NumberUtil.convertTodouble(initInfo.getMax_amount(), 0)) + "元");
                    }
                } else if (inMoney > NumberUtil.convertTodouble(initInfo.getAmount(), 0)) {
                    if (NumberUtil.convertTodouble(initInfo.getAmount(), 0) == 0) {
                        AppManager.getAppManager().showLongToast(BusinessWithdrawActivity.this, "当前账户余额为0，无法转入");
                    } else {
                        AppManager.getAppManager().showLongToast(BusinessWithdrawActivity.this, "当前账户余额不足" + MoneyFormatUtil.money2Format(NumberUtil.convertTodouble(et_BusinessWithdrawMoney.getText().toString(), 0)) + "元");
                    }
                } else {
                    //计算手续费
                    if (sharePreferenceUtil.getUserType().equals("2") && initInfo.getCashEverydayFree() > 0 &&
                            initInfo.getCashTodaySuccessNum() > 0) {//担保商并且超过免费提现
                        // This is the same fee override as the "all" button, and the zeroed ratio
                        // and fee stay on initInfo for later previews.
                        initInfo.setCash_ratio("0");
                        initInfo.setCash_amount("0");
                    }
                    // For example, a typed amount of 200 with ratio "1" and fee "0" deducts 2 and
                    // shows 198 received.
                    double rate = NumberUtil.convertTodouble(initInfo.getCash_ratio(), 0) / 100;//比例
                    double fee = NumberUtil.convertTodouble(initInfo.getCash_amount(), 0);//固定金额
                    if (sharePreferenceUtil.getUserType().equals("1")) {
                        tv_BusinessWithdrawResidual.setText("实际到账 " + MoneyFormatUtil.money2Format(inMoney - (inMoney * rate + fee)) + " (*已扣减6个税点)");
                    } else {
                        if (initInfo.getCashTodaySuccessNum() > 0) {
                            tv_BusinessWithdrawResidual.setText("实际到账 " + MoneyFormatUtil.money2Format(inMoney - (inMoney * rate + fee)));
                        } else {
                            double a_rate = inMoney * rate + fee;
                            tv_BusinessWithdrawResidual.setText("实际到账 " + MoneyFormatUtil.money2Format(inMoney - (inMoney * rate + fee)) +
                                    " (*已扣除" + MoneyFormatUtil.money2Format(a_rate) + "元手续费)");
                        }
                    }
                }
            } else {
                // If the field is empty when focus leaves, a prompt to enter an amount is shown.
                AppManager.getAppManager().showLongToast(BusinessWithdrawActivity.this, "请输入转入金额");
            }
        } else {
            AppManager.getAppManager().showLongToast(BusinessWithdrawActivity.this, "数据异常，请重试...");
        }
    }
}
