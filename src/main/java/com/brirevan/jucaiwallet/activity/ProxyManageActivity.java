/*
 * Shows one agent's profile and per-payment-method fee rates, and lets the user change one rate.
 * initView reads the "code" extra and posts a detail request; the shared onResponseListener tells
 * replies apart by the what value (0 for details, 1 for a rate change). A detail reply fills
 * feeList and the adapter, and initDataView builds a list of percent strings for each payment id
 * from its minimum to its maximum in 0.01 steps, plus the index of the current rate. Tapping a row
 * opens a wheel dialog for that payment id, then a confirmation dialog, then setFeeRequest. A
 * successful change clears every list and reloads, because initDataView only appends.
 */
package com.brirevan.jucaiwallet.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.brirevan.jucaiwallet.R;
import com.brirevan.jucaiwallet.adapter.ListForProxyFeeSetAdapter;
import com.brirevan.jucaiwallet.base.AppLog;
import com.brirevan.jucaiwallet.base.AppManager;
import com.brirevan.jucaiwallet.base.BaseActivity;
import com.brirevan.jucaiwallet.bean.ProxyFeeInfo;
import com.brirevan.jucaiwallet.bean.ProxyUserInfo;
import com.brirevan.jucaiwallet.http.NoHttpUtil;
import com.brirevan.jucaiwallet.utils.MoneyFormatUtil;
import com.brirevan.jucaiwallet.utils.SingleLoginUtil;
import com.brirevan.jucaiwallet.widget.DialogTools;
import com.brirevan.jucaiwallet.widget.MyListView;
import com.brirevan.jucaiwallet.widget.WheelPickView;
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

public class ProxyManageActivity extends BaseActivity {

    @InjectView(R.id.ll_back)
    LinearLayout ll_Back;
    @InjectView(R.id.tv_head_name)         //页面名称
            TextView tv_HeadName;
    @InjectView(R.id.tv_proxy_name)       //代理信息-代理名称
            TextView tv_ProxyName;
    @InjectView(R.id.tv_proxy_xm)        //代理信息-真实姓名
            TextView tv_ProxyXm;
    @InjectView(R.id.tv_proxy_tel)      //代理信息-手机号
            TextView tv_ProxyTel;
    @InjectView(R.id.tv_proxy_address)  //代理信息-地址
            TextView tv_ProxyAddress;
    @InjectView(R.id.tv_proxy_date)   //代理信息-时间
            TextView tv_ProxyDate;
    @InjectView(R.id.tv_history_money) //历史累计支付
            TextView tv_HistoryMoney;
    @InjectView(R.id.tv_merchant_number)  //商户数量
            TextView tv_MerchantNumber;
    @InjectView(R.id.tv_agent_number) //代理数量
            TextView tv_AgentNumber;
    @InjectView(R.id.name)
    TextView name;
    @InjectView(R.id.lv_proxy_fee)    //费率信息列表
            MyListView lv_ProxyFee;

    /**
     * Stays null until the first detail reply with result "1" arrives; showWxDialog refuses to
     * open while it is null.
     */
    private ProxyUserInfo userInfo = null;
    /**
     * Holds only the last parsed element; every parsed element is also appended to feeList.
     */
    private ProxyFeeInfo feeInfo = null;
    /**
     * The same list instance is handed to each new adapter and to initDataView. It is cleared
     * before every reload after a rate change.
     */
    private List<ProxyFeeInfo> feeList = new ArrayList<ProxyFeeInfo>();
    private ListForProxyFeeSetAdapter adapter = null;

    /**
     * Wheel options per payment id, filled by initDataView: wx 1, ali 2, union 3, qq 4, jd 5, wk
     * 6, kjwjf 7. Entries are formatted amounts with "%" appended. Since initDataView appends,
     * each list must be emptied before a reload or its options repeat.
     */
    private List<String> wxList = new ArrayList<String>();
    private List<String> aliList = new ArrayList<String>();
    private List<String> unionList = new ArrayList<String>();
    private List<String> qqList = new ArrayList<String>();
    private List<String> jdList = new ArrayList<String>();
    private List<String> wkList = new ArrayList<String>();
    private List<String> kjwjfList = new ArrayList<String>();

