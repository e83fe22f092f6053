/*
 * Lets the user build a transaction filter and returns it to the calling screen as an activity
 * result. Six toggle tiles each switch a payment-type code between empty and a fixed value, two
 * shared pickers edit the start and end date and time, and a store picker is filled from a POST
 * request sent once in onCreate. Flag fields decide which text view a shared picker writes to, and
 * storeIds stays index-aligned with the store names given to the picker. On commit the displayed
 * start and end times are compared, and only a non-negative span is packed into an Intent with
 * result code TRADE_RESULT_CODE before the screen finishes.
 */
package com.brirevan.jucaiwallet.activity.business;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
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
import com.brirevan.jucaiwallet.bean.StoreInfo;
import com.brirevan.jucaiwallet.http.NoHttpUtil;
import com.brirevan.jucaiwallet.utils.SingleLoginUtil;
import com.brirevan.jucaiwallet.utils.TimeUtil;
import com.brirevan.jucaiwallet.widget.LoadingDialog;
import com.brirevan.jucaiwallet.widget.pickerview.view.OptionsPickerView;
import com.brirevan.jucaiwallet.widget.pickerview.view.TimePickerView;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 交易筛选
 */
public class BusinessTradeFilterActivity extends BaseActivity {
    @InjectView(R.id.ll_back)
    LinearLayout ll_Back;
    @InjectView(R.id.tv_head_name)
    TextView tv_HeadName;
    @InjectView(R.id.ll_right)
    LinearLayout ll_Right;

    @InjectView(R.id.ll_filter_wx)
    LinearLayout ll_FilterWx;
    @InjectView(R.id.ll_filter_jd)
    LinearLayout ll_FilterJd;
    @InjectView(R.id.ll_filter_qq)
    LinearLayout ll_FilterQq;
    @InjectView(R.id.ll_filter_ali)
    LinearLayout ll_FilterAli;
    @InjectView(R.id.ll_filter_union)
    LinearLayout ll_FilterUnion;
    @InjectView(R.id.tv_filter_start_date)
    TextView tv_FilterStartDate;
    @InjectView(R.id.tv_filter_start_hour)
    TextView tv_FilterStartHour;
    @InjectView(R.id.tv_filter_end_date)
    TextView tv_FilterEndDate;
    @InjectView(R.id.tv_filter_hour)
    TextView tv_FilterHour;
    @InjectView(R.id.tv_filter_reset)
    TextView tv_FilterReset;
    @InjectView(R.id.tv_filter_commit)
    TextView tv_FilterCommit;
    @InjectView(R.id.tv_filter_store)
    TextView tv_FilterStore;
    @InjectView(R.id.ll_filter_store)
    RelativeLayout rl_FilterStore;
    @InjectView(R.id.store_filter)
    LinearLayout storeFilter;
    @InjectView(R.id.ll_filter_nocard)
    LinearLayout ll_FilterNocard;
    @InjectView(R.id.tv_notice)
    TextView tv_Notice;


    private TimePickerView datePickerView;
    private TimePickerView hourPickerView;
    private LoadingDialog loadingDialog;
    private OptionsPickerView optionsPickerView;
    /**
     * Result code passed to setResult on commit; the caller needs the same value to recognise the
     * filter result.
     */
    public static int TRADE_RESULT_CODE = 101;//设置返回码

    /**
     * Each flag is true while its tile is unselected, meaning the next click will select it and
     * set the matching *_pay code.
     */
    private boolean wx = true;
    private boolean jd = true;
    private boolean qq = true;
    private boolean ali = true;
    private boolean union = true;
    private boolean nocard = true;
    /**
     * Written by the picker callbacks; the commit path reads the text views instead of these
     * fields.
     */
    private String start_date = "";
    private String start_hour = "";
    private String end_date = "";
    private String end_hour = "";
    /**
     * Routes the shared date picker's result: "1" writes the start date, "2" the end date.
     * hourFlag does the same for the time picker.
     */
    private String dataFlag = "1";
    private String hourFlag = "1";
    /**
     * Payment-type codes sent as extras on commit; an empty string means that type is not
     * selected.
     */
    private String wx_pay = "";
    private String jd_pay = "";
    private String qq_pay = "";
    private String ali_pay = "";
    private String union_pay = "";
    private String nocard_pay = "";
    /**
     * Store ids kept in the same order as the names passed to the options picker, so a picker
     * index picks both name and id.
     */
    private ArrayList<String> storeIds = new ArrayList<>();
    /**
     * Selected store id for the result; empty when nothing is chosen or when the "-1" entry is
     * picked.
     */
    private String store = "";

