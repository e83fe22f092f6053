/*
 * Collects a payment amount on an on-screen keypad, checks it with the server and then opens the
 * channel-selection screen with that amount. Key clicks rebuild the EditText text, and a
 * TextWatcher normalizes each change (no leading zeros, one decimal point, at most two decimals)
 * and toggles which keys are enabled. Each onResume clears the input and fetches the amount
 * limits. The pay key posts the amount for checking. One shared response listener dispatches on
 * the request code (0 limits, 1 bank list, 2 amount check) and shows a loading dialog around each
 * request. An EventBus KeyBordEvent closes the screen.
 */
package com.brirevan.jucaiwallet.activity.business;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.brirevan.jucaiwallet.bean.BusinessFastPayInfo;
import com.brirevan.jucaiwallet.bean.BusinessGatherMoneyInfo;
import com.brirevan.jucaiwallet.event.KeyBordEvent;
import com.brirevan.jucaiwallet.http.NoHttpUtil;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * The InjectView fields are filled by the injector when ButterKnife.inject runs in onCreate; that
 * class assigns them directly, so they must not be private.
 */
public class BusinessFastPayKeyBordActivity extends BaseActivity {

    @InjectView(R.id.et_keyboard_input)
    EditText et_KeyboardInput;
    @InjectView(R.id.btn_keyboard_one)
    Button btn_KeyboardOne;
    @InjectView(R.id.btn_keyboard_four)
    Button btn_KeyboardFour;
    @InjectView(R.id.btn_keyboard_seven)
    Button btn_KeyboardSeven;
    @InjectView(R.id.btn_keyboard_point)
    Button btn_KeyboardPoint;
    @InjectView(R.id.btn_keyboard_two)
    Button btn_KeyboardTwo;
    @InjectView(R.id.btn_keyboard_five)
    Button btn_KeyboardFive;
    @InjectView(R.id.btn_keyboard_eight)
    Button btn_KeyboardEight;
    @InjectView(R.id.btn_keyboard_zero)
    Button btn_KeyboardZero;
    @InjectView(R.id.btn_keyboard_three)
    Button btn_KeyboardThree;
    @InjectView(R.id.btn_keyboard_six)
    Button btn_KeyboardSix;
    @InjectView(R.id.btn_keyboard_nine)
    Button btn_KeyboardNine;
    @InjectView(R.id.btn_keyboard_double_zero)
    Button btn_KeyboardDoubleZero;
    @InjectView(R.id.ll_keyboard_delete)
    LinearLayout ll_KeyboardDelete;
    @InjectView(R.id.btn_keyboard_clear)
    Button btn_KeyboardClear;
    @InjectView(R.id.btn_keyboard_pay)
    Button btn_KeyboardPay;
    @InjectView(R.id.ll_back)
    LinearLayout ll_Back;
    @InjectView(R.id.tv_head_name)
    TextView tv_HeadName;
    @InjectView(R.id.ll_right)
    LinearLayout ll_Right;

    /**
     * Created in init and shown or hidden by the response listener's onStart and onFinish, so no
     * request may be sent before init has run.
     */
    private LoadingDialog loadingDialog;
    /**
     * -1 means not yet loaded; a successful request with code 0 replaces both limits through
     * initDataView.
     */
    private double maxMoney = -1; //最大金额
    private double minMoney = -1; //最小金额
    /**
     * -1 until a request with code 1 succeeds, then the size of the returned bank list.
     */
    private int creditCardSize = -1; //信用卡张数