    /**
     * The rate a dialog will submit. initDataView seeds it with proportion_money + "" (no "%"),
     * and the wheel listener overwrites it with the picked entry (with "%"). The "%" is stripped
     * before sending.
     */
    private String wx_select_item, ali_select_item, union_select_item, qq_select_item, jd_select_item, wk_select_item, wjf_select_item;
    /**
     * Wheel start index for each dialog. It is 1 before any data loads, then getSelect sets it,
     * which gives 0 when the current rate is not in the list.
     */
    private int wx_select = 1, ali_select = 1, union_select = 1, qq_select = 1, jd_select = 1, wk_select = 1, wjf_select = 1;
    /**
     * Upper bounds copied from each fee entry; they end the option loop in initDataView.
     */
    private double wx_max_proportion_money, ali_max_proportion_money, union_max_proportion_money, qq_max_proportion_money, jd_max_proportion_money,
            wk_max_proportion_money, wjf_max_proportion_money;
    /**
     * Each starts as the entry's minimum minus 0.01 and is then advanced inside the option loop.
     * After the loop it holds the last option generated, not the minimum.
     */
    private double wx_min_proportion_money, ali_min_proportion_money, union_min_proportion_money, qq_min_proportion_money, jd_min_proportion_money,
            wk_min_proportion_money, wjf_min_proportion_money;