    /**
     * Inflates the layout and injects views before initView, because initView reads injected
     * fields; storeReq runs last because its listener shows loadingDialog, which initView creates.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade_filter);
        ButterKnife.inject(this);
        initView();
        storeReq();
    }

    private void initView() {
        String userType = sharePreferenceUtil.getUserType();
        // For user type "3" the whole store section and the notice are hidden, so such users can
        // only leave store empty.
        if (userType.equals("3")) {
            storeFilter.setVisibility(View.GONE);
            tv_Notice.setVisibility(View.GONE);
        }
        loadingDialog = new LoadingDialog.Builder(this).create();
        // Both dates default to today in a pattern ending in a space, the same trailing space the
        // picker callback appends.
        tv_FilterStartDate.setText(TimeUtil.getCurrentTimeInString(new SimpleDateFormat("yyyy-MM-dd ")));
        tv_FilterEndDate.setText(TimeUtil.getCurrentTimeInString(new SimpleDateFormat("yyyy-MM-dd ")));
        tv_HeadName.setText("筛选");
        // One date picker and one time picker serve both the start and end fields; the flag set at
        // click time decides where a chosen value goes.
        datePickerView = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        datePickerView.setTime(new Date());
        datePickerView.setTitle("日期选择");
        datePickerView.setCyclic(false);
        datePickerView.setCancelable(false);

        hourPickerView = new TimePickerView(this, TimePickerView.Type.HOURS_MINS);
        hourPickerView.setTime(new Date());
        hourPickerView.setTitle("时间选择");
        hourPickerView.setCyclic(false);
        hourPickerView.setCancelable(false);


        datePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // Start date: only the stored value and the label change; the start time is left
                // alone.
                if (dataFlag.equals("1")) {
                    start_date = TimeUtil.getDateTime(date);
                    tv_FilterStartDate.setText(TimeUtil.getDateTime(date) + " ");
                } else if (dataFlag.equals("2")) {
                    end_date = TimeUtil.getDateTime(date);
                    // When the chosen end date is not today, the end time text becomes 23:59, so
                    // the range runs to the end of that day instead of the current time. Choosing
                    // today leaves the end time text as it was.
                    if (!end_date.equals(TimeUtil.getCurrentTimeInString(new SimpleDateFormat("yyyy-MM-dd")))) {
                        tv_FilterHour.setText("23:59");
                    }
                    tv_FilterEndDate.setText(TimeUtil.getDateTime(date) + " ");
                }
            }
        });


        // Both branches save the full date-time string to a field but show only the hour and
        // minute text from TimeUtil.getTime.
        hourPickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                if (hourFlag.equals("1")) {
                    start_hour = TimeUtil.getDateTime(date);
                    tv_FilterStartHour.setText(TimeUtil.getTime(date));
                } else if (hourFlag.equals("2")) {
                    end_hour = TimeUtil.getDateTime(date);
                    tv_FilterHour.setText(TimeUtil.getTime(date));
                }
            }
        });
    }

    // 初始化门店
    private void initOptions(final ArrayList<String> list) {
        // Builds the store picker from the names received by storeReq. The selected index options1
        // is used for both list and storeIds, which relies on both being filled in the same loop.
        // An id of "-1" is turned into an empty store value.
        optionsPickerView = new OptionsPickerView(this);
        optionsPickerView.setPicker(list);
        optionsPickerView.setTitle("门店名称");
        optionsPickerView.setCancelable(false);
        optionsPickerView.setCyclic(false);
        optionsPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                tv_FilterStore.setText(list.get(options1));
                // The size check keeps storeIds.get from running on an empty list; in that case
                // only the name label changes.
                if (storeIds.size() > 0) {
                    if (storeIds.get(options1).equals("-1")) {
                        store = "";
                    } else {
                        store = storeIds.get(options1);
                    }
                }
            }
        });
    }

    /**
     * 门店请求
     */
    private void storeReq() {
        // Requests the store list with the saved token. The loading dialog is shown in onStart and
        // closed in onFinish, so it covers the request whether it succeeds or fails.
        NoHttpUtil noHttpUtil = NoHttpUtil.getInstance();
        Request<JSONObject> request;
        String uris = "https://backend.example/weixin/ComMethod/getReceiptcodeList.php";
        request = NoHttp.createJsonObjectRequest(uris, RequestMethod.POST);
        request.add("appToken", sharePreferenceUtil.getToken());
        noHttpUtil.add(0, request, new OnResponseListener() {
            @Override
            public void onStart(int what) {
                loadingDialog.show();
            }

            @Override
            public void onSucceed(int what, Response response) {
                // Only HTTP 200 is processed; any other code, and onFailed, leave the picker
                // uncreated, so a store tap then shows the no-store toast.
                if (response.responseCode() == 200) {
                    AppLog.i("tag", "门店筛选：" + response.get());
                    final JSONObject jsonObject = (JSONObject) response.get();
                    String result = jsonObject.optString("result");
                    // A result of "1" means the store list is under data.rececode; "-4" hands the
                    // screen to SingleLoginUtil.checkSingleLogin.
                    if (result.equals("1")) {
                        JSONArray storeArray = jsonObject.optJSONObject("data").optJSONArray("rececode");
                        ArrayList<String> stores = new ArrayList<>();
                        // Each element is parsed into a StoreInfo, its value goes to storeIds and
                        // its text to stores at the same index. An empty or missing array creates
                        // no picker.
                        if (storeArray != null && storeArray.length() > 0) {
                            for (int i = 0; i < storeArray.length(); i++) {
                                JSONObject jsonObject1 = storeArray.optJSONObject(i);
                                StoreInfo storeInfo = JSON.parseObject(jsonObject1.toString(), StoreInfo.class);
                                storeIds.add(storeInfo.getValue());
                                stores.add(storeInfo.getText());
                            }
                            initOptions(stores);
                        }
                    } else if (result.equals("-4")) { //异地登录
                        SingleLoginUtil.checkSingleLogin(BusinessTradeFilterActivity.this);
                    }

                }
            }

            @Override
            public void onFailed(int what, Response response) {

            }

            @Override
            public void onFinish(int what) {
                loadingDialog.dismiss();
            }
        });
    }


