/*
 * Builds the proxy-center screen: it inflates the layout, shows one of two panels depending on
 * Constants.PROXY_FLAG, and opens a different activity for each tapped tile. Four POST requests
 * share one response listener and are told apart by their what code: 0 for the main info, 1 for
 * the banner, 2 for an ad click count and 3 for the version check. The banner and version checks
 * start once per view creation, while the main info is fetched on every resume and copied into
 * static Constants fields. Banner results fill three parallel lists that the banner click listener
 * reads by index. Version results store loadUrl and version, which the update dialog uses only
 * after PermissionGen reports the storage permissions granted for request code 300.
 */
package com.brirevan.jucaiwallet.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.brirevan.jucaiwallet.R;
import com.brirevan.jucaiwallet.activity.BusinessManageActivity;
import com.brirevan.jucaiwallet.activity.CalculateRecodeActivity;
import com.brirevan.jucaiwallet.activity.EarningsCountActivity;
import com.brirevan.jucaiwallet.activity.ProxyEarningActivity;
import com.brirevan.jucaiwallet.activity.ProxyListActivity;
import com.brirevan.jucaiwallet.activity.ServiceActivity;
import com.brirevan.jucaiwallet.activity.ShowAdActivity;
import com.brirevan.jucaiwallet.activity.TradeRecordActivity;
import com.brirevan.jucaiwallet.activity.WantProxyActivity;
import com.brirevan.jucaiwallet.activity.business.BusinessWithdrawActivity;
import com.brirevan.jucaiwallet.base.AppLog;
import com.brirevan.jucaiwallet.base.AppManager;
import com.brirevan.jucaiwallet.base.BaseFragment;
import com.brirevan.jucaiwallet.base.Constants;
import com.brirevan.jucaiwallet.bean.AdInfo;
import com.brirevan.jucaiwallet.bean.ProxyMainInfo;
import com.brirevan.jucaiwallet.http.NoHttpUtil;
import com.brirevan.jucaiwallet.utils.PackageUtil;
import com.brirevan.jucaiwallet.utils.SingleLoginUtil;
import com.brirevan.jucaiwallet.utils.StatusBarCompat;
import com.brirevan.jucaiwallet.utils.UpdateManager;
import com.brirevan.jucaiwallet.utils.ViewFactory;
import com.brirevan.jucaiwallet.widget.banner.CycleViewPager;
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

import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Suppresses Android lint's warning that a fragment should be re-creatable only through a
 * no-argument constructor, since the class also offers a two-argument one.
 */
@SuppressLint("ValidFragment")
public class ProxyCenterFragment extends BaseFragment implements View.OnClickListener {
    private LinearLayout ll_server;
    private View fragment;
    /**
     * ll_has_proxy and ll_no_proxy are the two panels toggled in init and get no click listener;
     * the remaining layouts are the tappable tiles dispatched in onClick.
     */
    private LinearLayout ll_moneyCount, ll_tradeDetail, ll_proxy, ll_withdraw, ll_product, ll_money, ll_settlement, ll_manage, ll_earn, ll_has_proxy, ll_no_proxy;
    private FragmentManager manager;
    /**
     * Image views handed to the banner; rebuilt from scratch by each initAd call and always holds
     * two more entries than there are ads.
     */
    private List<ImageView> views = new ArrayList<>();
    /**
     * adImage, adUrl and adId are parallel lists: index i in each belongs to the same ad, and all
     * three are cleared and refilled together by a successful banner response.
     */
    private List<String> adImage = new ArrayList<>();
    private List<String> adUrl = new ArrayList<>();
    private List<Integer> adId = new ArrayList<>();
    /**
     * loadUrl and version are written by the version-check response and read later by open() once
     * permission is granted.
     */
    private String loadUrl;
    private String version;

    /**
     * Lets the framework recreate the fragment from saved state.
     */
    public ProxyCenterFragment() {

    }

    @SuppressLint("ValidFragment")
    public ProxyCenterFragment(Activity mActivity, Context mContext) {
        // The activity and context passed here become the mActivity and mContext the rest of the
        // class uses for status-bar calls, toasts and request parameters.
        super(mActivity, mContext);


    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's XML layout parameters are not resolved against
        // the container.
        mView = inflater.inflate(R.layout.fragment_proxy_center, null);
        // The status bar is only touched while the fragment is attached to its activity.
        if (isAdded()) {
            StatusBarCompat.setTranslucent(mActivity);
        }
        // Views must be looked up before listeners are set and before init toggles the panels;
        // init also fires the banner and version requests, so those run once per view creation.
        findViewById();
        setListener();
        init();
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the static profile values in Constants are refreshed each time
        // the screen returns to the foreground.
        request();//请求数据

    }

