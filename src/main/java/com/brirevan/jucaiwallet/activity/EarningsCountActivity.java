/*
 * Shows earnings totals for one of three periods, with a paged pull-to-refresh list of earning
 * records. onCreate binds the views, then initView picks the server path from the user type and
 * calls setSelect(1, …). setSelect marks the chosen tab, resets the page, stores typeFlag and
 * calls request. request posts page, token and period; the reply fills the total and count, builds
 * or updates the list adapter, and switches between the list, an empty panel and a network-error
 * panel. Tab clicks, pull gestures and retry all go through the shared fields page, typeFlag and
 * url.
 */
package com.brirevan.jucaiwallet.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brirevan.jucaiwallet.R;
import com.brirevan.jucaiwallet.adapter.ListForEarningsAdapter;
import com.brirevan.jucaiwallet.base.AppLog;
import com.brirevan.jucaiwallet.base.AppManager;
import com.brirevan.jucaiwallet.base.BaseActivity;
import com.brirevan.jucaiwallet.bean.ProxyEarnPageInfo;
import com.brirevan.jucaiwallet.http.NoHttpUtil;
import com.brirevan.jucaiwallet.utils.MoneyFormatUtil;
import com.brirevan.jucaiwallet.utils.PullToRefreshListViewUtil;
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

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 收益统计
 */
