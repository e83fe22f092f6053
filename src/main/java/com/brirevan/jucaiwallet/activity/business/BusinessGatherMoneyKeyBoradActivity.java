/*
 * Runs a merchant amount-entry screen: an on-screen keypad builds a decimal amount, and picking a
 * payment channel sends that amount and a channel code to BusinessSetMoneyCodeActivity. onCreate
 * binds the views and installs a TextWatcher that keeps the amount well-formed. It then fires two
 * POST requests that share one listener and are told apart by their what code: 0 fills the minimum
 * and maximum limits, and 1 fills the horizontal channel list and wires its item clicks. Both the
 * watcher and the channel click handler read the limits in maxMoney and minMoney, and maxMoney
 * stays -1 until the limits reply arrives.
 */
package com.brirevan.jucaiwallet.activity.business;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.brirevan.jucaiwallet.R;
import com.brirevan.jucaiwallet.adapter.business.PayTypeAdapter;
import com.brirevan.jucaiwallet.base.AppLog;
import com.brirevan.jucaiwallet.base.AppManager;
import com.brirevan.jucaiwallet.base.BaseActivity;
import com.brirevan.jucaiwallet.base.Common;
import com.brirevan.jucaiwallet.base.Constants;
import com.brirevan.jucaiwallet.bean.BusinessGatherMoneyInfo;
import com.brirevan.jucaiwallet.bean.PayChannelInfo;
import com.brirevan.jucaiwallet.http.NoHttpUtil;
import com.brirevan.jucaiwallet.utils.MoneyFormatUtil;
import com.brirevan.jucaiwallet.utils.NumberUtil;
import com.brirevan.jucaiwallet.utils.SingleLoginUtil;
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

public class BusinessGatherMoneyKeyBoradActivity extends BaseActivity {

    /**
     * These fields are filled by ButterKnife.inject in onCreate and are null before that call.
     */
    @InjectView(R.id.et_keyboard_input)
    EditText etKeyboardInput;
    @InjectView(R.id.btn_keyboard_one)
    Button btnKeyboardOne;
    @InjectView(R.id.btn_keyboard_four)
    Button btnKeyboardFour;
    @InjectView(R.id.btn_keyboard_seven)
    Button btnKeyboardSeven;
    @InjectView(R.id.btn_keyboard_point)
    Button btnKeyboardPoint;
    @InjectView(R.id.btn_keyboard_two)
    Button btnKeyboardTwo;
    @InjectView(R.id.btn_keyboard_five)
    Button btnKeyboardFive;
    @InjectView(R.id.btn_keyboard_eight)
    Button btnKeyboardEight;
    @InjectView(R.id.btn_keyboard_zero)
    Button btnKeyboardZero;
    @InjectView(R.id.btn_keyboard_three)
    Button btnKeyboardThree;
    @InjectView(R.id.btn_keyboard_six)
    Button btnKeyboardSix;
    @InjectView(R.id.btn_keyboard_nine)
    Button btnKeyboardNine;
    @InjectView(R.id.ll_keyboard_delete)
    LinearLayout llKeyboardDelete;
    @InjectView(R.id.ll_back)
    LinearLayout llBack;
    @InjectView(R.id.tv_head_name)
    TextView tvHeadName;
    @InjectView(R.id.pay_list)
    RecyclerView payList;

    @InjectView(R.id.left)
    ImageView left;
    @InjectView(R.id.right)
    ImageView right;

