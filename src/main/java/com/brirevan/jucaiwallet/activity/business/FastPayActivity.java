/*
 * Shows a quick-payment form for an amount passed in by the caller. The user picks one of their
 * cards, enters the security code, expiry and reserved phone number, and the values are then
 * forwarded to FastpayCommitActivity. Whenever the screen resumes or a FastPayEvent arrives,
 * fastPayInitReq posts the stored token. onResponseListener parses the reply into the card adapter
 * for the bottom popup, and into a BusinessFastPayInfo that initFastPayData uses to ask for
 * certification or a trade password and to preselect the first card. bankId and selectPos are
 * shared by the popup's item handler, the response handler, initFastPayData and onClick, which
 * validates the form before moving on.
 */
package com.brirevan.jucaiwallet.activity.business;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.brirevan.jucaiwallet.R;
import com.brirevan.jucaiwallet.adapter.business.ListForCodeBankAdapter;
import com.brirevan.jucaiwallet.base.AppLog;
import com.brirevan.jucaiwallet.base.AppManager;
import com.brirevan.jucaiwallet.base.BaseActivity;
import com.brirevan.jucaiwallet.base.Common;
import com.brirevan.jucaiwallet.base.Constants;
import com.brirevan.jucaiwallet.bean.BusinessFastPayInfo;
import com.brirevan.jucaiwallet.bean.FastPayCarInfo;
import com.brirevan.jucaiwallet.event.FastPayEvent;
import com.brirevan.jucaiwallet.event.KeyBordEvent;
import com.brirevan.jucaiwallet.http.NoHttpUtil;
import com.brirevan.jucaiwallet.utils.MoneyFormatUtil;
import com.brirevan.jucaiwallet.utils.NumberUtil;
import com.brirevan.jucaiwallet.utils.SingleLoginUtil;
import com.brirevan.jucaiwallet.widget.DialogTools;
import com.brirevan.jucaiwallet.widget.ExplainImageDialog;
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

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class FastPayActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.ll_back)
    LinearLayout llBack;
    @InjectView(R.id.tv_head_name)
    TextView tvHeadName;
    @InjectView(R.id.tv_fast_money)
    TextView tvFastMoney;
    @InjectView(R.id.tv_fast_bank)
    TextView tvFastBank;
    @InjectView(R.id.rl_fast_bank)
    RelativeLayout rlFastBank;
    @InjectView(R.id.et_fast_cvv2)
    EditText etFastCvv2;
    @InjectView(R.id.iv_cvv2)
    ImageView ivCvv2;
    @InjectView(R.id.et_fast_date)
    EditText etFastDate;
    @InjectView(R.id.iv_date)
    ImageView ivDate;
    @InjectView(R.id.et_fast_tel)
    EditText etFastTel;
    @InjectView(R.id.rl_commit)
    RelativeLayout rlCommit;

    /**
     * Raw amount from the launching intent's "money" extra; it is shown formatted but forwarded
     * unchanged on commit.
     */
    private String money;

    private LoadingDialog loadingDialog;

    /**
     * Shared popup instance that shows and closes the card picker built from windowView.
     */
    private MyPopupWindow popupWindow;

    private View windowView;
    private ListView lv_bank;

    private RelativeLayout card_add;
    private TextView tv_cancel;

    /**
     * Stays null until a response carries a non-empty bank list, which is why the bank-row click
     * checks it for null.
     */
    private ListForCodeBankAdapter adapter;

    /**
     * Value of the chosen card; null or empty means no card is chosen, and commit is refused.
     */
    private String bankId;

    /**
     * Index the user picked in the popup, or -1 if nothing has been picked since the last load. In
     * that case onClick highlights index 0, the card that initFastPayData preselects.
     */
    private int selectPos = -1;

    @Override
    @Subscribe
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fastpay);
        ButterKnife.inject(this);
        // Pairs with the unregister in onDestroy; while registered, FastPayEvent reloads the data
        // and KeyBordEvent closes the screen.
        EventBus.getDefault().register(this);
        // initView must follow ButterKnife.inject because it writes to the injected fields.
        initView();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the cards and flags when the user returns from
        // screens started here, such as the card-add or trade-password screens.
        fastPayInitReq();
    }

    private void initView() {
        tvHeadName.setText("确认付款");
        money = getIntent().getStringExtra("money");

        // Each field accepts digits only and is capped in length: 3 for the security code, 4 for
        // the expiry and 11 for the phone number, which is the length isMobile requires.
        etFastCvv2.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        etFastCvv2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});

        etFastDate.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        etFastDate.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});

        etFastTel.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        etFastTel.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        // convertTodouble gets 0.0 as its fallback before formatting, while money itself keeps the
        // raw string.
        tvFastMoney.setText(MoneyFormatUtil.money2Format(NumberUtil.convertTodouble(money, 0.0)));

        // The dialog must exist before the first request, since onStart and onFinish show and
        // dismiss it.
        loadingDialog = new LoadingDialog.Builder(this).create();
        initPopup();
    }

    private void initPopup() {
        popupWindow = MyPopupWindow.getInstance();
        // The popup layout is inflated once and reused for every showing; its cancel and add-card
        // views route through this activity's onClick.
        windowView = LayoutInflater.from(this).inflate(R.layout.layout_code_bank_select, null);
        tv_cancel = (TextView) windowView.findViewById(R.id.tv_cancel);
        card_add = (RelativeLayout) windowView.findViewById(R.id.card_add);

        card_add.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);

        lv_bank = (ListView) windowView.findViewById(R.id.lv_bank);

        lv_bank.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Recording the position lets the next opening of the popup highlight the same
                // card.
                selectPos = position;
                // Text and value are read from the adapter's current data, so they reflect the
                // latest load that had a non-empty bank list.
                tvFastBank.setText(adapter.getData().get(position).getText());
                bankId = String.valueOf(adapter.getData().get(position).getValue());
                popupWindow.closePopupWindow();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reTry(FastPayEvent event) {
        fastPayInitReq();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishThis(KeyBordEvent keyBordEvent) {
        this.finish();
    }

    /**
     * The what value 0 passed with the request is the value onSucceed switches on to recognise
     * this reply.
     */
    public void fastPayInitReq() {
        NoHttpUtil noHttpUtil = NoHttpUtil.getInstance();
        final Request<JSONObject> request = NoHttp.createJsonObjectRequest(
                "https://api.example/weixin/m/pay/getShortcutData.php", RequestMethod.POST);
        request.add("appToken", sharePreferenceUtil.getToken());
        noHttpUtil.add(0, request, onResponseListener);
    }

    private OnResponseListener<JSONObject> onResponseListener = new OnResponseListener<JSONObject>() {
        @Override
        public void onStart(int what) {
            // Shown at the start of each request and dismissed in onFinish.
            loadingDialog.show();
        }

        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            // Replies with a status other than 200 are ignored without a toast.
            if (response.responseCode() == 200) {
                switch (what) {
                    case 0:
                        JSONObject object = response.get();
                        AppLog.i("tag", "快捷支付初始化：" + object.toString());
                        // A reload forgets the user's previous pick, so the popup goes back to
                        // highlighting the first card.
                        selectPos = -1;
                        // A result of "1" is handled as data; "-4" is handed to SingleLoginUtil;
                        // any other result is dropped without a message.
                        if (object.optString("result").equals("1")) {
                            JSONObject data = object.optJSONObject("data");
                            List<FastPayCarInfo> cardList = new ArrayList<>();
                            // bankList is read as a string and parsed with fastjson; only a
                            // non-empty array builds a new adapter for the list view.
                            JSONArray array = JSON.parseArray(data.optString("bankList"));
                            if (array != null && array.size() > 0) {
                                for (int i = 0; i < array.size(); i++) {
                                    FastPayCarInfo cardInfo = JSON.parseObject(array.get(i).toString(), FastPayCarInfo.class);
                                    cardList.add(cardInfo);
                                }
                                adapter = new ListForCodeBankAdapter(FastPayActivity.this, cardList);
                                lv_bank.setAdapter(adapter);
                            }

                            // The whole data object is parsed again into BusinessFastPayInfo,
                            // whose own bank list drives the default selection in initFastPayData.
                            BusinessFastPayInfo info = JSON.parseObject(data.toString(), BusinessFastPayInfo.class);
                            initFastPayData(info);
                        } else if (object.optString("result").equals("-4")) {
                            SingleLoginUtil.checkSingleLogin(FastPayActivity.this);
                        }
                        break;
                }
            }
        }

        @Override
        public void onFailed(int what, Response<JSONObject> response) {
            // Each listed NoHttp error type maps to its own toast; any other exception gets the
            // generic unknown-error message.
            Throwable exception = response.getException();
            if (exception instanceof NetworkError) {// 网络不好
                AppManager.getAppManager().showLongToast(FastPayActivity.this, getResources().getString(R.string.error_please_check_network));
            } else if (exception instanceof TimeoutError) {// 请求超时
                AppManager.getAppManager().showLongToast(FastPayActivity.this, getResources().getString(R.string.error_timeout));
            } else if (exception instanceof UnKnownHostError) {// 找不到服务器
                AppManager.getAppManager().showLongToast(FastPayActivity.this, getResources().getString(R.string.error_not_found_server));
            } else if (exception instanceof URLError) {// URL是错的
                AppManager.getAppManager().showLongToast(FastPayActivity.this, getResources().getString(R.string.error_url_error));
            } else if (exception instanceof NotFoundCacheError) {
                AppManager.getAppManager().showLongToast(FastPayActivity.this, getResources().getString(R.string.error_not_found_cache));
            } else {
                AppManager.getAppManager().showLongToast(FastPayActivity.this, getResources().getString(R.string.error_unknow));
            }
        }

        @Override
        public void onFinish(int what) {
            loadingDialog.dismiss();
        }
    };

    private void initFastPayData(BusinessFastPayInfo info) {
        // Certification is checked before the trade password, so at most one of the two prompts
        // appears per load. The card default below is applied either way.
        if (info.getIs_certification().equals("0")) {//未认证
            Common.showCertification(FastPayActivity.this, sharePreferenceUtil.getUserType(), Constants.CERTIFICATION);
        } else if (info.getIs_fund_pwd().equals("0")) {//未设置交易密码
            DialogTools.createSingleDialog(this, R.mipmap.icon_logo, "温馨提示：",
                    "您未设置交易密码，无法快捷支付", "去设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Coming back from the trade-password screen resumes this activity,
                            // which triggers a reload of the flags.
                            startIntent(TradePswActivity.class, null, false);
                        }
                    }).show();
        }
        // The first card becomes the default, the same index 0 the popup highlights while
        // selectPos is -1. With no cards, the label and bankId are cleared so commit is refused.
        if (info.getBankList() != null && info.getBankList().size() > 0) {
            tvFastBank.setText(info.getBankList().get(0).getText());
            bankId = String.valueOf(info.getBankList().get(0).getValue());
        } else {
            tvFastBank.setText("");
            bankId = null;
        }
    }

    @Override
    @OnClick({R.id.ll_back, R.id.rl_fast_bank, R.id.iv_cvv2, R.id.iv_date, R.id.rl_commit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                this.finish();
                break;
            case R.id.rl_commit:
                // A missing card and empty fields are rejected first; the phone format is checked
                // only when all three are filled.
                if (TextUtils.isEmpty(bankId)) {
                    AppManager.getAppManager().showShortToast(this, "请选择银行卡");
                } else if (check()) {
                    if (isMobile(etFastTel.getText().toString())) {
                        // The keys bankId, money, cvv2, date and tel carry the values exactly as
                        // typed; no length or format check is done on the security code or expiry.
                        Bundle bundle = new Bundle();
                        bundle.putString("bankId", bankId);
                        bundle.putString("money", money);
                        bundle.putString("cvv2", etFastCvv2.getText().toString());
                        bundle.putString("date", etFastDate.getText().toString());
                        bundle.putString("tel", etFastTel.getText().toString());
                        startIntent(FastpayCommitActivity.class, bundle, false);
                    } else {
                        AppManager.getAppManager().showShortToast(this, "手机号码格式非法");
                    }
                }
                break;
            case R.id.rl_fast_bank:
                // Before any cards have loaded there is no adapter, and the popup opens with an
                // empty list.
                if (adapter != null) {
                    if (selectPos == -1) {
                        adapter.setSelect(0);
                    } else {
                        adapter.setSelect(selectPos);
                    }
                }

                // The popup is anchored to the bank row and placed at the bottom centre with the
                // rise-up animation style.
                popupWindow.showPopupWindow(this, windowView,
                        rlFastBank, R.style.RiseUpPopupWindowAnimation,
                        1.0f, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.iv_cvv2:
                new ExplainImageDialog.Builder(this)
                        .setTitle("信用卡安全码")
                        .setImage(R.mipmap.card2)
                        .setMsg("卡背面后3位指的是您的信用卡背面，\n签名处一串数字的后3位，示例图如下:")
                        .setCommit("知道了").create().show();
                break;
            case R.id.iv_date:
                new ExplainImageDialog.Builder(this)
                        .setTitle("信用卡有效期")
                        .setImage(R.mipmap.card1)
                        .setMsg("信用卡有效期通常在卡正面的卡号下方，示例图如下:")
                        .setCommit("知道了").create().show();
                break;
            // tv_cancel and card_add live in the popup, not the activity layout, and reach this
            // switch through the listeners set in initPopup.
            case R.id.tv_cancel:
                popupWindow.closePopupWindow();
                break;
            case R.id.card_add:
                popupWindow.closePopupWindow();
                startIntent(CreditCardAddActivity.class, null, false);
                break;
        }
    }

    private boolean isMobile(String str) {
        // The whole string must match: 11 digits, a leading 1, then one of 3 to 9. For example,
        // "13812345678" passes and "12812345678" fails.
        String regExp = "[1][3-9]\\d{9}";
        return TextUtils.isEmpty(str) ? false : str.matches(regExp);
    }

    private boolean check() {
        // Fields are checked in order (security code, expiry, phone) and only the first empty one
        // gets a toast. Only emptiness is tested, so a 1-digit code passes, because the filters
        // cap length but set no minimum.
        if (etFastCvv2.getText().toString().length() == 0) {
            AppManager.getAppManager().showShortToast(this, "请输入安全码");
            return false;
        } else if (etFastDate.getText().toString().length() == 0) {
            AppManager.getAppManager().showShortToast(this, "请输入卡有效期");
            return false;
        } else if (etFastTel.getText().toString().length() == 0) {
            AppManager.getAppManager().showShortToast(this, "请输入预留手机号码");
            return false;
        }
        return true;
    }

    @Subscribe
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops FastPayEvent and KeyBordEvent from reaching a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