    /**
     * Merchant code from the launching intent. It is sent as "merchant" in both requests and
     * reused by the reload after a rate change.
     */
    private String code;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proxy_manage);
        // Must run before initView, which reads the bound views at once.
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        tv_HeadName.setText("代理管理");
        lv_ProxyFee.setFocusable(false);

        // With no "code" extra no request is sent, so the list never gets an adapter or rows to
        // tap.
        code = getIntent().getStringExtra("code");
        if (code != null) {
            request(code);
        }

        lv_ProxyFee.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A row can only be tapped after an adapter is set, so adapter is not null here.
                // The payment id picks the dialog and its option list; ids outside 1 to 7 do
                // nothing.
                int id = ((ProxyFeeInfo) adapter.getData().get(i)).getPayment_id();
                switch (id) {
                    case 1:
                        // The id is passed as a String because setFeeRequest sends it as the
                        // "payment" form value.
                        showWxDialog(wx_select, wxList, id + "");
                        break;
                    case 2:
                        showAliDialog(ali_select, aliList, id + "");
                        break;
                    case 3:
                        showUnionDialog(union_select, unionList, id + "");
                        break;
                    case 4:
                        showQQDialog(qq_select, qqList, id + "");
                        break;
                    case 5:
                        showJDDialog(jd_select, jdList, id + "");
                        break;
                    case 6:
                        showWKDialog(wk_select, wkList, id + "");
                        break;
                    case 7:
                        showWJFDialog(wjf_select, kjwjfList, id + "");
                        break;
                }
            }
        });
    }

    /**
     * 代理详情
     */
    private void request(String code) {
        // Posts the merchant code and the stored app token. The reply comes back through
        // onResponseListener under what 0.
        NoHttpUtil recordInfo = NoHttpUtil.getInstance();
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.example/weixin/a/subordinate/info.php", RequestMethod.POST);
        request.add("merchant", code);
        request.add("appToken", sharePreferenceUtil.getToken());
        recordInfo.add(0, request, onResponseListener);
    }

    /**
     * 设置费率
     *
     * @param payId
     */
    private void setFeeRequest(String payId, String code, String fee) {
        // Posts the chosen rate without "%" as "value", plus the payment id, merchant code and
        // token. The reply comes back under what 1.
        NoHttpUtil setFeeInfo = NoHttpUtil.getInstance();
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.example/weixin/a/subordinate/setting.php", RequestMethod.POST);
        request.add("value", fee);
        request.add("payment", payId);
        request.add("merchant", code);
        request.add("appToken", sharePreferenceUtil.getToken());
        setFeeInfo.add(1, request, onResponseListener);
    }

    private OnResponseListener<JSONObject> onResponseListener = new OnResponseListener<JSONObject>() {
        @Override
        public void onStart(int i) {

        }

        @Override
        public void onSucceed(int i, Response<JSONObject> response) {
            // Replies with any HTTP code other than 200 are dropped without a message.
            if (response.responseCode() == 200) {
                switch (i) {
                    case 0:
                        JSONObject object = response.get();
                        AppLog.i("tag", "代理详细信息：" + object.toString());
                        // For the detail reply only result "1" is acted on; any other result
                        // leaves the screen unchanged.
                        if ("1".equals(object.optString("result"))) {
                            JSONObject data = object.optJSONObject("data");
                            JSONObject userObj = data.optJSONObject("agentInfo");
                            // The agentInfo object is re-serialised to text and mapped onto
                            // ProxyUserInfo with fastjson.
                            userInfo = JSON.parseObject(userObj.toString(), ProxyUserInfo.class);
                            JSONArray array = data.optJSONArray("paymentList");
                            // With a missing or empty paymentList no new adapter is set, and
                            // feeList keeps whatever it already held.
                            if (array != null && array.length() > 0) {
                                for (int j = 0; j < array.length(); j++) {
                                    feeInfo = JSON.parseObject(array.optJSONObject(j).toString(), ProxyFeeInfo.class);
                                    feeList.add(feeInfo);
                                }
                                // A fresh adapter is built on every load over the same feeList
                                // instance.
                                adapter = new ListForProxyFeeSetAdapter(feeList, ProxyManageActivity.this);
                                lv_ProxyFee.setAdapter(adapter);
                            }
                            // Runs even when feeList is empty; then only the profile texts are
                            // filled.
                            initDataView(feeList, userInfo);
                        }
                        break;
                    case 1:
                        object = response.get();
                        AppLog.i("tag", "代理费率设置：" + object.toString());
                        if ("1".equals(object.optString("result"))) {
                            //刷新列表数据，重新进行拉请求
                            if (feeList.size() > 0) feeList.clear();
                            if (wxList.size() > 0) wxList.clear();
                            if (aliList.size() > 0) aliList.clear();
                            if (unionList.size() > 0) unionList.clear();
                            if (qqList.size() > 0) qqList.clear();
                            if (jdList.size() > 0) jdList.clear();
                            if (wkList.size() > 0) wkList.clear();
                            if (kjwjfList.size() > 0) kjwjfList.clear();
                            // The reload's reply arrives later under what 0, so the toast below
                            // shows before the refreshed values do.
                            request(code);
                            AppManager.getAppManager().showShortToast(ProxyManageActivity.this, "设置成功");
                        } else if (object.optString("result").equals("-4")) {
                            // A result of "-4" is handed to SingleLoginUtil.checkSingleLogin.
                            SingleLoginUtil.checkSingleLogin(ProxyManageActivity.this);
                        } else if ("0".equals(object.optString("result"))) {
                            // A result of "0" shows the server's msg text; other results show
                            // nothing.
                            AppManager.getAppManager().showLongToast(ProxyManageActivity.this, object.optString("msg"));
                        }
                        break;
                }
            }
        }

        @Override
        public void onFailed(int i, Response<JSONObject> response) {
            // Serves both what values. Each known NoHttp error type maps to its own string
            // resource, and anything else falls through to error_unknow.
            Throwable e = response.getException();
            if (e instanceof NetworkError) {// 网络不好
                AppManager.getAppManager().showLongToast(ProxyManageActivity.this, getResources().getString(R.string.error_please_check_network));
            } else if (e instanceof TimeoutError) {// 请求超时
                AppManager.getAppManager().showLongToast(ProxyManageActivity.this, getResources().getString(R.string.error_timeout));
            } else if (e instanceof UnKnownHostError) {// 找不到服务器
                AppManager.getAppManager().showLongToast(ProxyManageActivity.this, getResources().getString(R.string.error_not_found_server));
            } else if (e instanceof URLError) {// URL是错的
                AppManager.getAppManager().showLongToast(ProxyManageActivity.this, getResources().getString(R.string.error_url_error));
            } else if (e instanceof NotFoundCacheError) {
                // 这个异常只会在仅仅查找缓存时没有找到缓存时返回
                AppManager.getAppManager().showLongToast(ProxyManageActivity.this, getResources().getString(R.string.error_not_found_cache));
            } else {
                AppManager.getAppManager().showLongToast(ProxyManageActivity.this, getResources().getString(R.string.error_unknow));
            }
        }

        @Override
        public void onFinish(int i) {

        }
    };

    /**
     * Fills the profile texts, then builds each payment id's options, current value and bounds
     * from the matching fee entry. Entries with ids outside 1 to 7 are skipped.
     */
    private void initDataView(List<ProxyFeeInfo> feeList, ProxyUserInfo userInfo) {
        tv_ProxyName.setText(userInfo.getUsername());
        tv_ProxyXm.setText(userInfo.getTrue_name());
        tv_ProxyTel.setText(userInfo.getMobile());
        tv_ProxyAddress.setText(userInfo.getAddress());
        tv_ProxyDate.setText(userInfo.getAdd_time());
        tv_AgentNumber.setText(userInfo.getAgent());
        tv_MerchantNumber.setText(userInfo.getMerchant());
        // Only the total is run through money2Format; the counts and texts are shown as given.
        tv_HistoryMoney.setText(MoneyFormatUtil.money2Format(userInfo.getTotal_trade()));
        if (feeList.size() > 0) {
            for (int i = 0; i < feeList.size(); i++) {
                int id = feeList.get(i).getPayment_id();
                switch (id) {
                    case 1:
                        // Seeds the submit value with the raw current rate, so confirming without
                        // moving the wheel sends this unformatted number.
                        wx_select_item = feeList.get(i).getProportion_money() + "";
                        wx_max_proportion_money = feeList.get(i).getMax_proportion_money();
                        // One step of 0.01 is taken off because the loop adds 0.01 before each
                        // entry. With min 0.38 the field starts at 0.37, and the first entry
                        // becomes 0.38.
                        wx_min_proportion_money = feeList.get(i).getMin_proportion_money() - 0.01;
                        // j only counts steps; the 0.005 margin keeps accumulated floating-point
                        // error from adding an extra step. With min 0.38 and max 0.60, j runs from
                        // 0.37 to 0.59, giving 23 entries for 0.38 through 0.60.
                        for (double j = wx_min_proportion_money; j < wx_max_proportion_money - 0.005; j += 0.01) {
                            wx_min_proportion_money = wx_min_proportion_money + 0.01;
                            String format = MoneyFormatUtil.money2Format(wx_min_proportion_money);
                            wxList.add(format + "%");
                        }
                        // The current rate goes through the same money2Format plus "%" as the
                        // entries, so it can be matched by string equality.
                        wx_select = getSelect(wxList, MoneyFormatUtil.money2Format(feeList.get(i).getProportion_money()) + "%");
                        break;
                    case 2:
                        // Same scheme as payment id 1, for payment id 2 and aliList.
                        ali_select_item = feeList.get(i).getProportion_money() + "";
                        ali_max_proportion_money = feeList.get(i).getMax_proportion_money();
                        ali_min_proportion_money = feeList.get(i).getMin_proportion_money() - 0.01;
                        for (double j = ali_min_proportion_money; j < ali_max_proportion_money - 0.005; j += 0.01) {
                            ali_min_proportion_money = ali_min_proportion_money + 0.01;
                            String format = MoneyFormatUtil.money2Format(ali_min_proportion_money);
                            aliList.add(format + "%");
                        }
                        ali_select = getSelect(aliList, MoneyFormatUtil.money2Format(feeList.get(i).getProportion_money()) + "%");
                        break;
                    case 3:
                        // Same scheme as payment id 1, for payment id 3 and unionList.
                        union_select_item = feeList.get(i).getProportion_money() + "";
                        union_max_proportion_money = feeList.get(i).getMax_proportion_money();
                        union_min_proportion_money = feeList.get(i).getMin_proportion_money() - 0.01;
                        for (double j = union_min_proportion_money; j < union_max_proportion_money - 0.005; j += 0.01) {
                            union_min_proportion_money = union_min_proportion_money + 0.01;
                            String format = MoneyFormatUtil.money2Format(union_min_proportion_money);
                            unionList.add(format + "%");
                        }
                        union_select = getSelect(unionList, MoneyFormatUtil.money2Format(feeList.get(i).getProportion_money()) + "%");
                        break;
                    case 4:
                        // Same scheme as payment id 1, for payment id 4 and qqList.
                        qq_select_item = feeList.get(i).getProportion_money() + "";
                        qq_max_proportion_money = feeList.get(i).getMax_proportion_money();
                        qq_min_proportion_money = feeList.get(i).getMin_proportion_money() - 0.01;
                        for (double j = qq_min_proportion_money; j < qq_max_proportion_money - 0.005; j += 0.01) {
                            qq_min_proportion_money = qq_min_proportion_money + 0.01;
                            String format = MoneyFormatUtil.money2Format(qq_min_proportion_money);
                            qqList.add(format + "%");
                        }
                        qq_select = getSelect(qqList, MoneyFormatUtil.money2Format(feeList.get(i).getProportion_money()) + "%");
                        break;
                    case 5:
                        // Same scheme as payment id 1, for payment id 5 and jdList.
                        jd_select_item = feeList.get(i).getProportion_money() + "";
                        jd_max_proportion_money = feeList.get(i).getMax_proportion_money();
                        jd_min_proportion_money = feeList.get(i).getMin_proportion_money() - 0.01;
                        for (double j = jd_min_proportion_money; j < jd_max_proportion_money - 0.005; j += 0.01) {
                            jd_min_proportion_money += 0.01;
                            String format = MoneyFormatUtil.money2Format(jd_min_proportion_money);
                            jdList.add(format + "%");
                        }
                        jd_select = getSelect(jdList, MoneyFormatUtil.money2Format(feeList.get(i).getProportion_money()) + "%");
                        break;
                    case 6:
                        // Same scheme as payment id 1, for payment id 6 and wkList.
                        wk_select_item = feeList.get(i).getProportion_money() + "";
                        wk_max_proportion_money = feeList.get(i).getMax_proportion_money();
                        wk_min_proportion_money = feeList.get(i).getMin_proportion_money() - 0.01;
                        for (double j = wk_min_proportion_money; j < wk_max_proportion_money - 0.005; j += 0.01) {
                            wk_min_proportion_money = wk_min_proportion_money + 0.01;
                            String format = MoneyFormatUtil.money2Format(wk_min_proportion_money);
                            wkList.add(format + "%");
                        }
                        wk_select = getSelect(wkList, MoneyFormatUtil.money2Format(feeList.get(i).getProportion_money()) + "%");
                        break;
                    case 7:
                        // Same scheme as payment id 1, for payment id 7 and kjwjfList.
                        wjf_select_item = feeList.get(i).getProportion_money() + "";
                        wjf_max_proportion_money = feeList.get(i).getMax_proportion_money();
                        wjf_min_proportion_money = feeList.get(i).getMin_proportion_money() - 0.01;
                        for (double j = wjf_min_proportion_money; j < wjf_max_proportion_money - 0.005; j += 0.01) {
                            wjf_min_proportion_money = wjf_min_proportion_money + 0.01;
                            String format = MoneyFormatUtil.money2Format(wjf_min_proportion_money);
                            kjwjfList.add(format + "%");
                        }
                        wjf_select = getSelect(kjwjfList, MoneyFormatUtil.money2Format(feeList.get(i).getProportion_money()) + "%");
                        break;
                }
            }
            // Logs the option lists and chosen indices for payment ids 1 to 6; kjwjfList and
            // wjf_select are not logged.
            AppLog.i("tag", wxList + "\n" + aliList + "\n" + unionList + "\n" + qqList + "\n" + jdList + "\n" + wkList);
            AppLog.i("tag", wx_select + "\n" + ali_select + "\n" + union_select + "\n" + qq_select + "\n" + jd_select + "\n" + wk_select);
        }
    }

    // 返回fee在列表中的位置，找不到时返回0
    private int getSelect(List<String> feeList, String fee) {
        // Gives the first matching index, or 0 for an empty list or no match. For example,
        // ["0.38%", "0.39%", "0.40%"] with "0.40%" gives 2, and with "0.70%" gives 0, so the wheel
        // opens at the first option.
        int select = 0;
        for (int i = 0; i < feeList.size(); i++) {
            if (feeList.get(i).equals(fee)) {
                select = i;
                return select;
            }
        }
        return select;
    }

    // 等待确认
    private void showWxDialog(int select, List<String> list, final String id) {
        // Of the seven dialogs, only this one checks that the detail reply has loaded.
        if (userInfo != null) {
            // A new wheel is inflated for every tap, so no wheel state carries over between
            // dialogs.
            View outerView = LayoutInflater.from(this).inflate(R.layout.wheel_view, null);
            WheelPickView wv = (WheelPickView) outerView.findViewById(R.id.wheel_view_wv);
            wv.setItems(list);
            wv.setSeletion(select);
            // The submit value changes only when the wheel reports a selection. If the user
            // confirms without moving it, the earlier value is sent, which may be the seeded
            // number without "%".
            wv.setOnWheelViewListener(new WheelPickView.OnWheelViewListener() {
                @Override
                public void onSelected(int selectedIndex, String item) {
                    wx_select_item = item;
                }
            });
            // Not cancelable, so only the two buttons close the dialog.
            new AlertDialog.Builder(this).setTitle("费率管理").setView(
                    outerView).setCancelable(false).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Null only if initDataView never saw payment id 1.
                    if (wx_select_item != null) {
                        String fee = wx_select_item.replace("%", "");
                        // Confirming here does not send anything yet; showMessage asks a second
                        // time.
                        showMessage(ProxyManageActivity.this, "微信支付", fee, id);
                    }
                    dialog.dismiss();
                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
        }
    }

    /**
     * Wheel dialog for payment id 2, built like showWxDialog but without the userInfo check.
     */
    private void showAliDialog(int select, List<String> list, final String id) {
        View outerView = LayoutInflater.from(this).inflate(R.layout.wheel_view, null);
        WheelPickView wv = (WheelPickView) outerView.findViewById(R.id.wheel_view_wv);
        wv.setItems(list);
        wv.setSeletion(select);
        wv.setOnWheelViewListener(new WheelPickView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                ali_select_item = item;
            }
        });
        new AlertDialog.Builder(this).setTitle("费率管理").setView(
                outerView).setCancelable(false).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (ali_select_item != null) {
                    // Removing "%" leaves the bare number that setFeeRequest sends as "value".
                    String fee = ali_select_item.replace("%", "");
                    showMessage(ProxyManageActivity.this, "支付宝", fee, id);
                }
                dialog.dismiss();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Wheel dialog for payment id 3, built like showWxDialog but without the userInfo check.
     */
    private void showUnionDialog(int select, List<String> list, final String id) {
        View outerView = LayoutInflater.from(this).inflate(R.layout.wheel_view, null);
        WheelPickView wv = (WheelPickView) outerView.findViewById(R.id.wheel_view_wv);
        wv.setItems(list);
        wv.setSeletion(select);
        wv.setOnWheelViewListener(new WheelPickView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                union_select_item = item;
            }
        });
        new AlertDialog.Builder(this).setTitle("费率管理").setView(
                outerView).setCancelable(false).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (union_select_item != null) {
                    String fee = union_select_item.replace("%", "");
                    showMessage(ProxyManageActivity.this, "快捷支付", fee, id);
                }
                dialog.dismiss();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Wheel dialog for payment id 4, built like showWxDialog but without the userInfo check.
     */
    private void showQQDialog(int select, List<String> list, final String id) {
        View outerView = LayoutInflater.from(this).inflate(R.layout.wheel_view, null);
        WheelPickView wv = (WheelPickView) outerView.findViewById(R.id.wheel_view_wv);
        wv.setItems(list);
        wv.setSeletion(select);
        wv.setOnWheelViewListener(new WheelPickView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                qq_select_item = item;
            }
        });
        new AlertDialog.Builder(this).setTitle("费率管理").setView(
                outerView).setCancelable(false).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (qq_select_item != null) {
                    String fee = qq_select_item.replace("%", "");
                    showMessage(ProxyManageActivity.this, "QQ钱包", fee, id);
                }
                dialog.dismiss();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Wheel dialog for payment id 5, built like showWxDialog but without the userInfo check.
     */
    private void showJDDialog(int select, List<String> list, final String id) {
        View outerView = LayoutInflater.from(this).inflate(R.layout.wheel_view, null);
        WheelPickView wv = (WheelPickView) outerView.findViewById(R.id.wheel_view_wv);
        wv.setItems(list);
        wv.setSeletion(select);
        wv.setOnWheelViewListener(new WheelPickView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                jd_select_item = item;
            }
        });
        new AlertDialog.Builder(this).setTitle("费率管理").setView(
                outerView).setCancelable(false).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (jd_select_item != null) {
                    String fee = jd_select_item.replace("%", "");
                    showMessage(ProxyManageActivity.this, "京东钱包", fee, id);
                }
                dialog.dismiss();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Wheel dialog for payment id 6, built like showWxDialog but without the userInfo check.
     */
    private void showWKDialog(int select, List<String> list, final String id) {
        View outerView = LayoutInflater.from(this).inflate(R.layout.wheel_view, null);
        WheelPickView wv = (WheelPickView) outerView.findViewById(R.id.wheel_view_wv);
        wv.setItems(list);
        wv.setSeletion(select);
        wv.setOnWheelViewListener(new WheelPickView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                wk_select_item = item;
            }
        });
        new AlertDialog.Builder(this).setTitle("费率管理").setView(
                outerView).setCancelable(false).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (wk_select_item != null) {
                    String fee = wk_select_item.replace("%", "");
                    showMessage(ProxyManageActivity.this, "无卡支付", fee, id);
                }
                dialog.dismiss();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Wheel dialog for payment id 7. It is built like showWxDialog but without the userInfo check,
     * and it reads kjwjfList options into wjf_select_item.
     */
    private void showWJFDialog(int select, List<String> list, final String id) {
        View outerView = LayoutInflater.from(this).inflate(R.layout.wheel_view, null);
        WheelPickView wv = (WheelPickView) outerView.findViewById(R.id.wheel_view_wv);
        wv.setItems(list);
        wv.setSeletion(select);
        wv.setOnWheelViewListener(new WheelPickView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                wjf_select_item = item;
            }
        });
        new AlertDialog.Builder(this).setTitle("费率管理").setView(
                outerView).setCancelable(false).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (wjf_select_item != null) {
                    String fee = wjf_select_item.replace("%", "");
                    showMessage(ProxyManageActivity.this, "快捷无积分支付", fee, id);
                }
                dialog.dismiss();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Second confirmation showing the method label and the new rate with "%". Only its positive
     * button sends the change, using the activity's current code; the reply arrives under what 1.
     */
    private void showMessage(Context context, final String pay, final String fee, final String payId) {
        DialogTools.createNormalDialog(context, R.mipmap.logo_icon, "费率修改",
                "确定将" + pay + "费率修改为" + fee + "%？", "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        setFeeRequest(payId, code, fee);
                    }
                }, "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).show();
    }

    @OnClick({R.id.ll_back})
    public void onClick(View view) {
        // Only the back layout is routed here, and it closes the screen.
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }
}
