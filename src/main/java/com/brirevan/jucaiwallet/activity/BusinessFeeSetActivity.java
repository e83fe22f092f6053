/*
 * Shows one merchant's profile and payment fee rates, and lets the user change a rate with a wheel
 * picker followed by a confirmation dialog. On start, the merchant code from the intent drives a
 * POST query with request id 1. Its response fills feeList, the list adapter and the profile text
 * views, and through setFee it fills one wheel list and a default index for each payment id.
 * Tapping a row opens the show*Dialog that matches its payment id; the dialog is allowed only for
 * certain certification states and, after confirmation, sends a set request with request id 0. A
 * successful set clears every list and runs the query again, so the screen is rebuilt from the
 * server's new values, and both requests are handled by the one shared onResponseListener.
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
import com.brirevan.jucaiwallet.adapter.ListForBusinessSetAdapter;
import com.brirevan.jucaiwallet.base.AppLog;
import com.brirevan.jucaiwallet.base.AppManager;
import com.brirevan.jucaiwallet.base.BaseActivity;
import com.brirevan.jucaiwallet.bean.BusinessFeeInfo;
import com.brirevan.jucaiwallet.bean.BusinessFeeUserInfo;
import com.brirevan.jucaiwallet.http.NoHttpUtil;
import com.brirevan.jucaiwallet.utils.MoneyFormatUtil;
import com.brirevan.jucaiwallet.utils.SingleLoginUtil;
import com.brirevan.jucaiwallet.utils.ToastUtils;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 商户费率设置界面
 */
public class BusinessFeeSetActivity extends BaseActivity {
    /**
     * The annotated fields are filled by ButterKnife.inject in onCreate, so they are null before
     * that call.
     */
    @InjectView(R.id.ll_back)
    LinearLayout ll_Back; //返回键布局
    @InjectView(R.id.tv_head_name)
    TextView tv_HeadName;//标题

    @InjectView(R.id.tv_fee_business_name)
    TextView tv_FeeBusinessName;//商户名称
    @InjectView(R.id.tv_fee_business_yw)
    TextView tv_FeeBusinessYw;//商户业务
    @InjectView(R.id.tv_fee_business_xm)
    TextView tv_FeeBusinessXm;//商户姓名
    @InjectView(R.id.tv_fee_business_tel)
    TextView tv_FeeBusinessTel;//联系电话
    @InjectView(R.id.tv_fee_business_address)
    TextView tv_FeeBusinessAddress;// 地址
    @InjectView(R.id.tv_fee_business_state)
    TextView tv_FeeBusinessState;//认证状态

    /**
     * Rows come from feeList through ListForBusinessSetAdapter. The item click handler uses a
     * row's position as an index into adapter.getData().
     */
    @InjectView(R.id.lv_fee)
    MyListView lv_Fee;//  listView

    private String code; //商户code
    /**
     * Scratch holder for the bean parsed from each payment entry; only the last parsed entry stays
     * here.
     */
    private BusinessFeeInfo feeInfo = null;
    /**
     * Null until the first successful query, and every fee dialog returns without effect while it
     * is null.
     */
    private BusinessFeeUserInfo userInfo = null;

    /**
     * The query handler only appends to this list. A successful set clears it before querying
     * again, which keeps rows from being doubled.
     */
    private List<BusinessFeeInfo> feeList = new ArrayList<>();

    Map<String, List<String>> map = new HashMap<String, List<String>>();
    /**
     * One wheel list per payment id from 1 to 6. Each holds formatted rates followed by '%', built
     * by setFee from that payment's min and max.
     */
    private List<String> wxList = new ArrayList<>();
    private List<String> aliList = new ArrayList<>();
    private List<String> unionList = new ArrayList<>();
    private List<String> qqList = new ArrayList<>();
    private List<String> jdList = new ArrayList<>();
    private List<String> wkList = new ArrayList<>();