    /**
     * -1 marks limits not yet loaded, and both the watcher and the channel click handler branch on
     * it. A server value of 0 routes to Common.checkSystemExpect instead of a limit toast.
     */
    private double maxMoney = -1;
    /**
     * Stays 0 until the limits reply arrives.
     */
    private double minMoney;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_business_money);
        // Binding must come before initView and the requests, because they all touch injected
        // views.
        ButterKnife.inject(this);
        initView();
        // Both requests go out together. If the channel list arrives first, a tap before the
        // limits load reaches the maxMoney < 0 branch in initAdapter.
        request();
        channelReq();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears any amount left from before, such as after returning from the next screen; this
        // setText runs the watcher again.
        if (this.etKeyboardInput.getText().toString().length() > 0) {

            this.etKeyboardInput.setText("");
        }
    }

    private void initView() {
        tvHeadName.setText(Constants.BUSINESS_NAME);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        payList.setLayoutManager(linearLayoutManager);
        payList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL));

        // Disabling the point key while the field is empty keeps a point from being the first
        // keypad character.
        if (etKeyboardInput.getText().toString().length() == 0) {
            btnKeyboardPoint.setEnabled(false);
        }

        etKeyboardInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // string is a snapshot taken before any deletions below, and the later checks read
                // it, not the edited s.
                String string = s.toString();
                // Together with the next block, this leaves the point key enabled only when the
                // text is non-empty and has no dot yet, so the keypad can add at most one point.
                if (TextUtils.isEmpty(s.toString())) {
                    btnKeyboardPoint.setEnabled(false);
                } else {
                    btnKeyboardPoint.setEnabled(true);
                }
                if (string.length() > 0 && string.contains(".")) {
                    btnKeyboardPoint.setEnabled(false);
                } else if (string.length() > 0) {
                    btnKeyboardPoint.setEnabled(true);
                }
                // Strips a leading zero from whole numbers: after delete leaves "0", typing 5
                // gives "05", which becomes "5". Editing s inside afterTextChanged runs this
                // watcher again on the shortened text.
                if (string.startsWith("0") && string.length() > 1 && !string.contains(".")) {
                    s.delete(0, 1);
                }
                // While the text starts with 0.0, as in 0.0 or 0.05, the zero key is disabled, so
                // 0.00 cannot be typed from the keypad.
                if (string.startsWith("0.0")) {
                    btnKeyboardZero.setEnabled(false);
                } else {
                    btnKeyboardZero.setEnabled(true);
                }
                // Until the limits load, maxMoney is -1, so any parsed value above -1 passes this
                // test and falls through to the retry toast in the else branch.
                if (NumberUtil.convertTodouble(string, 0) > maxMoney) {
                    if (maxMoney > -1) {
                        if (maxMoney == 0) {
                            Common.checkSystemExpect(BusinessGatherMoneyKeyBoradActivity.this);
                        } else {
                            // Drops the last character: with a maximum of 500, "50" plus "1" gives
                            // "501", which is trimmed back to "50" and a toast names the limit.
                            s.delete(string.length() - 1, string.length());

                            AppManager.getAppManager().showShortToast(BusinessGatherMoneyKeyBoradActivity.this, "输入金额超出额度:" + MoneyFormatUtil.money2Format(maxMoney) + ",请重新输入!");
                        }
                    } else {

                        AppManager.getAppManager().showShortToast(BusinessGatherMoneyKeyBoradActivity.this, "数据异常，请重试");
                    }
                }

                //限制小数点后最多两位
                String temp = s.toString();

                int posDot = temp.indexOf(".");

                // -1 means there is no dot and so no decimals to limit; 0 would mean a leading
                // dot.
                if (posDot <= 0) return;

                // Counts the digits after the dot and removes the one past the second. For
                // "1.234", posDot is 1 and there are 3 decimals, so delete(4, 5) leaves "1.23".
                if (temp.length() - posDot - 1 > 2) {

                    s.delete(posDot + 3, posDot + 4);

                }

            }
        });
    }

    /**
     * Item clicks map the channel's id to a payType code; an id outside 1 to 7 leaves payType
     * empty, and that empty value is still passed on. The amount is then checked against the
     * loaded limits, and only a positive amount within them opens the next screen.
     */
    private void initAdapter(final PayTypeAdapter adapter) {
        adapter.setOnItemClickLitener(new PayTypeAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                String payType = "";
                switch (adapter.getData().get(position).getId()) {
                    case 1://微信
                        payType = "weixin";

                        break;

                    case 2://支付宝
                        payType = "alipay";

                        break;
                    case 3://快捷支付
                        payType = "kjzf";

                        break;

                    case 4://QQ支付
                        payType = "qq";

                        break;

                    case 5://京东支付
                        payType = "jd";

                        break;

                    case 6:
                        payType = "wkzf";

                        break;

                    case 7:
                        payType = "wjfkjzf";

                        break;

                }

                // With a minimum of 1 and a maximum of 500, 0.5 shows the minimum toast, 600 shows
                // the maximum toast, and 20 opens the next screen. An amount that parses to 0 or
                // less shows the enter-amount toast.
                double inputMoney = NumberUtil.convertTodouble(etKeyboardInput.getText().toString(), 0);
                if (inputMoney > 0) {
                    if (inputMoney < minMoney) {
                        if (minMoney == 0) {
                            Common.checkSystemExpect(BusinessGatherMoneyKeyBoradActivity.this);
                        } else {
                            AppManager.getAppManager().showLongToast(BusinessGatherMoneyKeyBoradActivity.this, "输入金额不能小于" + MoneyFormatUtil.money2Format(minMoney) + "元");
                        }
                    } else if (inputMoney > maxMoney) {
                        if (maxMoney == 0) {
                            Common.checkSystemExpect(BusinessGatherMoneyKeyBoradActivity.this);
                        } else if (maxMoney < 0) {
                            AppManager.getAppManager().showLongToast(BusinessGatherMoneyKeyBoradActivity.this, "数据初始化异常，请重试");
                        } else {
                            AppManager.getAppManager().showLongToast(BusinessGatherMoneyKeyBoradActivity.this, "输入金额不能大于" + MoneyFormatUtil.money2Format(maxMoney) + "元");
                        }
                    } else {
                        Bundle bundle = new Bundle();
                        // The raw text, not the parsed double, is passed as money, so the next
                        // screen receives it exactly as typed, for example "20.5".
                        bundle.putString("money", etKeyboardInput.getText().toString());
                        bundle.putString("payType", payType);
                        startIntent(BusinessSetMoneyCodeActivity.class, bundle, false);
                    }
                } else {
                    AppManager.getAppManager().showShortToast(BusinessGatherMoneyKeyBoradActivity.this, "请输入金额");
                }

            }
        });


    }


    /**
     * Tagged what 0, so onSucceed routes its reply to initDataView.
     */
    private void request() {
        NoHttpUtil noHttpUtil = NoHttpUtil.getInstance();
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.example/weixin/m/pay/getMoneyCode.php", RequestMethod.POST);
        request.add("appToken", this.sharePreferenceUtil.getToken());

        noHttpUtil.add(0, request, onResponseListener);
    }

    /**
     * Tagged what 1; its reply builds the channel list and the adapter.
     */
    private void channelReq() {
        NoHttpUtil noHttpUtil = NoHttpUtil.getInstance();
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.example/weixin/m/pay/getPayMentInfo.php", RequestMethod.POST);
        request.add("appToken", this.sharePreferenceUtil.getToken());
        request.add("channel_place", "1");

        noHttpUtil.add(1, request, onResponseListener);
    }

    /**
     * One handler serves every bound click. Digit and point keys append their own label through
     * setText, which replaces the whole text and runs the watcher, so every format rule applies
     * after each key.
     */
    @OnClick({R.id.ll_back, R.id.btn_keyboard_one, R.id.btn_keyboard_four, R.id.btn_keyboard_seven, R.id.btn_keyboard_point,
            R.id.btn_keyboard_two, R.id.btn_keyboard_five, R.id.btn_keyboard_eight, R.id.btn_keyboard_zero,
            R.id.btn_keyboard_three, R.id.btn_keyboard_six, R.id.btn_keyboard_nine,
            R.id.ll_keyboard_delete, R.id.left, R.id.right})
    public void onClick(View view) {
        String input = etKeyboardInput.getText().toString();
        switch (view.getId()) {
            case R.id.left:
                payList.smoothScrollToPosition(0);
                break;
            // Scrolls to the fixed position 3, while left returns to the first item.
            case R.id.right:
                payList.smoothScrollToPosition(3);
                break;
            case R.id.ll_back:
                finish();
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
                this.etKeyboardInput.setText(input + ((Button) view).getText());
                break;

            case R.id.ll_keyboard_delete:
                // Deleting the last remaining character leaves "0" rather than empty text, so the
                // point key stays usable; empty text is left as it is.
                String s = this.etKeyboardInput.getText().toString();
                if (s.length() > 1) {
                    this.etKeyboardInput.setText(s.substring(0, s.length() - 1));
                } else if (s.length() == 1) {
                    this.etKeyboardInput.setText("0");
                }
                break;
        }
    }

    /**
     * Passes 0 as the converter's fallback value for each limit. A maximum of 0 sends the watcher
     * and the click handler to Common.checkSystemExpect.
     */
    private void initDataView(BusinessGatherMoneyInfo info) {
        maxMoney = NumberUtil.convertTodouble(info.getMax_amount(), 0);
        minMoney = NumberUtil.convertTodouble(info.getMin_amount(), 0);
    }

    private OnResponseListener<JSONObject> onResponseListener = new OnResponseListener<JSONObject>() {

        @Override
        public void onStart(int what) {

        }

        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            // Only HTTP 200 replies are read; any other code is ignored without a message.
            if (response.responseCode() == 200) {
                switch (what) {
                    case 0:
                        JSONObject object = response.get();
                        AppLog.i("tag", "商户收款码初始化：" + object.toString());
                        // result "1" carries the limits, and "-4" goes to
                        // SingleLoginUtil.checkSingleLogin. Any other value changes nothing and
                        // leaves maxMoney at -1.
                        if (object.optString("result").equals("1")) {
                            JSONObject data = object.optJSONObject("data");
                            BusinessGatherMoneyInfo businessGatherMoneyInfo = JSON.parseObject(data.toString(), BusinessGatherMoneyInfo.class);
                            initDataView(businessGatherMoneyInfo);
                        } else if (object.optString("result").equals("-4")) {
                            SingleLoginUtil.checkSingleLogin(BusinessGatherMoneyKeyBoradActivity.this);
                        }
                        break;
                    case 1:
                        JSONObject channelObject = response.get();
                        AppLog.i("tag", "收款通道：" + channelObject.toString());
                        if (channelObject.optString("result").equals("1")) {
                            JSONArray array = channelObject.optJSONArray("data");
                            List<PayChannelInfo> list = new ArrayList<PayChannelInfo>();
                            // An empty or absent array sets no adapter, so no channel can be
                            // picked and the screen cannot move on.
                            if (array != null && array.length() > 0) {
                                for (int i = 0; i < array.length(); i++) {
                                    PayChannelInfo info = JSON.parseObject(array.optJSONObject(i).toString(), PayChannelInfo.class);
                                    list.add(info);
                                }
                                PayTypeAdapter adapter = new PayTypeAdapter(BusinessGatherMoneyKeyBoradActivity.this, list);
                                payList.setAdapter(adapter);
                                // The click wiring reads the adapter's data, so it is attached
                                // only after the adapter is created.
                                initAdapter(adapter);
                            }
                        }
                        break;
                }
            }
        }

        @Override
        public void onFailed(int what, Response<JSONObject> response) {
            // Maps NoHttp's error types to string-resource toasts; any other exception type shows
            // nothing.
            Throwable exception = response.getException();

            if (exception instanceof NetworkError) {
                AppManager.getAppManager().showLongToast(BusinessGatherMoneyKeyBoradActivity.this, getResources().getString(R.string.error_please_check_network));
            } else if (exception instanceof TimeoutError) {
                AppManager.getAppManager().showLongToast(BusinessGatherMoneyKeyBoradActivity.this, getResources().getString(R.string.error_timeout));
            } else if (exception instanceof UnKnownHostError) {
                AppManager.getAppManager().showLongToast(BusinessGatherMoneyKeyBoradActivity.this, getResources().getString(R.string.error_not_found_server));
            } else if (exception instanceof URLError) {
                AppManager.getAppManager().showLongToast(BusinessGatherMoneyKeyBoradActivity.this, getResources().getString(R.string.error_url_error));
            } else if (exception instanceof NotFoundCacheError) {
                AppManager.getAppManager().showLongToast(BusinessGatherMoneyKeyBoradActivity.this, getResources().getString(R.string.error_not_found_cache));
            }
        }

        @Override
        public void onFinish(int what) {

        }
    };

}
