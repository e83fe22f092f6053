/*
 * Merchant home screen showing today's takings and trade count, the newest trade records, a
 * rotating ad banner and a scrolling notice bar, with buttons to collect money, collect quickly
 * and withdraw. onCreateView binds the views, then init hides buttons by user type and cash
 * setting, adds a "more" footer and requests ads and notices once. Records and today's totals are
 * requested again on resume, on pull-to-refresh and when the fragment is shown. Every request goes
 * through NoHttpUtil with its own what code, and one shared listener routes each JSON reply by
 * that code into views or static Constants fields, whose certification status then decides what
 * each action button does.
 */
package com.brirevan.jucaiwallet.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.sunfusheng.marqueeview.MarqueeView;
import com.brirevan.jucaiwallet.R;
import com.brirevan.jucaiwallet.activity.ShowAdActivity;
import com.brirevan.jucaiwallet.activity.business.BusinessFastPayKeyBordActivity;
import com.brirevan.jucaiwallet.activity.business.BusinessGatherMoneyKeyBoradActivity;
import com.brirevan.jucaiwallet.activity.business.BusinessTradeActivity;
import com.brirevan.jucaiwallet.activity.business.BusinessWithdrawActivity;
import com.brirevan.jucaiwallet.adapter.business.ListForBusinessHomeAdapter;
import com.brirevan.jucaiwallet.base.AppLog;
import com.brirevan.jucaiwallet.base.AppManager;
import com.brirevan.jucaiwallet.base.BaseFragment;
import com.brirevan.jucaiwallet.base.Common;
import com.brirevan.jucaiwallet.base.Constants;
import com.brirevan.jucaiwallet.bean.AdInfo;
import com.brirevan.jucaiwallet.bean.BroadcasetInfo;
import com.brirevan.jucaiwallet.bean.BusinessMainInfo;
import com.brirevan.jucaiwallet.bean.BusinessTradeInfo;
import com.brirevan.jucaiwallet.http.NoHttpUtil;
import com.brirevan.jucaiwallet.utils.MoneyFormatUtil;
import com.brirevan.jucaiwallet.utils.NumberUtil;
import com.brirevan.jucaiwallet.utils.SingleLoginUtil;
import com.brirevan.jucaiwallet.utils.StatusBarCompat;
import com.brirevan.jucaiwallet.utils.ToastUtils;
import com.brirevan.jucaiwallet.widget.DialogTools;
import com.brirevan.jucaiwallet.widget.MyListView;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.Priority;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.error.NotFoundCacheError;
import com.yanzhenjie.nohttp.error.TimeoutError;
import com.yanzhenjie.nohttp.error.URLError;
import com.yanzhenjie.nohttp.error.UnKnownHostError;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商户首页
 */
@SuppressLint("ValidFragment")
public class BusinessHomeFragment extends BaseFragment implements View.OnClickListener {
    @InjectView(R.id.broadcast_bar)//跑马灯控件
            MarqueeView broadcastBar;
    @InjectView(R.id.tv_today_money)//今日交易额
            TextView tv_TodayMoney;
    @InjectView(R.id.ll_today_money)
            LinearLayout ll_TodayMoney;
    @InjectView(R.id.tv_today_count)//今日交易笔数
            TextView tv_TodayCount;
    @InjectView(R.id.ll_today_count)
            LinearLayout ll_TodayCount;
    @InjectView(R.id.ll_wysk)//收款按钮
            LinearLayout ll_Wysk;
    @InjectView(R.id.ll_kjsk)//快捷收款按钮
            LinearLayout ll_Kjsk;
    @InjectView(R.id.ll_wytx)//提现按钮
            LinearLayout ll_Wytx;
    @InjectView(R.id.lv_recorder)//交易记录列表
            MyListView lv_Recorder;
    @InjectView(R.id.ll_broadcast)//通知广播
            LinearLayout ll_Broadcast;
    @InjectView(R.id.scroll)
    PullToRefreshScrollView scroll;//刷新
    @InjectView(R.id.banner)
    Banner banner;//图片轮播
    @InjectView(R.id.content_error)//无交易记录提示
            LinearLayout contentError;
    /**
     * adImage, adUrl and adId are filled together from the ad reply, so index i in each list
     * describes the same banner slide. The banner click handler depends on the position it
     * receives matching that index.
     */
    private List<String> adImage = new ArrayList<>();
    private List<String> adUrl = new ArrayList<>();
    private List<Integer> adId = new ArrayList<>();
    /**
     * Notice entries parsed from the notice reply are only ever appended here. The notice bar
     * itself is fed from a separate list of texts built for each reply.
     */
    List<BroadcasetInfo> list = new ArrayList<>();
    /**
     * Holds the record most recently parsed in the record-reply loop. Each iteration overwrites it
     * before adding it to that reply's adapter list.
     */
    private BusinessTradeInfo info=null;