    @Subscribe
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.inject, and inject before init, because init
        // reads and configures the injected views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fast_pay_key);
        ButterKnife.inject(this);
        // Registered here and unregistered in onDestroy, so finishEvent can close this screen for
        // its whole lifetime, even while another screen is on top.
        EventBus.getDefault().register(this);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing on every resume means that returning from the channel screen starts with an
        // empty amount. The setText call fires the watcher, which disables the point and
        // double-zero keys again.
        if (et_KeyboardInput.getText().toString().length() > 0) {
            et_KeyboardInput.setText("");
        }
        // The limits are fetched again on each resume, so maxMoney and minMoney follow the latest
        // successful response.
        request();
    }

    /**
     * 初始化
     */
    private void init() {
        tv_HeadName.setText("银联快捷");
        loadingDialog = new LoadingDialog.Builder(this).create();

        // Sets the starting state for an empty field, where an amount may not begin with a point
        // or with 00. The watcher is attached after this, so these calls do not trigger it.
        if (et_KeyboardInput.getText().toString().length() == 0) {
            btn_KeyboardDoubleZero.setEnabled(false);
            btn_KeyboardPoint.setEnabled(false);
        }

        et_KeyboardInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Calling s.delete here fires this method again, recursively, with the shortened
                // text before the current call continues. Each rule below must therefore reach a
                // text it no longer edits, or the calls would never end.
                String string = s.toString();
                if (TextUtils.isEmpty(s.toString())) {
                    btn_KeyboardPoint.setEnabled(false);
                    btn_KeyboardDoubleZero.setEnabled(false);
                } else {
                    btn_KeyboardPoint.setEnabled(true);
                    btn_KeyboardDoubleZero.setEnabled(true);
                }

                // Only one decimal point is allowed: once the text contains '.', the point key is
                // disabled again, overriding the enable just above.
                if (string.length() > 0 && string.contains(".")) {
                    btn_KeyboardPoint.setEnabled(false);
                } else if (string.length() > 0) {
                    btn_KeyboardPoint.setEnabled(true);
                }

                // Example: with text '0' the zero key gives '00'; the last character is removed,
                // leaving '0'. string is read again because the recursive call has already handled
                // the shortened text.
                if (string.startsWith("00")) {
                    s.delete(s.toString().length() - 1, s.toString().length());
                    string = s.toString();
                }

                // A leading 0 without a point stays a single 0. For example, '0' followed by 5
                // gives '05'; the last character is dropped, leaving '0', so the only key that
                // extends a leading 0 is the point. Double zero stays disabled while the text
                // starts with 0.
                if (string.startsWith("0")) {
                    btn_KeyboardDoubleZero.setEnabled(false);
                    if (string.length() > 1) {
                        if (!string.contains(".")) {
                            s.delete(s.length() - 1, s.length());
                        }
                    }
                } else if (string.length() > 0) {
                    btn_KeyboardDoubleZero.setEnabled(true);
                }

                // After '0.0' only the digits 1 to 9 are useful; disabling zero blocks '0.00', and
                // double zero is already off because the text starts with 0.
                if (string.startsWith("0.0")) {
                    btn_KeyboardZero.setEnabled(false);
                } else {
                    btn_KeyboardZero.setEnabled(true);
                }

                // 小数点后最多保留两位
                String temp = s.toString();
                // Example: '12.3' plus the double-zero key gives '12.300'. posDot is 2 and 6 - 2 -
                // 1 = 3 decimals, so the character at index 5 is removed, leaving '12.30'. The
                // check posDot > 0 skips text that starts with the point, which the disabled point
                // key keeps from arising on the keypad.
                int posDot = temp.indexOf(".");
                if (posDot > 0) {
                    if (temp.length() - posDot - 1 > 2) {
                        s.delete(posDot + 3, posDot + 4);
                    }
                }
            }
        });
    }

    /**
     *银联快捷请求
     */
    private void fastPayReq() {
        // All requests share one NoHttpUtil instance and the same listener; the first argument to
        // add is the code that onSucceed switches on.
        NoHttpUtil httpUtil = NoHttpUtil.getInstance();
        final Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://wallet.example/weixin/m/pay/getShortcutData.php", RequestMethod.POST);

        //用户令牌
        request.add("appToken",sharePreferenceUtil.getToken());
        // Request code 1: on success its data sets creditCardSize from the returned bank list.
        httpUtil.add(1, request, onResponseListener);
    }

    /**
     *银联快捷检测金额请求
     *
     * @param money 金额
     */
    private void fastPayCheckReq(String money) {
        NoHttpUtil httpUtil = NoHttpUtil.getInstance();
        final Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://wallet.example/weixin/m/pay/shortcutAmount.php", RequestMethod.POST);
        //付款金额
        request.add("amount", money);

        //用户令牌
        request.add("appToken",sharePreferenceUtil.getToken());
        // Request code 2: the amount is sent as typed, for example '12.30', and a result of 1
        // moves on to the channel screen.
        httpUtil.add(2, request, onResponseListener);
    }

    /**
     * 调用初始化接口
     */
    private void request() {
        NoHttpUtil httpUtil = NoHttpUtil.getInstance();
        final Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://wallet.example/weixin/m/pay/getMoneyCode.php", RequestMethod.POST);

        //用户令牌
        request.add("appToken",sharePreferenceUtil.getToken());
        // Request code 0: on success its data sets maxMoney and minMoney through initDataView.
        httpUtil.add(0, request, onResponseListener);
    }

    /**
     * 回调网络请求
     */
    private OnResponseListener<JSONObject> onResponseListener = new OnResponseListener<JSONObject>() {
        @Override
        public void onStart(int what) {
            // Paired with dismiss in onFinish; every request shows the same dialog instance.
            loadingDialog.show();
        }

        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            // A response with any other HTTP code does nothing here, apart from the dialog being
            // hidden in onFinish.
            if (response.responseCode() == 200) {
                switch (what) {
                    case 0: {
                        JSONObject json = response.get();
                        AppLog.i("tag", "初始化：" + json.toString());
                        // A result of '1' means success and '-4' means a login on another device;
                        // any other result is ignored for this code.
                        if (json.optString("result").equals("1")) {
                            JSONObject data = json.optJSONObject("data");
                            // The data object is mapped onto the bean with fastjson, separately
                            // from the org.json JSONObject that holds the response.
                            BusinessGatherMoneyInfo businessGatherMoneyInfo = JSON.parseObject(data.toString(), BusinessGatherMoneyInfo.class);
                            initDataView(businessGatherMoneyInfo);
                        } else if (json.optString("result").equals("-4")) {
                            //用户在其他设备登录
                            SingleLoginUtil.checkSingleLogin(BusinessFastPayKeyBordActivity.this);
                        }
                        break;
                    }
                    case 1: {
                        JSONObject initFastPayJson = response.get();
                        AppLog.i("tag", "快捷支付初始化：" + initFastPayJson.toString());
                        if (initFastPayJson.optString("result").equals("1")) {
                            JSONObject data = initFastPayJson.optJSONObject("data");
                            BusinessFastPayInfo businessFastPayInfo = JSON.parseObject(data.toString(), BusinessFastPayInfo.class);
                            creditCardSize = businessFastPayInfo.getBankList().size();
                        } else if (initFastPayJson.optString("result").equals("-4")) {
                            //用户在其他设备登录
                            SingleLoginUtil.checkSingleLogin(BusinessFastPayKeyBordActivity.this);
                        }
                        break;
                    }
                    case 2: {
                        JSONObject checkFastPayJson = response.get();
                        AppLog.i("tag", "快捷支付输入规则检测：" + checkFastPayJson.toString());
                        if (checkFastPayJson.optString("result").equals("1")) {
                            //金额检测通过，进入通道选择页面
                            Bundle bundle = new Bundle();
                            // The amount is read from the field when the response arrives, not
                            // taken from the value that was sent, so any edits made while the
                            // check ran are what is passed on under 'money'.
                            bundle.putString("money", et_KeyboardInput.getText().toString());
                            startIntent(BusinessChannelActivity.class, bundle, false);
                        } else if (checkFastPayJson.optString("result").equals("-4")) {
                            //用户在其他设备登录
                            SingleLoginUtil.checkSingleLogin(BusinessFastPayKeyBordActivity.this);
                        } else {
                            // Any other result shows the server's msg text and leaves the user on
                            // the keypad.
                            AppManager.getAppManager().showLongToast(BusinessFastPayKeyBordActivity.this, checkFastPayJson.optString("msg"));
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        }

        @Override
        public void onFailed(int what, Response<JSONObject> response) {
            Throwable exception = response.getException();
            // The checks go from specific network causes to a generic fallback; an exception not
            // listed here, or a null one, gets the unknown-error message.
            if (exception instanceof NetworkError) {// 网络不好
                AppManager.getAppManager().showLongToast(BusinessFastPayKeyBordActivity.this, getResources().getString(R.string.error_please_check_network));
            } else if (exception instanceof TimeoutError) {// 请求超时
                AppManager.getAppManager().showLongToast(BusinessFastPayKeyBordActivity.this, getResources().getString(R.string.error_timeout));
            } else if (exception instanceof UnKnownHostError) {// 找不到服务器
                AppManager.getAppManager().showLongToast(BusinessFastPayKeyBordActivity.this, getResources().getString(R.string.error_not_found_server));
            } else if (exception instanceof URLError) {// URL是错的
                AppManager.getAppManager().showLongToast(BusinessFastPayKeyBordActivity.this, getResources().getString(R.string.error_url_error));
            } else if (exception instanceof NotFoundCacheError) {
                // 这个异常只会在仅仅查找缓存时没有找到缓存时返回
                AppManager.getAppManager().showLongToast(BusinessFastPayKeyBordActivity.this, getResources().getString(R.string.error_not_found_cache));
            } else {
                AppManager.getAppManager().showLongToast(BusinessFastPayKeyBordActivity.this, getResources().getString(R.string.error_unknow));
            }
        }

        @Override
        public void onFinish(int what) {
            // Hides the dialog that onStart showed for the same request.
            loadingDialog.dismiss();
        }
    };

    /**
     * Delivered on the main thread, so finish runs where UI calls are allowed, whatever thread
     * posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishEvent(KeyBordEvent keyBordEvent){
        finish();
    }

    /**
     * 控件绑定数据
     *
     * @param businessGatherMoneyInfo
     */
    private void initDataView(BusinessGatherMoneyInfo businessGatherMoneyInfo) {
        // Replaces the -1 placeholders with the limits converted from the server's strings.
        maxMoney = NumberUtil.convertTodouble(businessGatherMoneyInfo.getMax_amount(), 0);
        minMoney = NumberUtil.convertTodouble(businessGatherMoneyInfo.getMin_amount(), 0);
    }

    @OnClick({R.id.ll_back, R.id.btn_keyboard_one, R.id.btn_keyboard_two, R.id.btn_keyboard_three, R.id.btn_keyboard_four,
            R.id.btn_keyboard_five, R.id.btn_keyboard_six, R.id.btn_keyboard_seven, R.id.btn_keyboard_eight, R.id.btn_keyboard_nine,
            R.id.btn_keyboard_point, R.id.btn_keyboard_double_zero, R.id.btn_keyboard_zero, R.id.ll_keyboard_delete, R.id.btn_keyboard_clear,
            R.id.btn_keyboard_pay, R.id.ll_right})
    public void onClick(View view) {
        // Read once before the switch. The keys append to this snapshot, and setText replaces the
        // whole text, which then passes through the watcher.
        String input = et_KeyboardInput.getText().toString();
        switch (view.getId()) {
            // 返回
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_right:
                //银联快捷信息提示页面
                Bundle bundle = new Bundle();
                bundle.putString("flag", "fast");
                startIntent(ShowAskActivity.class,bundle,false);
                break;
            case R.id.btn_keyboard_one:
            case R.id.btn_keyboard_four:
            case R.id.btn_keyboard_seven:
            case R.id.btn_keyboard_point:
            case R.id.btn_keyboard_two:
            case R.id.btn_keyboard_five:
            case R.id.btn_keyboard_eight:
            case R.id.btn_keyboard_zero:
            case R.id.btn_keyboard_three:
            case R.id.btn_keyboard_six:
            case R.id.btn_keyboard_nine:
            case R.id.btn_keyboard_double_zero:
                // The button's label is appended: for example, text '12' and the key labelled 5
                // give '125'. Invalid results such as '05' are trimmed back by the watcher right
                // away.
                et_KeyboardInput.setText(input + ((Button) view).getText());
                break;
            case R.id.ll_keyboard_delete:
                //删除点击事件
                String string = et_KeyboardInput.getText().toString();
                // Nothing happens on empty text; otherwise the last character is dropped, so
                // '12.3' becomes '12.'.
                if (string.length() > 0) {
                    et_KeyboardInput.setText(string.substring(0, string.length() - 1));
                }
                break;
            case R.id.btn_keyboard_clear:
                //归零点击事件
                et_KeyboardInput.setText("");
                break;
            case R.id.btn_keyboard_pay:
                //支付点击事件
                double fastPayValue = NumberUtil.convertTodouble(et_KeyboardInput.getText().toString(), 0);
                // Only an amount that converts to a value above 0 is sent for checking; '0.' or
                // '0.0' shows the prompt instead. Whether the amount is acceptable is decided by
                // the server's reply to request code 2.
                if (fastPayValue > 0) {
                    fastPayCheckReq(et_KeyboardInput.getText().toString());
                } else {
                    //"请输入金额"
                    AppManager.getAppManager().showShortToast(this, "请输入金额");
                }
                break;
            default:
                break;
        }

    }

    @Subscribe
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so the bus drops its reference to this activity.
        EventBus.getDefault().unregister(this);
    }
}
