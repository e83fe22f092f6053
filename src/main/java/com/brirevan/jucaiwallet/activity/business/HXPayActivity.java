/*
 * Runs a credit-card payment of a given amount through four server calls that share one listener,
 * told apart by the what code. onResume loads the payable cards and selects the first one if none
 * is chosen yet. Tapping the code area checks the card fields and a six-character password, then
 * sends the password to the server; only on success is an SMS code requested and a 60-second
 * countdown started. Commit sends the card fields, the Base64 password, the code and the paycode
 * extra. A successful payment posts KeyBordEvent, which this activity also receives to finish
 * itself.
 */
package com.brirevan.jucaiwallet.activity.business;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.brirevan.jucaiwallet.R;
import com.brirevan.jucaiwallet.base.AppLog;
import com.brirevan.jucaiwallet.base.AppManager;
import com.brirevan.jucaiwallet.base.BaseActivity;
import com.brirevan.jucaiwallet.base.Common;
import com.brirevan.jucaiwallet.bean.BusinessFastPayInfo;
import com.brirevan.jucaiwallet.bean.FastPayCarInfo;
import com.brirevan.jucaiwallet.event.KeyBordEvent;
import com.brirevan.jucaiwallet.http.NoHttpUtil;
import com.brirevan.jucaiwallet.utils.Base64;
import com.brirevan.jucaiwallet.utils.CountDownTimerUtil;
import com.brirevan.jucaiwallet.utils.MoneyFormatUtil;
import com.brirevan.jucaiwallet.utils.NumberUtil;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 快捷支付（结算到银行卡）
 * 上个页面传来金额 money、结算银行卡 bankId 和通道 paycode。选择付款信用卡，填写安全码、有效期、预留手机号，
 * 校验交易密码后发送验证码，再提交快捷支付；支付流程与 FastpayCommitActivity 相同。
 */