public class EarningsCountActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Sent as cpage. It is set to 1 by a header pull, retry or any tab change, and raised by 1 on
     * each footer pull.
     */
    private int page = 1;//页码值
    /**
     * Holds 1, 2 or 3 and is sent as datetype. Pull and retry requests reuse it so they stay on
     * the current tab.
     */
    private int typeFlag = 1;//选择昨日   一周  一个月
    /**
     * Path set once in initView and appended to the fixed base address in every request.
     */
    private String url = "";
    @InjectView(R.id.ll_back)
    LinearLayout ll_Back;
    @InjectView(R.id.tv_head_name)
    TextView tv_HeadName;

    @InjectView(R.id.tv_yestoday)
    TextView tv_Yestoday;
    @InjectView(R.id.tv_week)
    TextView tv_Week;
    @InjectView(R.id.tv_month)
    TextView tv_Month;
    @InjectView(R.id.tv_money_describe)
    TextView tv_MoneyDescribe;
    @InjectView(R.id.tv_money)
    TextView tv_Money;
    @InjectView(R.id.tv_count)
    TextView tv_Count;
    @InjectView(R.id.tv_describe)
    TextView tv_Describe;
    @InjectView(R.id.lv_earnings_list)
    PullToRefreshListView lv_EarningsList;
    /**
     * Created on the first non-empty page; after that, new pages are handed to it through setDate.
     */
    private ListForEarningsAdapter adapter;   //数据适配器
    @InjectView(R.id.btn_try)
    Button btnTry;
    @InjectView(R.id.net_error)
    LinearLayout netError;
    @InjectView(R.id.content_error)
    LinearLayout contentError;
    private LoadingDialog loadingDialog;//加载进度条

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earnings);
        // Must follow setContentView so the ids resolve; initView needs the bound fields.
        ButterKnife.inject(this);
        initView();
    }
    private void initView(){
        tv_HeadName.setText("收益记录");
        // A user type of "1" uses the path under /a/; any other value uses the one under /m/.
        if (sharePreferenceUtil.getUserType().equals("1")){
            url = "/a/report/merList.php";
        }else{
            url = "/m/report/merList.php";
        }
        // Created before setSelect because setSelect sends the first request, and its onStart
        // shows this dialog.
        loadingDialog = new LoadingDialog.Builder(this).create();
        // Selects the yesterday tab and starts the first load with page 1.
        setSelect(1,true,false,false);
        // BOTH lets the list be pulled down from the top to reload and pulled up from the bottom
        // to load more.
        lv_EarningsList.setMode(PullToRefreshBase.Mode.BOTH);
        PullToRefreshListViewUtil pullToRefreshListViewUtil = new PullToRefreshListViewUtil(this);
        pullToRefreshListViewUtil.initListViewTipText(lv_EarningsList);
        lv_EarningsList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // A header pull restarts at page 1; a footer pull asks for the next page, for
                // example page 2 after the first load-more.
                if (refreshView.isHeaderShown()) {
                    page=1;
                } else if (refreshView.isFooterShown()) {
                    page++;
                }
                request(typeFlag);
            }
        });
    }

    @OnClick({R.id.ll_back,R.id.tv_yestoday,R.id.tv_week,R.id.tv_month,R.id.btn_try})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                this.finish();
                break;
            case R.id.btn_try:
                // Retry always starts again from the first page of the current period.
                page = 1;
                request(typeFlag);
                break;
            case R.id.tv_yestoday:
                // No request here: setSelect sends it itself after changing typeFlag and page.
                setSelect(1,true,false,false);
                break;
            case R.id.tv_week:
                setSelect(2,false,true,false);
                break;
            case R.id.tv_month:
                setSelect(3,false,false,true);
                break;
            default:
                break;
        }
    }
    /**
     * 数据统计
     */
    private void  request(final int type){
        NoHttpUtil noHttpUtil = NoHttpUtil.getInstance();
        // The body carries the page and period current at call time; type comes from the caller,
        // while page is read from the field.
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://wallet.example/weixin"+url, RequestMethod.POST);
        request.add("cpage",page);
        request.add("appToken",sharePreferenceUtil.getToken());
        request.add("datetype",type);
        noHttpUtil.add(0, request, new OnResponseListener<JSONObject>() {
            @Override
            public void onStart(int what) {
                // The dialog is shown and dismissed only while isCurrent is true.
                if (isCurrent)
                    loadingDialog.show();
            }

            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                // A reply whose code is not 200 changes nothing on screen; only onFinish runs for
                // it.
                if (response.responseCode() == 200) {
                    JSONObject jsonObject = response.get();
                    AppLog.i("tag","代理收益统计："+jsonObject.toString());
                    // Result "1" fills the screen and "-4" hands over to SingleLoginUtil; any
                    // other result leaves the screen unchanged.
                    if ("1".equals(jsonObject.optString("result"))) {
                        JSONObject object = jsonObject.optJSONObject("data");
                        JSONObject object2 = jsonObject.optJSONObject("data2");
                        // Totals come from data2 and are rewritten on every successful reply,
                        // including load-more pages.
                        double totalMoney = object2.optDouble("zrSum");
                        String totalCount = object2.optString("counts");
                        tv_Money.setText(MoneyFormatUtil.money2Format(totalMoney));
                        // For example, a counts value of 5 is shown as "（5 笔）".
                        tv_Count.setText("（"+totalCount+" 笔）");
                        JSONArray array = object.optJSONArray("page");
                        List<ProxyEarnPageInfo> tempList = new ArrayList<ProxyEarnPageInfo>();
                        // A non-empty page shows the list and hides both panels before its rows
                        // are parsed.
                        if (array!=null && array.length()>0){
                            lv_EarningsList.setVisibility(View.VISIBLE);
                            contentError.setVisibility(View.GONE);
                            netError.setVisibility(View.GONE);
                            for (int i=0;i<array.length();i++){
                                // fastjson maps each array element onto ProxyEarnPageInfo by
                                // rebuilding it from its JSON text.
                                ProxyEarnPageInfo pageInfo = JSON.parseObject(array.optJSONObject(i).toString(), ProxyEarnPageInfo.class);
                                tempList.add(pageInfo);
                            }
                            // The first non-empty reply creates the adapter and attaches it. Later
                            // replies pass their rows along with the page number, so setDate can
                            // tell a first page from a following one.
                            if (adapter == null){
                                adapter = new ListForEarningsAdapter(EarningsCountActivity.this,tempList);
                                lv_EarningsList.setAdapter(adapter);
                            }else{
                                adapter.setDate(tempList,page);
                            }
                        }else {
                            // An empty page beyond the first only shows a "no more" toast, and the
                            // rows already shown stay in place.
                            if (page!=1){
                                AppManager.getAppManager().showShortToast(EarningsCountActivity.this,"没有更多了哦！");
                            }else{
                                // An empty first page hands the empty list to the adapter, if one
                                // exists, and shows the empty panel instead of the list.
                                if (adapter!=null) {
                                    adapter.setDate(tempList, page);
                                }
                                lv_EarningsList.setVisibility(View.GONE);
                                contentError.setVisibility(View.VISIBLE);
                                netError.setVisibility(View.GONE);
                            }
                        }
                    } else if(jsonObject.optString("result").equals("-4")){
                        SingleLoginUtil.checkSingleLogin(EarningsCountActivity.this);
                    }
                }
            }
            @Override
            public void onFailed(int what, Response<JSONObject> response) {
                // The exception type chooses the toast text; any type not listed falls through to
                // error_unknow.
                Throwable e = response.getException();
                if (e instanceof NetworkError) {// 网络不好
                    AppManager.getAppManager().showLongToast(EarningsCountActivity.this,getResources().getString(R.string.error_please_check_network));
                } else if (e instanceof TimeoutError) {// 请求超时
                    AppManager.getAppManager().showLongToast(EarningsCountActivity.this,getResources().getString(R.string.error_timeout));
                } else if (e instanceof UnKnownHostError) {// 找不到服务器
                    AppManager.getAppManager().showLongToast(EarningsCountActivity.this,getResources().getString(R.string.error_not_found_server));
                } else if (e instanceof URLError) {// URL是错的
                    AppManager.getAppManager().showLongToast(EarningsCountActivity.this,getResources().getString(R.string.error_url_error));
                } else if (e instanceof NotFoundCacheError) {
                    // 没有找到缓存
                    AppManager.getAppManager().showLongToast(EarningsCountActivity.this,getResources().getString(R.string.error_not_found_cache));
                } else {
                    AppManager.getAppManager().showLongToast(EarningsCountActivity.this,getResources().getString(R.string.error_unknow));
                }
                // Every failure, load-more included, hides the list and shows the network-error
                // panel with its retry button.
                lv_EarningsList.setVisibility(View.GONE);
                contentError.setVisibility(View.GONE);
                netError.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish(int what) {
                if (isCurrent)
                    loadingDialog.dismiss();
                // Ends the pull indicator after every reply, failed or not.
                lv_EarningsList.onRefreshComplete();
            }
        });
    }
    /**
     * 设置选中状态及显示信息
     * @param flag
     * @param one
     * @param two
     * @param three
     */
    private void setSelect(int flag,boolean one,boolean two,boolean three){
        // The shown calls always pass exactly one true flag. The chosen tab gets white text and
        // sets both description lines, and the other tabs get the theme color. For example,
        // setSelect(2,false,true,false) selects the week tab, shows "过去7天的收益", resets page to 1
        // and requests with datetype 2.
        if (one){
            tv_Yestoday.setSelected(true);
            tv_Yestoday.setTextColor(getResources().getColor(R.color.white_color));
            tv_Describe.setText("昨日一整日的收益");
            tv_MoneyDescribe.setText("昨日收益：");
            page = 1;
        }else{
            tv_Yestoday.setSelected(false);
            tv_Yestoday.setTextColor(getResources().getColor(R.color.theme_color));
        }
        if (two){
            tv_Week.setSelected(true);
            tv_Week.setTextColor(getResources().getColor(R.color.white_color));
            tv_Describe.setText("过去7天的收益");
            tv_MoneyDescribe.setText("一周收益：");
            page = 1;
        }else{
            tv_Week.setSelected(false);
            tv_Week.setTextColor(getResources().getColor(R.color.theme_color));
        }
        if (three){
            tv_Month.setSelected(true);
            tv_Month.setTextColor(getResources().getColor(R.color.white_color));
            tv_Describe.setText("过去30天的收益");
            tv_MoneyDescribe.setText("一月收益：");
            page = 1;
        }else{
            tv_Month.setSelected(false);
            tv_Month.setTextColor(getResources().getColor(R.color.theme_color));
        }
        // typeFlag is stored before the request so that later pulls and retries ask for the same
        // period.
        typeFlag = flag;
        request(flag);
    }
}