    @Override
    protected void findViewById() {
        ll_moneyCount = (LinearLayout) mView.findViewById(R.id.ll_money_count);
        ll_tradeDetail = (LinearLayout) mView.findViewById(R.id.ll_trade_detail);
        ll_proxy = (LinearLayout) mView.findViewById(R.id.ll_proxy);
        ll_withdraw = (LinearLayout) mView.findViewById(R.id.ll_withdraw);
        ll_product = (LinearLayout) mView.findViewById(R.id.ll_product);
        ll_money = (LinearLayout) mView.findViewById(R.id.ll_money);
        ll_settlement = (LinearLayout) mView.findViewById(R.id.ll_settlement);
        ll_manage = (LinearLayout) mView.findViewById(R.id.ll_proxy_manage);
        ll_earn = (LinearLayout) mView.findViewById(R.id.ll_proxy_earn);
        ll_has_proxy = (LinearLayout) mView.findViewById(R.id.ll_has_proxy);
        ll_no_proxy = (LinearLayout) mView.findViewById(R.id.ll_no_proxy);
        ll_server = (LinearLayout) mView.findViewById(R.id.ll_server);
    }

    @Override
    protected void init() {
        // Only the exact string "1" shows the proxy panel; any other value, including null, shows
        // the no-proxy panel, and comparing from the literal avoids a null dereference.
        if ("1".equals(Constants.PROXY_FLAG)) {
            ll_has_proxy.setVisibility(View.VISIBLE);
            ll_no_proxy.setVisibility(View.GONE);
        } else {
            ll_has_proxy.setVisibility(View.GONE);
            ll_no_proxy.setVisibility(View.VISIBLE);
        }
        adRequest();
        updateRequest();
    }