    public BusinessHomeFragment() {
    }

    /**
     * Passes the host activity and context to BaseFragment. The ValidFragment lint suppression on
     * the class covers this non-default constructor, and the empty constructor above stays
     * available for the framework to use when it recreates the fragment.
     */
    public BusinessHomeFragment(Activity mActivity, Context mContext) {
        super(mActivity, mContext);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent, then the views are bound before init runs,
        // because init immediately reads the injected buttons, list and scroll view.
        mView = inflater.inflate(R.layout.fragment_business_home, null);
        ButterKnife.inject(this, mView);
        init();
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Records, today's totals and base info are all fetched on every resume. Base info is
        // fetched only here, so the certification status kept in Constants refreshes on resume but
        // not on pull-to-refresh.
        recoderRequest();
        todayRequest();
        baseRequest();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Banner autoplay and notice flipping are paired with the stops in onStop, so both run
        // only while the fragment is started.
        banner.startAutoPlay();
        broadcastBar.startFlipping();
    }

    @Override
    public void onStop() {
        super.onStop();
        banner.stopAutoPlay();
        broadcastBar.stopFlipping();
    }

    @Override
    protected void findViewById() {

    }

    @Override
    protected void init() {
        if (isAdded()){
            StatusBarCompat.setTranslucent(mActivity);//设置状态栏透明
        }
        //判断用户类型
        if (sharePreferenceUtil.getUserType().equals("3")) {
            // User type "3" loses both quick collection and withdrawal. A cash setting of "2"
            // below hides withdrawal on its own, so either condition is enough to hide ll_Wytx.
            ll_Kjsk.setVisibility(View.GONE);
            ll_Wytx.setVisibility(View.GONE);
        }
        //判断提现接口
        if (sharePreferenceUtil.getCashSet().equals("2")) {
            ll_Wytx.setVisibility(View.GONE);
        }
        // Keeps the nested record list from taking focus inside the pull-to-refresh scroll view.
        lv_Recorder.setFocusable(false);
        //加载更多View
        View footView = LayoutInflater.from(mContext).inflate(R.layout.layout_home_more, null);
        TextView tv_more = (TextView) footView.findViewById(R.id.tv_more);
        tv_more.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        LinearLayout ll_more = (LinearLayout) footView.findViewById(R.id.ll_more);
        // The footer is not part of the injected layout, so its ll_more row is wired by hand to
        // this fragment's onClick, where the ll_more case opens the full trade history.
        lv_Recorder.addFooterView(footView);
        ll_more.setOnClickListener(this);
        // Ads and notices are requested only here, once per view creation. Records and totals are
        // requested again on resume, refresh and show.
        adRequest();
        messageRequest();
        // Only pulling down from the top is allowed, and onRefresh also checks that the header is
        // shown. The refresh indicator is closed in onFinish when the record request (what 0)
        // ends, whether it succeeded or failed.
        scroll.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        scroll.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                if (refreshView.isHeaderShown()) {
                    recoderRequest();
                    todayRequest();
                }
            }
        });
    }

    @Override
    protected void setListener() {
    }

    /**
     * 初始化广告轮播
     */
    private void initBanner(List<String> list) {
        // 设置 indicator 样式
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        // GlideImageLoader receives each entry of the list as the path for one slide.
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(list);
        banner.setBannerAnimation(Transformer.Default);
        banner.isAutoPlay(true);
        // Waits 3000 ms between slides while autoplay runs.
        banner.setDelayTime(3000);
        banner.setIndicatorGravity(BannerConfig.CENTER);
        banner.start();
        // The click listener is attached after start. Clicks map the slide position back into
        // adUrl and adId.
        banner.setOnBannerListener(onBannerListener);
    }

    /**
     * A click always sends the statistics request with the slide's id. It then opens
     * ShowAdActivity only when the slide's href is non-null, non-empty and begins with "http",
     * which covers "https" too. Any other href just records the click.
     */
    private OnBannerListener onBannerListener = new OnBannerListener() {
        @Override
        public void OnBannerClick(int position) {
            String url = adUrl.get(position);
            AppLog.i("tag", "首页广告地址：" + url);
            adCountRequest(adId.get(position));
            if (adUrl.get(position) != null && adUrl.get(position).length() > 0) {
                if (adUrl.get(position).startsWith("http") || adUrl.get(position).startsWith("https")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", adUrl.get(position));
                    startActivity(ShowAdActivity.class, bundle);
                }
            }
        }
    };

    /**
     * 广告
     */
    private void adRequest() {
        NoHttpUtil noHttpUtil = NoHttpUtil.getInstance();
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://wallet.example/weixin/m/info/getBanner.php", RequestMethod.POST);
        // If the network request fails, NoHttp falls back to a cached reply, so the banner can
        // still fill offline. The highest priority puts this request ahead of others waiting in
        // the queue.
        request.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        request.add("appToken", sharePreferenceUtil.getToken());
        request.setPriority(Priority.HIGHEST);
        // The first argument is the what code that the shared listener switches on. Each request
        // method here uses its own value from 0 to 5, and this one is 1.
        noHttpUtil.add(1, request, onResponseListener);
    }

    /**
     * 交易记录列表
     */
    private void recoderRequest() {
        NoHttpUtil noHttpUtil = NoHttpUtil.getInstance();
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://wallet.example/weixin/m/pay/payRecord.php", RequestMethod.POST);
        request.add("appToken", sharePreferenceUtil.getToken());
        // Always asks for page 1 (what 0). The reply handler shows at most four of its entries,
        // and the footer leads to the full list.
        request.add("cpage", 1);
        noHttpUtil.add(0, request, onResponseListener);
    }

    /**
     * 广告统计
     */
    private void adCountRequest(int id) {
        NoHttpUtil noHttpUtil = NoHttpUtil.getInstance();
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://wallet.example/weixin/m/info/adsRecord.php", RequestMethod.POST);
        request.add("id", id);
        request.add("appToken", sharePreferenceUtil.getToken());
        // what 2. The reply to this statistics request is only logged.
        noHttpUtil.add(2, request, onResponseListener);
    }

    /**
     * 消息通知
     */
    private void messageRequest() {
        NoHttpUtil noHttpUtil = NoHttpUtil.getInstance();
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://wallet.example/weixin/ComMethod/getbulletin.php", RequestMethod.POST);
        request.add("appToken", sharePreferenceUtil.getToken());
        // what 3. This is sent only from init, so the notice bar is not refreshed on resume.
        noHttpUtil.add(3, request, onResponseListener);
    }

    /**
     * 今日交易
     */
    private void todayRequest() {
        NoHttpUtil noHttpUtil = NoHttpUtil.getInstance();
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://wallet.example/weixin/ComMethod/getTodayTradeCount.php", RequestMethod.POST);
        request.add("appToken", sharePreferenceUtil.getToken());
        // what 4. The reply sets the today amount and count texts.
        noHttpUtil.add(4, request, onResponseListener);
    }

    /**
     * 商户基础信息
     */
    private void baseRequest() {
        NoHttpUtil noHttpUtil = NoHttpUtil.getInstance();
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://wallet.example/weixin/m/info/index.php", RequestMethod.POST);
        request.add("appToken", sharePreferenceUtil.getToken());
        // what 5. The reply is passed to initView, which stores merchant status in Constants.
        noHttpUtil.add(5, request, onResponseListener);
    }

    /**
     * One listener is shared by all six requests. onSucceed dispatches on the what code each
     * request was queued with.
     */
    private OnResponseListener<JSONObject> onResponseListener = new OnResponseListener<JSONObject>() {
        @Override
        public void onStart(int what) {

        }

        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            // Drops replies that arrive after the fragment is detached, or after ButterKnife.reset
            // has nulled the views in onDestroyView.
            if (!isAdded() || scroll == null) {
                return;
            }
            // Replies with any other HTTP code fall through without changing the screen.
            if (response.responseCode() == 200) {
                switch (what) {
                    case 0://交易记录
                        JSONObject jsonRecoder = response.get();
                        AppLog.i("tag", "商户交易记录：" + jsonRecoder.toString());
                        // Result "1" fills the list. "-4" runs the single-login check. Any other
                        // result shows the empty-records hint.
                        if (jsonRecoder.optString("result").equals("1")) {
                            List<BusinessTradeInfo> list = new ArrayList<>();
                            JSONObject json=jsonRecoder.optJSONObject("data");
                            JSONArray array = json.optJSONArray("page");
                            if (array != null && array.length() > 0) {
                                contentError.setVisibility(View.GONE);
                                lv_Recorder.setVisibility(View.VISIBLE);
                                // Caps the records shown at four. A page of 10 entries shows
                                // entries 0 to 3, and a page of 2 shows both.
                                int count = 0;
                                if (array.length() > 4) {
                                    count = 4;
                                } else {
                                    count = array.length();
                                }
                                for (int i = 0; i < count; i++) {
                                    try {
                                        info = JSON.parseObject(array.getJSONObject(i).toString(), BusinessTradeInfo.class);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    list.add(info);
                                }
                                // A new adapter is built for each successful reply, replacing the
                                // previous one.
                                ListForBusinessHomeAdapter adapter = new ListForBusinessHomeAdapter(mContext, list);
                                lv_Recorder.setAdapter(adapter);
                            }else {
                                contentError.setVisibility(View.VISIBLE);
                                lv_Recorder.setVisibility(View.GONE);
                            }
                        } else if (jsonRecoder.optString("result").equals("-4")) {
                            // 检测单点登录是否验证失败
                            if (isAdded()) {
                                SingleLoginUtil.checkSingleLogin(mContext);
                            }
                        }else {
                            contentError.setVisibility(View.VISIBLE);
                            lv_Recorder.setVisibility(View.GONE);
                        }
                        break;
                    case 1://广告列表
                        JSONObject json = response.get();
                        AppLog.i("tag", "商户广告：" + json.toString());
                        List<AdInfo> adList = new ArrayList<>();
                        if (adList.size() > 0) {
                            adList.clear();
                        }
                        if (json.optString("result").equals("1")) {
                            JSONArray adArray = json.optJSONArray("data");
                            if (adArray != null && adArray.length() > 0) {
                                // The shared ad lists are cleared only when the reply carries at
                                // least one ad. An empty or failed reply therefore keeps the
                                // previous slides and their click data.
                                if (adImage.size() > 0) {
                                    adImage.clear();
                                }
                                if (adUrl.size() > 0) {
                                    adUrl.clear();
                                }
                                if (adId.size() > 0) {
                                    adId.clear();
                                }
                                // Appends to all three lists in the same iteration, keeping them
                                // index-aligned with the slides passed to initBanner.
                                for (int i = 0; i < adArray.length(); i++) {
                                    AdInfo adInfo = JSON.parseObject(adArray.opt(i).toString(), AdInfo.class);
                                    adList.add(adInfo);
                                    adImage.add(adList.get(i).getSrc());
                                    // 与图片一一对应，无链接时存null
                                    adUrl.add(adList.get(i).getHref());
                                    adId.add(adList.get(i).getId());
                                }
                                initBanner(adImage);
                            }
                        }
                        break;
                    case 2://广告统计
                        JSONObject jsonAdCount = response.get();
                        AppLog.i("tag", "商户广告统计：" + jsonAdCount.toString());
                        break;
                    case 3://通知消息
                        JSONObject jsonMessage = response.get();
                        AppLog.i("tag", "消息通知：" + jsonMessage.toString());
                        if (jsonMessage.optString("result").equals("1")) {
                            List<String> broadData = new ArrayList<>();
                            JSONObject broadcaseJson=jsonMessage.optJSONObject("data");
                            JSONArray broadcasetArray = broadcaseJson.optJSONArray("bulletin");
                            if (broadcasetArray != null && broadcasetArray.length() > 0) {
                                for (int i = 0; i < broadcasetArray.length(); i++) {
                                    BroadcasetInfo broadcasetInfo = JSON.parseObject(broadcasetArray.optJSONObject(i).toString(), BroadcasetInfo.class);
                                    list.add(broadcasetInfo);
                                    broadData.add(broadcasetInfo.getAnnounce_content());
                                }
                            }
                            // With result "1", the bar shows whenever at least one bulletin text
                            // was collected and is hidden when there are none. Other result codes
                            // leave the bar as it was.
                            if (broadData.size() > 0) {
                                ll_Broadcast.setVisibility(View.VISIBLE);
                                broadcastBar.startWithList(broadData);
                            } else {
                                ll_Broadcast.setVisibility(View.GONE);
                            }
                        }
                        break;
                    case 4://今日交易
                        JSONObject jsonToday = response.get();
                        AppLog.i("tag", "获取今日数据：" + jsonToday.toString());
                        if ("1".equals(jsonToday.optString("result"))) {
                            JSONObject todayData = jsonToday.optJSONObject("data");
                            if (todayData != null) {
                                // The sum is parsed as a double, falling back to 0.0 when it can't
                                // be parsed, then money-formatted. The trade count is shown as the
                                // raw string.
                                tv_TodayMoney.setText(MoneyFormatUtil.money2Format(NumberUtil.convertTodouble(todayData.optString("sumamount"), 0.0)));
                                tv_TodayCount.setText(todayData.optString("sumtrade"));
                            }
                        }
                        break;
                    case 5://基础信息
                        JSONObject jsonBase = response.get();
                        AppLog.i("tag", "商户基础数据：" + jsonBase.toString());
                        if (jsonBase.optString("result").equals("1")) {
                            JSONObject jsonData = jsonBase.optJSONObject("data");
                            // initView pushes the parsed base info into static Constants. That is
                            // where the certification status read by onClick comes from.
                            BusinessMainInfo info = JSON.parseObject(jsonData.toString(), BusinessMainInfo.class);
                            initView(info);
                        }
                        break;
                    default:
                        break;
                }
            }
        }

        @Override
        public void onFailed(int what, Response<JSONObject> response) {
            if (isAdded()) {
                Throwable throwable = response.getException();
                if (throwable instanceof NetworkError) {// 网络不好
                    AppManager.getAppManager().showLongToast(mContext, getResources().getString(R.string.error_please_check_network));
                } else if (throwable instanceof TimeoutError) {// 请求超时
                    AppManager.getAppManager().showLongToast(mContext, getResources().getString(R.string.error_timeout));
                } else if (throwable instanceof UnKnownHostError) {// 找不到服务器
                    AppManager.getAppManager().showLongToast(mContext, getResources().getString(R.string.error_not_found_server));
                } else if (throwable instanceof URLError) {// URL是错的
                    AppManager.getAppManager().showLongToast(mContext, getResources().getString(R.string.error_url_error));
                } else if (throwable instanceof NotFoundCacheError) {
                    AppManager.getAppManager().showLongToast(mContext, getResources().getString(R.string.error_not_found_cache));
                }
            }
        }

        @Override
        public void onFinish(int what) {
            // Only the record request ends the pull-to-refresh animation, since every refresh
            // includes it.
            if (what == 0 && isAdded() && scroll != null) {
                scroll.onRefreshComplete();
            }
        }
    };

    /**
     * Copies merchant fields into static Constants shared with other screens. Statuses "0" and "2"
     * prompt for certification, but only while the fragment is attached and visible, so a hidden
     * tab stays quiet.
     */
    private void initView(BusinessMainInfo info) {
        Constants.CERTIFICATION = info.getIs_certification();
        Constants.TRADE_PWD = info.getIs_fund_pwd();
        Constants.BUSINESS_CODE = info.getMyqrcodeUrl();
        Constants.BUSINESS_NAME = info.getStore_name();
        Constants.NOTICE_TOTAL = info.getNoticeTotal();
        if (Constants.CERTIFICATION.equals("0") || Constants.CERTIFICATION.equals("2")) {// 提醒认证
            if (isAdded() && isVisible()) {
                Common.showCertification(mContext, sharePreferenceUtil.getUserType(), Constants.CERTIFICATION);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            StatusBarCompat.compat(mActivity, getResources().getColor(R.color.theme_color));//设置状态栏颜色
        } else {
            StatusBarCompat.setTranslucent(mActivity);
            recoderRequest();
            todayRequest();
        }
    }

    /**
     * 图片轮播ImageLoader，就是对显示的图片做处理
     */
    private class GlideImageLoader extends ImageLoader {
        /**
         * Glide loads each slide, with the default banner image used as placeholder and on error.
         */
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load(path)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.banner_default)
                    .error(R.mipmap.banner_default)
                    .into(imageView);

            // path is one of the String entries of adImage, so the cast holds. Paths not starting
            // with "http" are also set directly on the view as a URI after the Glide call.
            if (!((String) path).startsWith("http")) {
                Uri uri = Uri.parse((String) path);
                imageView.setImageURI(uri);
            }
        }
    }

    /**
     * Injected rows reach this through the injector's listeners, and the footer's ll_more through
     * init. ll_today_money and ll_today_count have no case here. Each action button first checks
     * Constants.CERTIFICATION: "0" or "2" show the certification prompt, and "3" shows a toast
     * saying the materials are awaiting review.
     */
    @OnClick({R.id.ll_today_money, R.id.ll_today_count, R.id.ll_wysk, R.id.ll_kjsk, R.id.ll_wytx})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_wysk://收款
                // Collection opens its keypad only for status "4". Status "1" shows a dialog
                // pointing to video certification on the "My" page, and any other status does
                // nothing.
                if (Constants.CERTIFICATION.equals("0") || Constants.CERTIFICATION.equals("2")) {
                    Common.showCertification(mContext, sharePreferenceUtil.getUserType(), Constants.CERTIFICATION);
                } else if (Constants.CERTIFICATION.equals("3")) {
                    ToastUtils.showToast(mContext, "已提交认证材料，待平台审核！");
                } else if (Constants.CERTIFICATION.equals("4")) {
                    startActivity(BusinessGatherMoneyKeyBoradActivity.class);
                } else if (Constants.CERTIFICATION.equals("1")) {
                    DialogTools.createSingleDialog(mContext, R.mipmap.icon_logo, "温馨提示：",
                            "开通商户收款功能，请前往“我的”页面，查看视频认证说明，进行视频认证！", "确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                }
                break;
            case R.id.ll_kjsk://快捷收款
                // Unlike collection, quick collection opens its screen for every status other than
                // "0", "2" and "3", including "1".
                if (Constants.CERTIFICATION.equals("0") || Constants.CERTIFICATION.equals("2")) {
                    Common.showCertification(mContext, sharePreferenceUtil.getUserType(), Constants.CERTIFICATION);
                } else if (Constants.CERTIFICATION.equals("3")) {
                    ToastUtils.showToast(mContext, "已提交认证材料，待平台审核！");
                } else {
                    startActivity(BusinessFastPayKeyBordActivity.class);
                }
                break;
            case R.id.ll_wytx://提现
                // Withdrawal follows the same checks as quick collection, opening
                // BusinessWithdrawActivity for any status other than "0", "2" and "3".
                if (Constants.CERTIFICATION.equals("0") || Constants.CERTIFICATION.equals("2")) {
                    Common.showCertification(mContext, sharePreferenceUtil.getUserType(), Constants.CERTIFICATION);
                } else if (Constants.CERTIFICATION.equals("3")) {
                    ToastUtils.showToast(mContext, "已提交认证材料，待平台审核！");
                } else {
                    startActivity(BusinessWithdrawActivity.class);
                }
                break;
            case R.id.ll_more:
                startActivity(BusinessTradeActivity.class);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected views through the generated reset. This is what makes late network
        // replies stop at the scroll == null check in onSucceed.
        ButterKnife.reset(this);
    }
}