    /**
     * One handler for every clickable view, chosen by view id.
     */
    @OnClick({R.id.ll_back, R.id.ll_right, R.id.rl_header_layout, R.id.tv_filter_reset, R.id.tv_filter_commit, R.id.ll_filter_wx, R.id.ll_filter_jd, R.id.ll_filter_qq, R.id.ll_filter_ali, R.id.ll_filter_union
            , R.id.tv_filter_start_date, R.id.tv_filter_start_hour, R.id.tv_filter_end_date, R.id.tv_filter_hour, R.id.ll_filter_store, R.id.ll_filter_nocard})
    public void onClick(View view) {
        switch (view.getId()) {
            // Back sends a broadcast with action com.gtl.filter and state "finish", then closes
            // without setResult, so the caller gets no filter result.
            case R.id.ll_back:
                Intent backIntent = new Intent();
                backIntent.putExtra("state", "finish");
                backIntent.setAction("com.gtl.filter");
                sendBroadcast(backIntent);
                finish();
                break;
            // Restores the defaults: every tile flag true, every code and the store empty, tiles
            // unselected, both dates today, start time 00:00 and the end time placeholder text
            // that commit reads as the current time.
            case R.id.tv_filter_reset:
                wx = true;
                ali = true;
                qq = true;
                ali = true;
                union = true;
                jd = true;
                nocard = true;
                wx_pay = "";
                jd_pay = "";
                qq_pay = "";
                ali_pay = "";
                union_pay = "";
                nocard_pay = "";
                store = "";
                ll_FilterWx.setSelected(false);
                ll_FilterUnion.setSelected(false);
                ll_FilterAli.setSelected(false);
                ll_FilterJd.setSelected(false);
                ll_FilterQq.setSelected(false);
                ll_FilterNocard.setSelected(false);
                tv_FilterStartDate.setText(TimeUtil.getCurrentTimeInString(new SimpleDateFormat("yyyy-MM-dd ")));
                tv_FilterEndDate.setText(TimeUtil.getCurrentTimeInString(new SimpleDateFormat("yyyy-MM-dd ")));
                tv_FilterStartHour.setText("00:00");
                tv_FilterHour.setText("现在");
                tv_FilterStore.setText("--请选择--");
                break;
            // Toggle pattern shared by all six tiles: first click selects wx and sets wx_pay to
            // "1" with wx now false; a second click unselects it, clears the code and sets wx back
            // to true.
            case R.id.ll_filter_wx:
                if (wx) {
                    ll_FilterWx.setSelected(true);
                    wx_pay = "1";
                } else {
                    ll_FilterWx.setSelected(false);
                    wx_pay = "";
                }
                wx = !wx;
                break;
            case R.id.ll_filter_ali:
                if (ali) {
                    ll_FilterAli.setSelected(true);
                    ali_pay = "2";
                } else {
                    ll_FilterAli.setSelected(false);
                    ali_pay = "";
                }
                ali = !ali;
                break;
            case R.id.ll_filter_qq:
                if (qq) {
                    ll_FilterQq.setSelected(true);
                    qq_pay = "4";
                } else {
                    ll_FilterQq.setSelected(false);
                    qq_pay = "";
                }
                qq = !qq;
                break;
            // This tile's code holds two comma-separated values in one string, unlike the
            // single-value codes of the other tiles.
            case R.id.ll_filter_union:
                if (union) {
                    ll_FilterUnion.setSelected(true);
                    union_pay = "3,7";
                } else {
                    ll_FilterUnion.setSelected(false);
                    union_pay = "";
                }
                union = !union;
                break;
            case R.id.ll_filter_jd:
                if (jd) {
                    ll_FilterJd.setSelected(true);
                    jd_pay = "5";
                } else {
                    ll_FilterJd.setSelected(false);
                    jd_pay = "";
                }
                jd = !jd;
                break;
            case R.id.ll_filter_nocard:
                if (nocard) {
                    ll_FilterNocard.setSelected(true);
                    nocard_pay = "6";
                } else {
                    ll_FilterNocard.setSelected(false);
                    nocard_pay = "";
                }
                nocard = !nocard;
                break;
            // The flag is set right after show; the picker's callback runs only when the user
            // confirms, so it always sees the flag this click set.
            case R.id.tv_filter_start_date:
                if (datePickerView != null) {
                    datePickerView.show();
                    dataFlag = "1";
                }
                break;
            case R.id.tv_filter_start_hour:
                if (hourPickerView != null) {
                    hourPickerView.show();
                    hourFlag = "1";
                }
                break;
            case R.id.tv_filter_end_date:
                if (datePickerView != null) {
                    datePickerView.show();
                    dataFlag = "2";
                }
                break;
            case R.id.tv_filter_hour:
                if (hourPickerView != null) {
                    hourPickerView.show();
                    hourFlag = "2";
                }
                break;
            // Validates the range from the shown texts and, if valid, returns every filter value
            // as extras.
            case R.id.tv_filter_commit:
                // The date text already ends in a space, so the string handed to
                // TimeUtil.getMillionTime holds two spaces between date and time.
                String startTiem = tv_FilterStartDate.getText().toString() + " " + tv_FilterStartHour.getText().toString();
                // This local shadows the end_hour field; it starts as the current time and is
                // replaced by the shown text unless that text is the placeholder.
                String end_hour = TimeUtil.getCurrentTimeInString(new SimpleDateFormat("HH:mm"));
                if (!tv_FilterHour.getText().toString().equals("现在")) {
                    end_hour = tv_FilterHour.getText().toString();
                }
                String endTime = tv_FilterEndDate.getText().toString() + " " + end_hour;
                long starts = TimeUtil.getMillionTime(startTiem);
                long ends = TimeUtil.getMillionTime(endTime);
                long time = ends - starts;
                // Equal start and end pass. Example: start 10:00 and end 09:30 on the same day
                // give a negative difference, so the toast is shown and the screen stays open.
                if (time >= 0) {
                    Intent intent = new Intent();
                    intent.putExtra("start_date", tv_FilterStartDate.getText().toString());
                    intent.putExtra("end_date", tv_FilterEndDate.getText().toString());
                    // start_hour always ends up as the shown start time, with 00:00 as its
                    // default.
                    String start_hour = "00:00";
                    if (!tv_FilterStartHour.getText().toString().equals("00:00")) {
                        start_hour = tv_FilterStartHour.getText().toString();
                    }
                    intent.putExtra("start_hour", start_hour);
                    String cur_hour = TimeUtil.getCurrentTimeInString(new SimpleDateFormat("HH:mm"));
                    if (!tv_FilterHour.getText().toString().equals("现在")) {
                        cur_hour = tv_FilterHour.getText().toString();
                    }
                    intent.putExtra("end_hour", cur_hour);
                    intent.putExtra("wx_pay", wx_pay);
                    intent.putExtra("jd_pay", jd_pay);
                    intent.putExtra("qq_pay", qq_pay);
                    intent.putExtra("ali_pay", ali_pay);
                    intent.putExtra("union_pay", union_pay);
                    intent.putExtra("nocard_pay", nocard_pay);
                    intent.putExtra("store", store);
                    // The result goes back with TRADE_RESULT_CODE and the Intent built above;
                    // finish closes the screen so the caller can receive it.
                    setResult(TRADE_RESULT_CODE, intent);
                    finish();
                } else {
                    AppManager.getAppManager().showShortToast(BusinessTradeFilterActivity.this, "开始时间不能大于结束时间");
                }
                break;
            case R.id.ll_filter_store:
                if (optionsPickerView != null) {
                    // The picker opens only with more than one store id, so a list holding one
                    // entry is treated like an empty list and shows the no-store toast.
                    if (storeIds.size() > 1) {
                        optionsPickerView.show();
                    } else {
                        AppManager.getAppManager().showShortToast(BusinessTradeFilterActivity.this, "当前没有交易门店！");
                    }

                } else {
                    AppManager.getAppManager().showShortToast(BusinessTradeFilterActivity.this, "当前没有交易门店！");
                }
                break;
        }
    }
}