public class HXPayActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The EditTexts' contents are read as typed, at the moment each request is built.
     */
    private TextView tvHxCard;
    private EditText etHxCvv2;
    private EditText etHxDate;
    private EditText etHxTel;
    private EditText etHxPsw;
    private EditText etHxCode;
    private TextView tvHxCode;
    private LinearLayout llHxCode;

    //上个页面传过来的参数
    private String money;
    /**
     * Used only for the settlement bank icon. The card being paid from is sent as cardId, under
     * the request key bankId.
     */
    private String bankId;
    /**
     * 选中的付款信用卡
     */
    private String cardId;
    /**
     * Cleared and refilled on every successful init reply. Indexes from selectCard and the dialog
     * refer to the list as it stands at that moment.
     */
    private List<FastPayCarInfo> cardList = new ArrayList<>();
    private LoadingDialog loadingDialog;
    /**
     * Created in initView and cancelled in onDestroy.
     */
    private CountDownTimerUtil countDownTimerUtil;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hx_pay);
        // Registered here and unregistered in onDestroy, so finishThis can receive events while
        // the page exists.
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        LinearLayout llBack = (LinearLayout) findViewById(R.id.ll_back);
        TextView tvHeadName = (TextView) findViewById(R.id.tv_head_name);
        TextView tvHxMoney = (TextView) findViewById(R.id.tv_hx_money);
        ImageView ivHxSettleIcon = (ImageView) findViewById(R.id.iv_hx_settle_icon);
        LinearLayout llHxCard = (LinearLayout) findViewById(R.id.ll_hx_card);
        RelativeLayout rlHxCommit = (RelativeLayout) findViewById(R.id.rl_hx_commit);
        tvHxCard = (TextView) findViewById(R.id.tv_hx_card);
        etHxCvv2 = (EditText) findViewById(R.id.et_hx_cvv2);
        etHxDate = (EditText) findViewById(R.id.et_hx_date);
        etHxTel = (EditText) findViewById(R.id.et_hx_tel);
        etHxPsw = (EditText) findViewById(R.id.et_hx_psw);
        etHxCode = (EditText) findViewById(R.id.et_hx_code);
        tvHxCode = (TextView) findViewById(R.id.tv_hx_code);
        llHxCode = (LinearLayout) findViewById(R.id.ll_hx_code);

        llBack.setOnClickListener(this);
        llHxCard.setOnClickListener(this);
        llHxCode.setOnClickListener(this);
        rlHxCommit.setOnClickListener(this);

        tvHeadName.setText(R.string.hx_pay_title);
        money = getIntent().getStringExtra("money");
        bankId = getIntent().getStringExtra("bankId");
        // 0.00 is passed to convertTodouble as its fallback for the displayed amount. payRequest
        // still sends the raw money string.
        tvHxMoney.setText("¥" + MoneyFormatUtil.money2Format(NumberUtil.convertTodouble(money, 0.00)));
        Common.setBankIcon(bankId, ivHxSettleIcon);

        loadingDialog = new LoadingDialog.Builder(this).create();
        // 60000 ms in total with 1000 ms ticks. The timer is given the code text and its tap area.
        countDownTimerUtil = new CountDownTimerUtil(60000, 1000, tvHxCode, llHxCode);
    }

    @Override
    protected void onResume() {
        // Runs on every resume, including the first start, so a card added in
        // CreditCardAddActivity appears when the user returns.
        super.onResume();
        // 从添加信用卡页面返回时刷新
        fastPayInitReq();
    }

    @Override
    protected void onDestroy() {
        // The countdown is stopped before the rest of teardown.
        countDownTimerUtil.cancel();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 支付完成后关闭本页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishThis(KeyBordEvent keyBordEvent) {
        // Any KeyBordEvent closes this page, including the one this page posts after its own
        // successful payment. ThreadMode.MAIN delivers the event on the UI thread.
        finish();
    }

    /**
     * 快捷支付初始化：取付款信用卡列表
     */
    private void fastPayInitReq() {
        // what 0. This call shows the loading dialog.
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.example/weixin/m/pay/getShortcutData.php", RequestMethod.POST);
        request.add("appToken", sharePreferenceUtil.getToken());
        NoHttpUtil.getInstance().add(0, request, onResponseListener);
    }

    /**
     * 检测交易密码，通过后发送验证码
     */
    private void checkPsw(String psw) {
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://wallet.example/weixin/m/valid/fundPwd.php", RequestMethod.POST);
        request.add("appToken", sharePreferenceUtil.getToken());
        // Base64 of the password's bytes in the platform default charset. payRequest encodes the
        // password the same way.
        request.add("fundPwd", Base64.encode(psw.getBytes()));
        // what 1, with no dialog. Success triggers sendSMS.
        NoHttpUtil.getInstance().add(1, request, onResponseListener);
    }

    private void sendSMS() {
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://wallet.example/weixin/m/pay/getPhoneShortcutSms.php", RequestMethod.POST);
        // The phone number is read when the password check succeeds, not when the code area was
        // tapped.
        request.add("phone", etHxTel.getText().toString());
        request.add("appToken", sharePreferenceUtil.getToken());
        NoHttpUtil.getInstance().add(2, request, onResponseListener);
    }

    /**
     * 提交快捷支付
     */
    private void payRequest() {
        // what 3. Every field is read at submit time, and paycode is read from the intent on each
        // call.
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://wallet.example/weixin/m/pay/shortcut.php", RequestMethod.POST);
        request.add("cvn2", etHxCvv2.getText().toString());
        request.add("cardTerm", etHxDate.getText().toString());
        request.add("bankId", cardId);
        request.add("amount", money);
        request.add("mobile", etHxTel.getText().toString());
        request.add("password", Base64.encode(etHxPsw.getText().toString().getBytes()));
        request.add("validCode", etHxCode.getText().toString());
        request.add("paycode", getIntent().getStringExtra("paycode"));
        request.add("appToken", sharePreferenceUtil.getToken());
        NoHttpUtil.getInstance().add(3, request, onResponseListener);
    }

    /**
     * 0 信用卡列表，1 交易密码检测，2 发送验证码，3 支付
     */
    private OnResponseListener<JSONObject> onResponseListener = new OnResponseListener<JSONObject>() {
        @Override
        public void onStart(int what) {
            // Only the card list (0) and the payment (3) show the dialog. The password check and
            // the SMS request run without it.
            if (isCurrent && (what == 0 || what == 3)) {
                loadingDialog.show();
            }
        }

        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            // Replies with a status other than 200 are dropped before the switch, so no case runs
            // for them.
            if (response.responseCode() != 200) {
                return;
            }
            JSONObject object = response.get();
            // For every what, "1" is success, "-4" goes to the single-login check, and any other
            // value shows the server's msg.
            String result = object.optString("result");
            switch (what) {
                case 0:
                    AppLog.i("tag", "快捷支付初始化：" + object.toString());
                    if (result.equals("1")) {
                        BusinessFastPayInfo info = JSON.parseObject(object.optJSONObject("data").toString(), BusinessFastPayInfo.class);
                        // Cleared before refilling, so repeated resumes never duplicate cards.
                        cardList.clear();
                        if (info.getBankList() != null) {
                            cardList.addAll(info.getBankList());
                        }
                        // 默认第一张卡
                        if (cardList.size() > 0) {
                            // A card chosen earlier is kept across refreshes, and only the first
                            // load selects index 0.
                            if (cardId == null) {
                                selectCard(0);
                            }
                        } else {
                            // With no cards the choice is cleared, so checkCard asks the user to
                            // pick a card.
                            cardId = null;
                            tvHxCard.setText("");
                        }
                    } else if (result.equals("-4")) {
                        SingleLoginUtil.checkSingleLogin(HXPayActivity.this);
                    } else {
                        AppManager.getAppManager().showLongToast(HXPayActivity.this, object.optString("msg"));
                    }
                    break;
                case 1:
                    AppLog.i("tag", "快捷支付密码检测：" + object.toString());
                    if (result.equals("1")) {
                        //发送验证码
                        sendSMS();
                    } else if (result.equals("-4")) {
                        SingleLoginUtil.checkSingleLogin(HXPayActivity.this);
                    } else {
                        AppManager.getAppManager().showLongToast(HXPayActivity.this, object.optString("msg"));
                    }
                    break;
                case 2:
                    AppLog.i("tag", "快捷支付发送验证码：" + object.toString());
                    if (result.equals("1")) {
                        // The countdown starts only after the server confirms the code was sent.
                        countDownTimerUtil.start();
                        AppManager.getAppManager().showLongToast(HXPayActivity.this, "发送成功");
                    } else if (result.equals("-4")) {
                        SingleLoginUtil.checkSingleLogin(HXPayActivity.this);
                    } else {
                        AppManager.getAppManager().showLongToast(HXPayActivity.this, object.optString("msg"));
                    }
                    break;
                case 3:
                    AppLog.i("tag", "快捷支付：" + object.toString());
                    if (result.equals("1")) {
                        // The posted event also reaches finishThis in this class, so this page
                        // closes too.
                        AppManager.getAppManager().showLongToast(HXPayActivity.this, object.optString("msg"));
                        // 通知通道页、收款键盘页一起关闭
                        EventBus.getDefault().post(new KeyBordEvent());
                    } else if (result.equals("-4")) {
                        SingleLoginUtil.checkSingleLogin(HXPayActivity.this);
                    } else {
                        AppManager.getAppManager().showLongToast(HXPayActivity.this, object.optString("msg"));
                    }
                    break;
            }
        }

        @Override
        public void onFailed(int what, Response<JSONObject> response) {
            // Each known NoHttp error type maps to its own string resource. Any other exception,
            // or a null one, gets the generic message.
            Throwable exception = response.getException();
            if (exception instanceof NetworkError) {// 网络不好
                AppManager.getAppManager().showLongToast(HXPayActivity.this, getResources().getString(R.string.error_please_check_network));
            } else if (exception instanceof TimeoutError) {// 请求超时
                AppManager.getAppManager().showLongToast(HXPayActivity.this, getResources().getString(R.string.error_timeout));
            } else if (exception instanceof UnKnownHostError) {// 找不到服务器
                AppManager.getAppManager().showLongToast(HXPayActivity.this, getResources().getString(R.string.error_not_found_server));
            } else if (exception instanceof URLError) {// URL是错的
                AppManager.getAppManager().showLongToast(HXPayActivity.this, getResources().getString(R.string.error_url_error));
            } else if (exception instanceof NotFoundCacheError) {
                AppManager.getAppManager().showLongToast(HXPayActivity.this, getResources().getString(R.string.error_not_found_cache));
            } else {
                AppManager.getAppManager().showLongToast(HXPayActivity.this, getResources().getString(R.string.error_unknow));
            }
        }

        @Override
        public void onFinish(int what) {
            // Dismiss runs for every what, including 1 and 2, which never showed the dialog.
            if (isCurrent) {
                loadingDialog.dismiss();
            }
        }
    };

    /**
     * position must be a valid index into cardList. The card's value becomes the id sent with the
     * payment.
     */
    private void selectCard(int position) {
        tvHxCard.setText(cardList.get(position).getText());
        cardId = String.valueOf(cardList.get(position).getValue());
    }

    /**
     * 选择付款信用卡；没有信用卡时去添加
     */
    private void showCardDialog() {
        // With no cards the dialog is skipped and the add-card screen opens directly. onResume
        // reloads the list when the user comes back.
        if (cardList.size() == 0) {
            startIntent(CreditCardAddActivity.class, null, false);
            return;
        }
        // Labels are built in list order, so the dialog's which index maps straight back to
        // cardList.
        String[] names = new String[cardList.size()];
        for (int i = 0; i < cardList.size(); i++) {
            names[i] = cardList.get(i).getText();
        }
        new AlertDialog.Builder(this)
                .setTitle("选择信用卡")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        selectCard(which);
                    }
                })
                .setPositiveButton("添加信用卡", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The add-card screen is also offered when cards already exist.
                        startIntent(CreditCardAddActivity.class, null, false);
                    }
                })
                .show();
    }

    private boolean isMobile(String str) {
        // Eleven digits: a 1, then 3 to 9, then nine more. For example 13900000000 matches and
        // 12900000000 does not. matches needs the whole string to fit, so spaces or a leading +86
        // fail.
        String regExp = "[1][3-9]\\d{9}";
        // Null or empty input is rejected without running the pattern.
        return TextUtils.isEmpty(str) ? false : str.matches(regExp);
    }

    /**
     * 信用卡信息是否填写完整
     */
    private boolean checkCard() {
        // Checks run in order and stop at the first gap, so only one toast shows. CVV2 and expiry
        // are checked only for presence, not format.
        if (cardId == null) {
            AppManager.getAppManager().showShortToast(this, "请选择信用卡");
            return false;
        } else if (etHxCvv2.getText().toString().length() == 0) {
            AppManager.getAppManager().showShortToast(this, "请输入安全码");
            return false;
        } else if (etHxDate.getText().toString().length() == 0) {
            AppManager.getAppManager().showShortToast(this, "请输入卡有效期");
            return false;
        } else if (!isMobile(etHxTel.getText().toString())) {
            AppManager.getAppManager().showShortToast(this, "手机号码格式非法");
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_hx_card:
                showCardDialog();
                break;
            case R.id.ll_hx_code:
                //检测交易密码
                if (!checkCard()) {
                    return;
                }
                // The code request requires at least six characters, while commit only requires a
                // non-empty password.
                if (etHxPsw.getText().toString().length() < 6) {
                    AppManager.getAppManager().showShortToast(this, "请输入6位交易密码");
                    return;
                }
                // Sends the password check as what 1. The SMS request follows only if that check
                // succeeds.
                checkPsw(etHxPsw.getText().toString());
                break;
            case R.id.rl_hx_commit:
                if (!checkCard()) {
                    return;
                }
                // Commit does not check the password with the server again. The typed password
                // goes along with the payment.
                if (etHxPsw.getText().toString().length() == 0) {
                    AppManager.getAppManager().showShortToast(this, "请输入密码");
                    return;
                }
                if (etHxCode.getText().toString().length() == 0) {
                    AppManager.getAppManager().showShortToast(this, "请输入验证码");
                    return;
                }
                // Sent as what 3. Success posts KeyBordEvent from the listener.
                payRequest();
                break;
        }
    }
}