    @Override
    protected void setListener() {
        ll_moneyCount.setOnClickListener(this);
        ll_tradeDetail.setOnClickListener(this);
        ll_proxy.setOnClickListener(this);
        ll_withdraw.setOnClickListener(this);
        ll_product.setOnClickListener(this);
        ll_money.setOnClickListener(this);
        ll_settlement.setOnClickListener(this);
        ll_manage.setOnClickListener(this);
        ll_earn.setOnClickListener(this);
        ll_server.setOnClickListener(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hidden gets a solid theme-coloured status bar; shown again restores the translucent bar
        // set in onCreateView.
        if (hidden) {
            StatusBarCompat.compat(mActivity, getResources().getColor(R.color.theme_color));
        } else {
            StatusBarCompat.setTranslucent(mActivity);
        }

    }

    private void request() {
        NoHttpUtil noHttpUtil = NoHttpUtil.getInstance();
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.example/weixin/a/info/index.php", RequestMethod.POST);
        request.add("appToken", sharePreferenceUtil.getToken());
        // What code 0: handled by the first case of onSucceed, which stores the profile fields.
        noHttpUtil.add(0, request, onResponseListener);
    }

    private void adRequest() {
        NoHttpUtil noHttpUtil = NoHttpUtil.getInstance();
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.example/weixin/a/info/getBanner.php", RequestMethod.POST);
        request.add("appToken", sharePreferenceUtil.getToken());
        // What code 1: the banner list, handled by the second case.
        noHttpUtil.add(1, request, onResponseListener);
    }

    /**
     * The id comes from adId for the tapped banner; the server's reply (what code 2) is only
     * logged.
     */
    private void adCountRequest(int id) {
        NoHttpUtil noHttpUtil = NoHttpUtil.getInstance();
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.example/weixin/a/info/adsRecord.php", RequestMethod.POST);
        request.add("id", id);
        request.add("appToken", sharePreferenceUtil.getToken());
        noHttpUtil.add(2, request, onResponseListener);
    }

    private void updateRequest() {
        NoHttpUtil noHttpUtil = NoHttpUtil.getInstance();
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.example/weixin/version.php", RequestMethod.POST);
        request.add("type", "android");
        // Sends the installed version name; the reply is compared against it again in case 3.
        request.add("version", PackageUtil.getVersionName(mContext));

        noHttpUtil.add(3, request, onResponseListener);
    }

    private OnResponseListener<JSONObject> onResponseListener = new OnResponseListener<JSONObject>() {
        @Override
        public void onStart(int what) {

        }

        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            // Any status other than 200 is dropped silently for all four requests, with no toast.
            if (response.responseCode() == 200) {
                switch (what) {
                    case 0:
                        JSONObject jsonObject = response.get();
                        AppLog.i("tag", "代理中心代理主页数据" + jsonObject.toString());
                        // Result "1" means success and "-4" hands control to SingleLoginUtil; any
                        // other result leaves the screen unchanged.
                        if (jsonObject.optString("result").equals("1")) {
                            JSONObject obj = jsonObject.optJSONObject("data");

                            // fastjson maps the data object's fields onto ProxyMainInfo by name.
                            ProxyMainInfo info = JSON.parseObject(obj.toString(), ProxyMainInfo.class);
                            initDataView(info);

                        } else if (jsonObject.optString("result").equals("-4")) {
                            SingleLoginUtil.checkSingleLogin(mContext);
                        }
                        break;
                    case 1: //获取商户轮播广告
                        JSONObject object = response.get();
                        AppLog.i("tag", "商户广告：" + object.toString());
                        List<AdInfo> adList = new ArrayList<AdInfo>();
                        if (object.optString("result").equals("1")) {
                            JSONArray array = object.optJSONArray("data");
                            // The old lists are cleared only inside this check, so a missing or
                            // empty array keeps the previous banner on screen.
                            if (array != null && array.length() > 0) {
                                adImage.clear();
                                adUrl.clear();
                                adId.clear();
                                for (int i = 0; i < array.length(); i++) {
                                    // Each array element is parsed into an AdInfo and its src,
                                    // href and id are appended at the same index of the three
                                    // lists.
                                    AdInfo adInfo = JSON.parseObject(array.opt(i).toString(), AdInfo.class);
                                    adList.add(adInfo);
                                    adImage.add(adList.get(i).getSrc());
                                    adUrl.add(adList.get(i).getHref());
                                    adId.add(Integer.valueOf(adList.get(i).getId()));
                                }
                                // The response can arrive after the fragment is detached, and
                                // initAd needs the child fragment manager, which is only usable
                                // while attached.
                                if (isAdded()) {
                                    initAd(adImage);
                                }
                            }
                        }
                        break;
                    case 2:
                        JSONObject adJsonObject = response.get();
                        AppLog.i("tag", "商户广告统计：" + adJsonObject.toString());
                        break;
                    case 3:
                        JSONObject updateObj = response.get();
                        if (updateObj.optString("result").equals("1")) {
                            AppLog.i("tag", "版本更新检测：" + updateObj.toString());
                            JSONObject obj = updateObj.optJSONObject("data");
                            if (obj != null) {
                                loadUrl = obj.optString("url");
                                version = obj.optString("version");
                                boolean updateFlag = obj.optBoolean("flag");

                                // Any difference triggers the prompt, not only a newer server
                                // version: installed 1.2.0 against server 1.1.9 with flag true
                                // still prompts, while a matching version or a false flag prompts
                                // nothing.
                                if (!version.equals(PackageUtil.getVersionName(mContext)) && updateFlag) {
                                    // When all three permissions are granted, PermissionGen
                                    // invokes the method annotated with request code 300, which is
                                    // install.
                                    PermissionGen.needPermission(ProxyCenterFragment.this, 300,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                            Manifest.permission.READ_EXTERNAL_STORAGE,
                                            Manifest.permission.VIBRATE);//检测SD卡权限
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }

        @Override
        public void onFailed(int what, Response<JSONObject> response) {
            // Errors are shown only while attached, since getResources needs an attached fragment;
            // exception types not listed here show no message.
            if (isAdded()) {
                Throwable exception = response.getException();
                if (exception instanceof NetworkError) {// 网络不好
                    AppManager.getAppManager().showLongToast(mContext, getResources().getString(R.string.error_please_check_network));
                } else if (exception instanceof TimeoutError) {// 请求超时
                    AppManager.getAppManager().showLongToast(mContext, getResources().getString(R.string.error_timeout));
                } else if (exception instanceof UnKnownHostError) {// 找不到服务器
                    AppManager.getAppManager().showLongToast(mContext, getResources().getString(R.string.error_not_found_server));
                } else if (exception instanceof URLError) {// URL是错的
                    AppManager.getAppManager().showLongToast(mContext, getResources().getString(R.string.error_url_error));
                } else if (exception instanceof NotFoundCacheError) {
                    AppManager.getAppManager().showLongToast(mContext, getResources().getString(R.string.error_not_found_cache));
                }
            }
        }

        @Override
        public void onFinish(int what) {

        }
    };
    /**
     * Invoked through PermissionGen by its request code, which is why a private method with no
     * direct caller still runs.
     */
    @PermissionSuccess(requestCode = 300)//检测SD卡权限
    private void install() {
        open();
    }

    private void open() {
        if (isAdded()) {
            UpdateManager updateManager = new UpdateManager(mContext);
            // Uses the url and version stored by the version-check response.
            updateManager.showUpdateDialog(loadUrl, version, true);
        }
    }
    //安装app
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 300 is forwarded, so PermissionGen dispatches just the update-permission
        // result.
        if (requestCode == 300) {
            PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        }
    }

    /**
     * For ads [A, B, C] the views become [C, A, B, C, A]: a copy of the last image in front and a
     * copy of the first at the end, given to a pager set to cycle.
     */
    private void initAd(List<String> list) {
        manager = getChildFragmentManager();
        // The banner is a fragment declared in this layout, so it is found through the child
        // manager rather than the activity's.
        CycleViewPager cycleViewPager = (CycleViewPager) manager.findFragmentById(R.id.ad_fragment);
        // Clearing first stops a second banner response from appending onto the previous views.
        if (views != null && views.size() > 0) {
            views.clear();
        }
        // Image views are only created while the hosting activity is still alive.
        if (list != null && list.size() > 0 && !mActivity.isDestroyed()) {
            views.add(ViewFactory.getImageView(mContext, list.get(list.size() - 1)));

            for (int i = 0; i < list.size(); i++) {
                views.add(ViewFactory.getImageView(mContext, list.get(i)));
            }
            views.add(ViewFactory.getImageView(mContext, list.get(0)));
            cycleViewPager.setCycle(true);
            cycleViewPager.setData(views, list, imageCycleViewListener);
            cycleViewPager.setWheel(true);
            cycleViewPager.setTime(3000);
            cycleViewPager.setIndicatorCenter();
        }


    }

    //接口回调
    private CycleViewPager.ImageCycleViewListener imageCycleViewListener = new CycleViewPager.ImageCycleViewListener() {

        @Override
        public void onImageClick(String carousel, int postion, View imageView) {
            // Subtracts one to skip the leading copy added in initAd, so position 1 reads index 0
            // of the ad lists; an empty href neither counts the click nor opens anything.
            if (adUrl.get(postion - 1).length() > 0) {
                // The click is reported before opening the ad page.
                adCountRequest(adId.get(postion - 1));
                Bundle bundle = new Bundle();
                // ShowAdActivity receives the target address under the key "url".
                bundle.putString("url", adUrl.get(postion - 1));
                startActivity(ShowAdActivity.class, bundle);
            }

        }
    };


    private void initDataView(ProxyMainInfo info) {
        // Copies the profile fields into static Constants, where every later successful main-info
        // response overwrites them.
        Constants.TRUE_NAME = info.getTrueName();
        Constants.MOBILE = info.getMobile();
        Constants.PROXY_CODE = info.getMyqrcodeUrl();
        Constants.NOTICE_TOTAL = info.getNoticeTotal();
        Constants.PROXY_HEAD = info.getHeadimgurl();
        Constants.TRADE_PWD = info.getIsFundPwd();
        Constants.STROE_NAME = info.getStorename();

    }

    @Override
    public void onClick(View v) {
        // Both ll_withdraw and ll_server open ServiceActivity; ids with no case here do nothing.
        switch (v.getId()) {
            case R.id.ll_withdraw:
                startActivity(ServiceActivity.class);
                break;
            case R.id.ll_trade_detail:
                startActivity(TradeRecordActivity.class);
                break;
            case R.id.ll_money_count:
                startActivity(EarningsCountActivity.class);//收益统计
                break;
            case R.id.ll_settlement:
                startActivity(CalculateRecodeActivity.class);//结算记录
                break;
            case R.id.ll_money:
                startActivity(BusinessWithdrawActivity.class);
                break;
            case R.id.ll_proxy:
                startActivity(BusinessManageActivity.class);
                break;
            case R.id.ll_product:
                startActivity(WantProxyActivity.class);
                break;
            case R.id.ll_proxy_manage:
                startActivity(ProxyListActivity.class);
                break;
            case R.id.ll_proxy_earn:
                startActivity(ProxyEarningActivity.class);
                break;
            case R.id.ll_server:
                startActivity(ServiceActivity.class);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