    /**
     * setFee starts each of these as the current rate's plain double string. Whenever the picker
     * reports a selection, it is replaced by a wheel item that ends in '%'; the dialog strips the
     * '%' before sending.
     */
    private String wx_select_item, ali_select_item, union_select_item, qq_select_item, jd_select_item, wk_select_item;//选择的item
    /**
     * After setFee runs, the min fields no longer hold the minimum: they serve as the running
     * value of the list loop and end near the max.
     */
    private double wx_max_proportion_money, wx_min_proportion_money;// 微信最大最小费率
    private double ali_max_proportion_money, ali_min_proportion_money;
    private double union_max_proportion_money, union_min_proportion_money;
    private double qq_max_proportion_money, qq_min_proportion_money;
    private double jd_max_proportion_money, jd_min_proportion_money;
    private double wk_max_proportion_money, wk_min_proportion_money;

    /**
     * The default 1 holds only until setFee sets each to the index from getSelect. These are the
     * wheel's starting position when a dialog opens.
     */
    private int wx_select = 1, ali_select = 1, union_select = 1, qq_select = 1, jd_select = 1, wk_select = 1;//选择的费率在list中的位置

    private ListForBusinessSetAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before inject, which looks the bound views up in it, and initView
        // then uses those views.
        setContentView(R.layout.activity_business_fee);
        ButterKnife.inject(this);
        initView();
    }

    @OnClick({R.id.ll_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }

    private void initView() {
        tv_HeadName.setText("商户信息");

        // Without a 'code' extra no query is sent. The views stay empty and userInfo stays null,
        // which makes every fee dialog return at once.
        code = getIntent().getStringExtra("code");
        if (code != null) {
            request(code);
        }


        // The listener is set before any data arrives; rows exist only once the query response
        // installs an adapter.
        lv_Fee.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The payment id, not the row position, picks the dialog, so rows may come in any
                // order. Example: a row with payment_id 3 opens showUnionDialog with union_select
                // and unionList, and '3' is later sent as the payment parameter.
                int payId = ((BusinessFeeInfo) adapter.getData().get(position)).getPayment_id();
                switch (payId) {
                    case 1://微信
                        showWxDialog(wx_select, wxList, payId + "");
                        break;
                    case 2://阿里
                        showAliDialog(ali_select, aliList, payId + "");
                        break;
                    case 3://银联
                        showUnionDialog(union_select, unionList, payId + "");
                        break;
                    case 4://qq
                        showQQDialog(qq_select, qqList, payId + "");
                        break;
                    case 5://京东
                        showJDDialog(jd_select, jdList, payId + "");
                        break;
                    case 6://无卡
                        showWKDialog(wk_select, wkList, payId + "");
                        break;
                    // Payment id 7 is shown in the list but only answered with a toast; ids
                    // outside 1 to 7 do nothing.
                    case 7:
                        ToastUtils.showToast(BusinessFeeSetActivity.this, "您无法设置该费率！");
                        break;
                    default:
                        break;
                }
            }
        });
    }

    //查询
    private void request(String code) {
        // Request id 1 tells onSucceed to treat the reply as merchant info. The token is the
        // stored login token from sharePreferenceUtil.
        NoHttpUtil noHttpUtil = NoHttpUtil.getInstance();
        Request<JSONObject> request = NoHttp.createJsonObjectRequest(
                "https://api.example/weixin/a/merchatSetting/info.php", RequestMethod.POST);
        request.add("merchant", code);
        request.add("appToken", sharePreferenceUtil.getToken());
        noHttpUtil.add(1, request, onResponseListener);
    }

    //设置费率
    private void setFeeRequest(String payId, String code, String fee) {
        // Request id 0 marks this as a rate change. fee is the picked rate without its '%' sign,
        // and payId is the payment id as a decimal string such as '1'.
        NoHttpUtil noHttpUtil = NoHttpUtil.getInstance();
        Request<JSONObject> request = NoHttp.createJsonObjectRequest(
                "https://api.example/weixin/a/merchatSetting/setting.php", RequestMethod.POST);
        request.add("appToken", sharePreferenceUtil.getToken());
        request.add("merchant", code);
        request.add("payment", payId);
        request.add("value", fee);
        noHttpUtil.add(0, request, onResponseListener);
    }

    /**
     * Shared by both requests. The what argument is the id given to noHttpUtil.add: 0 for a rate
     * change, 1 for the merchant query.
     */
    private OnResponseListener<JSONObject> onResponseListener = new OnResponseListener<JSONObject>() {
        @Override
        public void onStart(int what) {
        }

        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            JSONObject jsonObject = null;
            // Responses with any HTTP status other than 200 are dropped with no message to the
            // user.
            if (response.responseCode() == 200) {
                switch (what) {
                    case 0:
                        jsonObject = response.get();
                        // Result '1' means success, '-4' hands over to SingleLoginUtil, and any
                        // other result shows the server's msg text.
                        if ("1".equals(jsonObject.optString("result"))) {
                            // All lists must be emptied before querying again, because the query
                            // handler appends to feeList and setFee appends to every wheel list.
                            // Without this, each row and each rate would appear twice.
                            if (feeList.size() > 0) {
                                feeList.clear();
                            }
                            if (wxList.size() > 0) {
                                wxList.clear();
                            }
                            if (aliList.size() > 0) {
                                aliList.clear();
                            }
                            if (unionList.size() > 0) {
                                unionList.clear();
                            }
                            if (qqList.size() > 0) {
                                qqList.clear();
                            }
                            if (jdList.size() > 0) {
                                jdList.clear();
                            }
                            if (wkList.size() > 0) {
                                wkList.clear();
                            }

                            // The new query refreshes the rows, profile and wheel defaults from
                            // the server, so the new rate appears only once that reply arrives.
                            request(code);

                            AppManager.getAppManager().showShortToast(BusinessFeeSetActivity.this, "设置成功");
                        } else if (jsonObject.optString("result").equals("-4")) {
                            SingleLoginUtil.checkSingleLogin(BusinessFeeSetActivity.this);
                        } else {
                            AppManager.getAppManager().showShortToast(BusinessFeeSetActivity.this, jsonObject.optString("msg"));
                        }
                        break;
                    case 1://商户信息
                        jsonObject = response.get();
                        AppLog.i("tag", "商户费率：" + jsonObject.toString());
                        // In this branch, any result other than '1' or '-4' is ignored without a
                        // message.
                        if (jsonObject.optString("result").equals("1")) {
                            JSONObject dataObject = jsonObject.optJSONObject("data");
                            JSONArray feeArray = dataObject.optJSONArray("payment");
                            // An absent or empty payment array leaves the previous adapter and
                            // feeList unchanged, but the profile below is still refreshed.
                            if (feeArray != null) {
                                if (feeArray.length() > 0) {
                                    for (int i = 0; i < feeArray.length(); i++) {
                                        //通过fastJson把字符串转成bean对象
                                        feeInfo = JSON.parseObject(feeArray.optJSONObject(i).toString(), BusinessFeeInfo.class);
                                        feeList.add(feeInfo);
                                    }
                                    // A new adapter is created on every successful query instead
                                    // of updating the old one.
                                    adapter = new ListForBusinessSetAdapter(BusinessFeeSetActivity.this, feeList);
                                    lv_Fee.setAdapter(adapter);
                                }
                            }
                            JSONObject userObject = dataObject.optJSONObject("user");
                            // userInfo is assigned here before initDataView, and this assignment
                            // is what lets the fee dialogs open.
                            userInfo = JSON.parseObject(userObject.toString(), BusinessFeeUserInfo.class);
                            initDataView(userInfo, feeList);

                        } else if (jsonObject.optString("result").equals("-4")) {
                            SingleLoginUtil.checkSingleLogin(BusinessFeeSetActivity.this);
                        }
                        break;

                }
            }


        }

        @Override
        public void onFailed(int what, Response<JSONObject> response) {
            // The branches are tested in order, and the first matching error type picks the
            // message. Any other exception, including a null one (instanceof is false for null),
            // gets the generic unknown-error text.
            Throwable exception = response.getException();
            if (exception instanceof NetworkError) {// 网络不好
                AppManager.getAppManager().showLongToast(BusinessFeeSetActivity.this, getResources().getString(R.string.error_please_check_network));
            } else if (exception instanceof TimeoutError) {// 请求超时
                AppManager.getAppManager().showLongToast(BusinessFeeSetActivity.this, getResources().getString(R.string.error_timeout));
            } else if (exception instanceof UnKnownHostError) {// 找不到服务器
                AppManager.getAppManager().showLongToast(BusinessFeeSetActivity.this, getResources().getString(R.string.error_not_found_server));
            } else if (exception instanceof URLError) {// URL是错的
                AppManager.getAppManager().showLongToast(BusinessFeeSetActivity.this, getResources().getString(R.string.error_url_error));
            } else if (exception instanceof NotFoundCacheError) {
                // 这个异常只会在仅仅查找缓存时没有找到缓存时返回
                AppManager.getAppManager().showLongToast(BusinessFeeSetActivity.this, getResources().getString(R.string.error_not_found_cache));
            } else {
                AppManager.getAppManager().showLongToast(BusinessFeeSetActivity.this, getResources().getString(R.string.error_unknow));
            }
        }

        @Override
        public void onFinish(int what) {

        }
    };

    //设置用户信息
    private void initDataView(BusinessFeeUserInfo userInfo, final List<BusinessFeeInfo> feeList) {
        // Called only from the query handler, after userInfo has been parsed and feeList filled.
        tv_FeeBusinessName.setText(userInfo.getStore_name());
        tv_FeeBusinessYw.setText(userInfo.getIndustry());
        tv_FeeBusinessXm.setText(userInfo.getTrue_name());
        tv_FeeBusinessTel.setText(userInfo.getMobile());
        // When province and city are equal, the city is left out. Province 'A', city 'A', area 'B'
        // shows 'A B'; with city 'C' it shows 'A C B'.
        if (userInfo.getProvince_id().equals(userInfo.getCity_id())) {
            tv_FeeBusinessAddress.setText(userInfo.getProvince_id() + " " + userInfo.getArea_id());
        } else {
            tv_FeeBusinessAddress.setText(userInfo.getProvince_id() + " " + userInfo.getCity_id() + " " + userInfo.getArea_id());
        }
        // Certification codes 0 to 4 map to status text, and any other value leaves the text view
        // as it was. Only codes '1' and '4' let the fee dialogs open.
        if (userInfo.getIs_certification().equals("1")) {
            tv_FeeBusinessState.setText("审核通过");
        } else if (userInfo.getIs_certification().equals("2")) {
            tv_FeeBusinessState.setText("审核失败");
        } else if (userInfo.getIs_certification().equals("3")) {
            tv_FeeBusinessState.setText("正在审核");
        } else if (userInfo.getIs_certification().equals("0")) {
            tv_FeeBusinessState.setText("未填写资料");
        } else if (userInfo.getIs_certification().equals("4")) {
            tv_FeeBusinessState.setText("已视频认证");
        }


        // The wheel lists are filled on the calling (main) thread, where the item click handler and
        // the dialogs read them.
        setFee(feeList);
    }

    /**
     * Builds each payment's wheel list and default index from its min, max and current rate. Rows
     * with ids outside 1 to 6 are skipped, and an empty feeList does nothing.
     */
    private void setFee(List<BusinessFeeInfo> feeList) {
        if (feeList.size() > 0) {
            for (int i = 0; i < feeList.size(); i++) {
                int id = feeList.get(i).getPayment_id();
                switch (id) {
                    case 1:
                        // Stored as the double's string form, not as a formatted wheel item. If
                        // the user confirms without scrolling, this string is what gets sent.
                        wx_select_item = feeList.get(i).getProportion_money() + "";//设置默认选择的item
                        wx_max_proportion_money = feeList.get(i).getMax_proportion_money();
                        // Starting one step below the minimum lets the loop add 0.01 before
                        // formatting, so the first entry is the minimum itself.
                        wx_min_proportion_money = feeList.get(i).getMin_proportion_money() - 0.01;//计算精度等于0.01
                        // j only counts steps from min - 0.01 up to max. Both j and the running
                        // value add 0.01 in double, so the bound stops half a step below max and
                        // rounding near max cannot add an entry above it.
                        for (double j = wx_min_proportion_money; j < wx_max_proportion_money - 0.005; j += 0.01) {
                            // Example with min 0.38 and max 0.40: the running value starts at 0.37
                            // and the bound is 0.395. j takes 0.37, 0.38 and 0.39, so entries for
                            // about 0.38, 0.39 and 0.40 are added and the list runs from min to
                            // max.
                            wx_min_proportion_money += 0.01;
                            String moneyFormat = MoneyFormatUtil.money2Format(wx_min_proportion_money);
                            wxList.add(moneyFormat + "%");
                        }
                        // The current rate is formatted the same way as the entries so the string
                        // comparison can find it; if it is not found, the wheel starts at index 0.
                        wx_select = getSelect(wxList, MoneyFormatUtil.money2Format(feeList.get(i).getProportion_money()) + "%");

                        break;
                    case 2:
                        // Same steps as the case above, applied to payment id 2. Cases 3 to 6
                        // repeat them with their own fields.
                        ali_select_item = feeList.get(i).getProportion_money() + "";
                        ali_max_proportion_money = feeList.get(i).getMax_proportion_money();
                        ali_min_proportion_money = feeList.get(i).getMin_proportion_money() - 0.01;//计算精度等于0.01
                        for (double j = ali_min_proportion_money; j < ali_max_proportion_money - 0.005; j += 0.01) {
                            ali_min_proportion_money += 0.01;
                            String moneyFormat = MoneyFormatUtil.money2Format(ali_min_proportion_money);
                            aliList.add(moneyFormat + "%");
                        }
                        ali_select = getSelect(aliList, MoneyFormatUtil.money2Format(feeList.get(i).getProportion_money()) + "%");
                        break;
                    case 3:
                        union_select_item = feeList.get(i).getProportion_money() + "";
                        union_max_proportion_money = feeList.get(i).getMax_proportion_money();
                        union_min_proportion_money = feeList.get(i).getMin_proportion_money() - 0.01;//计算精度等于0.01
                        for (double j = union_min_proportion_money; j < union_max_proportion_money - 0.005; j += 0.01) {
                            union_min_proportion_money += 0.01;
                            String moneyFormat = MoneyFormatUtil.money2Format(union_min_proportion_money);
                            unionList.add(moneyFormat + "%");
                        }
                        union_select = getSelect(unionList, MoneyFormatUtil.money2Format(feeList.get(i).getProportion_money()) + "%");
                        break;
                    case 4:
                        qq_select_item = feeList.get(i).getProportion_money() + "";
                        qq_max_proportion_money = feeList.get(i).getMax_proportion_money();
                        qq_min_proportion_money = feeList.get(i).getMin_proportion_money() - 0.01;//计算精度等于0.01
                        for (double j = qq_min_proportion_money; j < qq_max_proportion_money - 0.005; j += 0.01) {
                            qq_min_proportion_money += 0.01;
                            String moneyFormat = MoneyFormatUtil.money2Format(qq_min_proportion_money);
                            qqList.add(moneyFormat + "%");
                        }
                        qq_select = getSelect(qqList, MoneyFormatUtil.money2Format(feeList.get(i).getProportion_money()) + "%");
                        break;
                    case 5:
                        jd_select_item = feeList.get(i).getProportion_money() + "";
                        jd_max_proportion_money = feeList.get(i).getMax_proportion_money();
                        jd_min_proportion_money = feeList.get(i).getMin_proportion_money() - 0.01;//计算精度等于0.01
                        for (double j = jd_min_proportion_money; j < jd_max_proportion_money - 0.005; j += 0.01) {
                            jd_min_proportion_money += 0.01;
                            String moneyFormat = MoneyFormatUtil.money2Format(jd_min_proportion_money);
                            jdList.add(moneyFormat + "%");
                        }
                        jd_select = getSelect(jdList, MoneyFormatUtil.money2Format(feeList.get(i).getProportion_money()) + "%");
                        break;
                    case 6:
                        wk_select_item = feeList.get(i).getProportion_money() + "";
                        wk_max_proportion_money = feeList.get(i).getMax_proportion_money();
                        wk_min_proportion_money = feeList.get(i).getMin_proportion_money() - 0.01;//计算精度等于0.01
                        for (double j = wk_min_proportion_money; j < wk_max_proportion_money - 0.005; j += 0.01) {
                            wk_min_proportion_money += 0.01;
                            String moneyFormat = MoneyFormatUtil.money2Format(wk_min_proportion_money);
                            wkList.add(moneyFormat + "%");
                        }
                        wk_select = getSelect(wkList, MoneyFormatUtil.money2Format(feeList.get(i).getProportion_money()) + "%");
                        break;
                }
            }

            // Logging only. It runs once per setFee call, after all rows are processed.
            AppLog.i("tag", "微信list：" + wxList + "\n阿里list：" + aliList + "\n银联list：" + unionList +
                    "\nQQlist：" + qqList + "\n京东list：" + jdList + "\n无卡List：" + wkList);
            AppLog.i("tag", wx_select + "\n" + ali_select + "\n" + union_select
                    + "\n" + qq_select + "\n" + jd_select + "\n" + wk_select);
        }
    }

    //获取当前费率在list中的位置
    private int getSelect(List<String> feeList, String select) {
        // Linear search by exact string match that returns the first matching index. A null or
        // empty list, or no match, returns 0, so a formatting difference quietly selects the first
        // entry.
        if (feeList != null && feeList.size() > 0) {
            for (int i = 0; i < feeList.size(); i++) {
                if (feeList.get(i).equals(select)) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * Opens a wheel over wxList at index select and, on OK, passes the chosen rate to showMessage
     * for confirmation. Nothing happens until the query has set userInfo.
     */
    private void showWxDialog(int select, List<String> list, final String id) {
        //确定是否是审核通过的商户
        if (userInfo == null) {
            return;
        }
        // Only certification '1' or '4' may change rates; any other state gets a toast and no
        // dialog.
        if (!userInfo.getIs_certification().equals("1") && !userInfo.getIs_certification().equals("4")) {
            AppManager.getAppManager().showLongToast(BusinessFeeSetActivity.this, "该商户未通过认证，无法修改费率");
            return;
        }
        // The wheel layout is inflated again on every call, so each tap builds a new picker.
        View outerView = LayoutInflater.from(BusinessFeeSetActivity.this).inflate(R.layout.wheel_view, null);
        WheelPickView wv = (WheelPickView) outerView.findViewById(R.id.wheel_view_wv);
        wv.setItems(list);
        // select is the index from getSelect in setFee, or the default 1 if setFee has not handled
        // this payment.
        wv.setSeletion(select);
        // Only scrolling changes wx_select_item. Because it is a field, a rate picked in a dialog
        // that was then cancelled is still the value used the next time OK is pressed.
        wv.setOnWheelViewListener(new WheelPickView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                wx_select_item = item;
            }
        });
        new AlertDialog.Builder(this)
                .setTitle("费率管理")
                .setView(outerView)
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The '%' appended in setFee is removed here, so the bare number goes to
                        // showMessage and then to the server.
                        if (wx_select_item != null) {
                            String feeValue = wx_select_item.replace("%", "");
                            showMessage(BusinessFeeSetActivity.this, "微信支付", feeValue, id);

                        }
                        // This dialog closes before the confirmation dialog acts, and nothing is
                        // sent until that second dialog's OK.
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Same flow as showWxDialog for payment id 2, keeping the pick in ali_select_item.
     */
    private void showAliDialog(int select, List<String> list, final String id) {
        if (userInfo == null) {
            return;
        }
        if (!userInfo.getIs_certification().equals("1") && !userInfo.getIs_certification().equals("4")) {
            AppManager.getAppManager().showLongToast(BusinessFeeSetActivity.this, "该商户未通过认证，无法修改费率");
            return;
        }
        View outerView = LayoutInflater.from(BusinessFeeSetActivity.this).inflate(R.layout.wheel_view, null);
        WheelPickView wv = (WheelPickView) outerView.findViewById(R.id.wheel_view_wv);
        wv.setItems(list);
        wv.setSeletion(select);
        wv.setOnWheelViewListener(new WheelPickView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                ali_select_item = item;
            }
        });
        new AlertDialog.Builder(this)
                .setTitle("费率管理")
                .setView(outerView)
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (ali_select_item != null) {
                            String feeValue = ali_select_item.replace("%", "");
                            showMessage(BusinessFeeSetActivity.this, "支付宝", feeValue, id);
                        }
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Same flow for payment id 3, keeping the pick in union_select_item and using its own label in
     * the confirmation.
     */
    private void showUnionDialog(int select, List<String> list, final String id) {
        if (userInfo == null) {
            return;
        }
        if (!userInfo.getIs_certification().equals("1") && !userInfo.getIs_certification().equals("4")) {
            AppManager.getAppManager().showLongToast(BusinessFeeSetActivity.this, "该商户未通过认证，无法修改费率");
            return;
        }
        View outerView = LayoutInflater.from(BusinessFeeSetActivity.this).inflate(R.layout.wheel_view, null);
        WheelPickView wv = (WheelPickView) outerView.findViewById(R.id.wheel_view_wv);
        wv.setItems(list);
        wv.setSeletion(select);
        wv.setOnWheelViewListener(new WheelPickView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                union_select_item = item;
            }
        });
        new AlertDialog.Builder(this)
                .setTitle("费率管理")
                .setView(outerView)
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (union_select_item != null) {
                            String feeValue = union_select_item.replace("%", "");
                            showMessage(BusinessFeeSetActivity.this, "订单支付", feeValue, id);
                        }
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Same flow for payment id 4, keeping the pick in qq_select_item.
     */
    private void showQQDialog(int select, List<String> list, final String id) {
        if (userInfo == null) {
            return;
        }
        if (!userInfo.getIs_certification().equals("1") && !userInfo.getIs_certification().equals("4")) {
            AppManager.getAppManager().showLongToast(BusinessFeeSetActivity.this, "该商户未通过认证，无法修改费率");
            return;
        }
        View outerView = LayoutInflater.from(BusinessFeeSetActivity.this).inflate(R.layout.wheel_view, null);
        WheelPickView wv = (WheelPickView) outerView.findViewById(R.id.wheel_view_wv);
        wv.setItems(list);
        wv.setSeletion(select);
        wv.setOnWheelViewListener(new WheelPickView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                qq_select_item = item;
            }
        });
        new AlertDialog.Builder(this)
                .setTitle("费率管理")
                .setView(outerView)
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (qq_select_item != null) {
                            String feeValue = qq_select_item.replace("%", "");
                            showMessage(BusinessFeeSetActivity.this, "QQ钱包", feeValue, id);
                        }
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Same flow for payment id 5, keeping the pick in jd_select_item.
     */
    private void showJDDialog(int select, List<String> list, final String id) {
        if (userInfo == null) {
            return;
        }
        if (!userInfo.getIs_certification().equals("1") && !userInfo.getIs_certification().equals("4")) {
            AppManager.getAppManager().showLongToast(BusinessFeeSetActivity.this, "该商户未通过认证，无法修改费率");
            return;
        }
        View outerView = LayoutInflater.from(BusinessFeeSetActivity.this).inflate(R.layout.wheel_view, null);
        WheelPickView wv = (WheelPickView) outerView.findViewById(R.id.wheel_view_wv);
        wv.setItems(list);
        wv.setSeletion(select);
        wv.setOnWheelViewListener(new WheelPickView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                jd_select_item = item;
            }
        });
        new AlertDialog.Builder(this)
                .setTitle("费率管理")
                .setView(outerView)
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (jd_select_item != null) {
                            String feeValue = jd_select_item.replace("%", "");
                            showMessage(BusinessFeeSetActivity.this, "京东钱包", feeValue, id);
                        }
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Same flow for payment id 6, keeping the pick in wk_select_item.
     */
    private void showWKDialog(int select, List<String> list, final String id) {
        if (userInfo == null) {
            return;
        }
        if (!userInfo.getIs_certification().equals("1") && !userInfo.getIs_certification().equals("4")) {
            AppManager.getAppManager().showLongToast(BusinessFeeSetActivity.this, "该商户未通过认证，无法修改费率");
            return;
        }
        View outerView = LayoutInflater.from(BusinessFeeSetActivity.this).inflate(R.layout.wheel_view, null);
        WheelPickView wv = (WheelPickView) outerView.findViewById(R.id.wheel_view_wv);
        wv.setItems(list);
        wv.setSeletion(select);
        wv.setOnWheelViewListener(new WheelPickView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                wk_select_item = item;
            }
        });
        new AlertDialog.Builder(this)
                .setTitle("费率管理")
                .setView(outerView)
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (wk_select_item != null) {
                            String feeValue = wk_select_item.replace("%", "");
                            showMessage(BusinessFeeSetActivity.this, "无卡支付", feeValue, id);
                        }
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    // 弹出确认dialog
    private void showMessage(Context context, String pay, final String fee, final String payId) {
        // Asks for a final confirmation that shows the payment label and rate. Only its OK sends
        // the change, using the code field read in initView.
        DialogTools.createNormalDialog(context,
                R.mipmap.logo_icon,
                "费率修改",
                "确定将" + pay + "费率修改为" + fee + "%？",
                "确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The reply reaches onResponseListener with id 0; on success, that handler
                        // clears the lists and runs the query again.
                        setFeeRequest(payId, code, fee);
                    }
                },
                "取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();

    }

}
