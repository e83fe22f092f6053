/*
 * Screen for adding a cashier to one of the merchant's stores: it loads the store names when it
 * opens, lets the user pick a store and working hours, validates the form and posts the new
 * cashier. onCreate sets the layout, binds views and calls initView, which builds the time picker
 * and sends the store request (what 0). Its reply fills the store names and store_code in matching
 * order and builds the store picker, whose selection writes the name and its receipt code into
 * code. Commit sends addRequest (what 1), and the shared listener shows the loading dialog only
 * for that request and closes the screen on success. timeFlag records which time row was tapped,
 * so the single time picker knows which field to fill.
 */
package com.brirevan.jucaiwallet.activity.business;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.Log;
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
import com.brirevan.jucaiwallet.bean.BusinessStoreInfo;
import com.brirevan.jucaiwallet.http.NoHttpUtil;
import com.brirevan.jucaiwallet.utils.KeyBoardUtil;
import com.brirevan.jucaiwallet.utils.SingleLoginUtil;
import com.brirevan.jucaiwallet.utils.TimeUtil;
import com.brirevan.jucaiwallet.widget.LoadingDialog;
import com.brirevan.jucaiwallet.widget.pickerview.view.OptionsPickerView;
import com.brirevan.jucaiwallet.widget.pickerview.view.TimePickerView;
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
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 新建收银员
 */
public class BusinessAddCacherActivity extends BaseActivity {


    @InjectView(R.id.ll_back)
    LinearLayout ll_Back;
    @InjectView(R.id.tv_head_name)
    TextView tv_HeadName;
    @InjectView(R.id.tv_cacher_name)
    EditText tv_CacherName;
    @InjectView(R.id.et_cacher_name)
    EditText et_CacherName;
    @InjectView(R.id.et_cacher_tel)
    EditText et_CacherTel;
    @InjectView(R.id.et_cacher_time)
    EditText et_CacherTime;
    @InjectView(R.id.rl_cacher_time)
    RelativeLayout rl_CacherTime;
    @InjectView(R.id.rl_commit)
    RelativeLayout rl_Commit;
    @InjectView(R.id.rl_store_name)
    RelativeLayout rl_StoreName;
    @InjectView(R.id.et_cacher_xtime)
    EditText et_CacherXtime;
    @InjectView(R.id.rl_cacher_xtime)
    RelativeLayout rl_CacherXtime;

    private LoadingDialog loadingDialog;

    private TimePickerView timePickerView;
    /**
     * 1 means the picked time fills the work-time field, 2 the rest-time field; onClick sets it
     * for each time row.
     */
    private int timeFlag = 1;
    /**
     * Millisecond timestamp of the last picked work time; commit builds its request from the text
     * fields, not from this value.
     */
    private long sTime = 0;
    private long xTime = 0;
    private OptionsPickerView optionsPickerView;
    /**
     * Receipt codes in the same order as the picker's store names, so index options1 maps a chosen
     * name to its code.
     */
    private List<String> store_code = new ArrayList<>();
    /**
     * Stays empty until a store is picked, and is sent as receipt_code.
     */
    private String code = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_cacher);
        // Injection has to come before initView, which writes to tv_HeadName and et_CacherTel.
        ButterKnife.inject(this);
        initView();
    }

    private void initOptionView() {
        // One picker showing only hours and minutes, opened at the current time and shared by both
        // time rows.
        timePickerView = new TimePickerView(this, TimePickerView.Type.HOURS_MINS);
        timePickerView.setTime(new Date(
        ));
        timePickerView.setTitle("时间选择");
        timePickerView.setCyclic(false);
        timePickerView.setCancelable(false);
        timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                Log.i("tag", TimeUtil.getTime(date) + "时间戳:" + Math.abs(date.getTime()));
                // With timeFlag 1 the picked time fills the work-time field and sTime; with 2 it
                // fills the rest-time field and xTime.
                if (timeFlag == 1) {
                    et_CacherTime.setText(TimeUtil.getTime(date));
                    sTime = date.getTime();
                } else if (timeFlag == 2) {
                    et_CacherXtime.setText(TimeUtil.getTime(date));
                    xTime = date.getTime();
                }
            }
        });
    }

    /**
     * Called only from the store reply, once at least one store came back; until then
     * optionsPickerView is null.
     */
    private void initStore(final ArrayList<String> list) {
        //选项选择器
        optionsPickerView = new OptionsPickerView<String>(this);
        optionsPickerView.setTitle("店铺选择");
        optionsPickerView.setCancelable(false);
        optionsPickerView.setPicker(list);
        optionsPickerView.setCyclic(false);
        optionsPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // options1 indexes both list and store_code, which were filled in step, so the
                // shown name and the saved code belong to the same store.
                tv_CacherName.setText(list.get(options1));
                code = store_code.get(options1);
            }
        });
    }

    private void initView() {
        tv_HeadName.setText("新建收银员");
        loadingDialog = new LoadingDialog.Builder(this).create();
        // Restricts phone input to the digits 0 to 9.
        et_CacherTel.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        et_CacherTel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Closes the keyboard once the text is exactly 11 characters long, for example
                // after the last digit of an 11-digit mobile number.
                if (s.toString().length() == 11) {
                    KeyBoardUtil.closeKeyBoard(et_CacherTel, BusinessAddCacherActivity.this);
                }
            }
        });
        initOptionView();
        // The store request runs last; store taps before its reply arrives do nothing, because
        // onClick checks optionsPickerView for null.
        storeRequest();
    }

    //商家版获取店铺名称
    private void storeRequest() {
        NoHttpUtil noHttpUtil = NoHttpUtil.getInstance();
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://wallet.example/weixin/ComMethod/getydzCashierStoreNames.php", RequestMethod.POST);
        request.add("appToken", sharePreferenceUtil.getToken());
        // what 0 tags this request so the listener parses its reply as the store list and shows no
        // loading dialog.
        noHttpUtil.add(0, request, onResponseListener);
    }

    //商家版增加收银员
    private void addRequest(String name, String userName, String tel, String sTime, String xTime, String receipt_code) {
        NoHttpUtil noHttpUtil = NoHttpUtil.getInstance();
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://wallet.example/weixin/ComMethod/getydzAddCashier.php", RequestMethod.POST);
        request.add("appToken", sharePreferenceUtil.getToken());
        request.add("store_name", name);
        request.add("user_name", userName);
        request.add("user_mobile", tel);
        request.add("work_time", sTime);
        request.add("rest_time", xTime);
        request.add("receipt_code", receipt_code);
        // what 1 tags this request so the listener shows the loading dialog and handles the reply
        // as the add result.
        noHttpUtil.add(1, request, onResponseListener);
    }

    /**
     * 数据校验
     */
    private boolean check() {
        // Checks store, then name, then phone; only the first empty field gets a toast, and true
        // comes back only when all three are filled.
        if (tv_CacherName.getText().toString().length() == 0) {
            AppManager.getAppManager().showShortToast(this, "请选择店铺名称");
        } else if (et_CacherName.getText().toString().length() == 0) {
            AppManager.getAppManager().showShortToast(this, "请输入收银员姓名");
        } else if (et_CacherTel.getText().toString().length() == 0) {
            AppManager.getAppManager().showShortToast(this, "请输入收银员手机号码");
        } else {
            return true;
        }
        return false;
    }

    @OnClick({R.id.ll_back, R.id.tv_cacher_name, R.id.rl_store_name, R.id.et_cacher_time, R.id.rl_cacher_time, R.id.et_cacher_xtime,
            R.id.rl_cacher_xtime, R.id.rl_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_cacher_name:
            case R.id.rl_store_name:
                KeyBoardUtil.closeKeyBoard(this);
                // The store picker exists only after a non-empty store reply, so before that the
                // tap just closes the keyboard.
                if (optionsPickerView != null) {
                    optionsPickerView.show();
                }
                break;
            case R.id.et_cacher_time:
            case R.id.rl_cacher_time:
                KeyBoardUtil.closeKeyBoard(this);
                if (timePickerView != null) {
                    timePickerView.show();
                    // timeFlag is set in the same tap that opens the picker, so the later
                    // selection goes to the work-time field.
                    timeFlag = 1;
                }
                break;
            case R.id.et_cacher_xtime:
            case R.id.rl_cacher_xtime:
                KeyBoardUtil.closeKeyBoard(this);
                if (timePickerView != null) {
                    timePickerView.show();
                    timeFlag = 2;
                }
                break;
            case R.id.rl_commit:
                // Blank time fields fall back to the whole day, 00:00 to 23:59, so the request
                // always carries both times.
                String stempTime = "00:00";
                String xtempTime = "23:59";
                if (et_CacherTime.getText().toString().length() > 0) {
                    stempTime = et_CacherTime.getText().toString();
                }
                if (et_CacherXtime.getText().toString().length() > 0) {
                    xtempTime = et_CacherXtime.getText().toString();
                }
                if (check()) {
                    //校验
                    if (et_CacherName.getText().length() < 2) {
                        AppManager.getAppManager().showShortToast(this, "收银员姓名至少输入两个字符");
                    } else if (et_CacherTel.getText().toString().length() < 11) {
                        AppManager.getAppManager().showShortToast(this, "手机号码格式非法");
                    } else {
                        // Sends the field texts, the chosen or default times and the receipt code
                        // of the picked store.
                        addRequest(tv_CacherName.getText().toString(), et_CacherName.getText().toString(), et_CacherTel.getText().toString(), stempTime, xtempTime, code);
                    }
                }
                break;
        }
    }


    /**
     * 网络请求回调
     */
    private OnResponseListener<JSONObject> onResponseListener = new OnResponseListener<JSONObject>() {

        @Override
        public void onStart(int what) {

            // Only the add request (what 1) shows the dialog; the store list loads without it.
            switch (what) {
                case 1:
                    loadingDialog.show();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onSucceed(int what, Response<JSONObject> response) {

            // Replies with any HTTP code other than 200 fall through with no message.
            if (response.responseCode() == 200) {
                switch (what) {
                    case 0:
                        //获取店铺名称
                        JSONObject storeJson = response.get();
                        AppLog.i("tag", "店铺列表：" + storeJson.toString());
                        List<BusinessStoreInfo> storeInfoList = new ArrayList<>();
                        ArrayList<String> list = new ArrayList<>();
                        // result "1" means success and "-4" hands over to the single-login check;
                        // other results for the store list are ignored.
                        if ("1".equals(storeJson.optString("result"))) {
                            // The names sit under data.cashierstrnam; when that array is missing
                            // or empty, initStore is not called and the store picker is never
                            // built.
                            JSONArray array = storeJson.optJSONObject("data").optJSONArray("cashierstrnam");
                            if (array != null && array.length() > 0) {
                                for (int i = 0; i < array.length(); i++) {
                                    // fastjson turns each array item into a BusinessStoreInfo; its
                                    // name and receipt code are appended in the same step, which
                                    // keeps list and store_code aligned.
                                    BusinessStoreInfo info = JSON.parseObject(array.optJSONObject(i).toString(), BusinessStoreInfo.class);
                                    storeInfoList.add(info);
                                    list.add(storeInfoList.get(i).getStore_name());
                                    store_code.add(storeInfoList.get(i).getReceipt_code());
                                }
                                AppLog.i("tag", list.toString());
                                initStore(list);
                            }
                        } else if ("-4".equals(storeJson.optString("result"))) {
                            SingleLoginUtil.checkSingleLogin(BusinessAddCacherActivity.this);//单点登录校验
                        }
                        break;
                    case 1:
                        //新增收银员
                        JSONObject cacherJson = response.get();
                        AppLog.i("tag", "新增收银员：" + cacherJson.toString());
                        // On success the screen closes; on any result other than 1 or -4 the
                        // server's msg text is shown instead.
                        if ("1".equals(cacherJson.optString("result"))) {
                            AppManager.getAppManager().showShortToast(BusinessAddCacherActivity.this, "新增成功");
                            BusinessAddCacherActivity.this.finish();
                        } else if ("-4".equals(cacherJson.optString("result"))) {
                            SingleLoginUtil.checkSingleLogin(BusinessAddCacherActivity.this);//单点登录校验
                        } else {
                            AppManager.getAppManager().showShortToast(BusinessAddCacherActivity.this, cacherJson.optString("msg"));//异常处理
                        }
                        break;
                    default:
                        break;
                }
            }
        }

        @Override
        public void onFailed(int what, Response<JSONObject> response) {

            // Checks the exception type in order and shows the message for the first match,
            // falling back to the unknown-error string.
            Throwable exception = response.getException();
            if (exception instanceof NetworkError) {
                AppManager.getAppManager().showLongToast(BusinessAddCacherActivity.this, getResources().getString(R.string.error_please_check_network));
            } else if (exception instanceof TimeoutError) {
                AppManager.getAppManager().showLongToast(BusinessAddCacherActivity.this, getResources().getString(R.string.error_timeout));
            } else if (exception instanceof UnKnownHostError) {
                AppManager.getAppManager().showLongToast(BusinessAddCacherActivity.this, getResources().getString(R.string.error_not_found_server));
            } else if (exception instanceof URLError) {
                AppManager.getAppManager().showLongToast(BusinessAddCacherActivity.this, getResources().getString(R.string.error_url_error));
            } else if (exception instanceof NotFoundCacheError) {
                AppManager.getAppManager().showLongToast(BusinessAddCacherActivity.this, getResources().getString(R.string.error_not_found_cache));
            } else {
                AppManager.getAppManager().showLongToast(BusinessAddCacherActivity.this, getResources().getString(R.string.error_unknow));
            }
        }

        @Override
        public void onFinish(int what) {

            // Dismisses the dialog only for what 1, matching onStart, so it closes after both
            // success and failure of the add request.
            switch (what) {
                case 1:
                    loadingDialog.dismiss();
                    break;
                default:
                    break;
            }
        }
    };
}
