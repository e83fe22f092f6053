/*
 * Builds a services screen with an ad carousel and four entry tiles. Creating the view binds the
 * layout, then posts a request for banner ads. A successful reply fills three index-aligned lists
 * of image, link and id, and the image list drives an auto-playing carousel. Tapping a slide opens
 * an ad page when its link starts with "http". Two tiles check a global certification status
 * before opening their screens, and the other two open theirs directly. Auto-play runs between
 * onStart and onStop, and the bindings are dropped in onDestroyView.
 */
package com.brirevan.jucaiwallet.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brirevan.jucaiwallet.R;
import com.brirevan.jucaiwallet.activity.ShowAdActivity;
import com.brirevan.jucaiwallet.activity.business.BusinessAnalyzeActivity;
import com.brirevan.jucaiwallet.activity.business.BusinessCashierAcitivity;
import com.brirevan.jucaiwallet.activity.business.BusinessMultiCodeAcitity;
import com.brirevan.jucaiwallet.activity.business.BusinessTogetherEarnActivity;
import com.brirevan.jucaiwallet.base.AppLog;
import com.brirevan.jucaiwallet.base.BaseFragment;
import com.brirevan.jucaiwallet.base.Common;
import com.brirevan.jucaiwallet.base.Constants;
import com.brirevan.jucaiwallet.bean.AdInfo;
import com.brirevan.jucaiwallet.http.NoHttpUtil;
import com.brirevan.jucaiwallet.utils.ToastUtils;
import com.brirevan.jucaiwallet.widget.DialogTools;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BusinessServiceFragment extends BaseFragment {
    /**
     * Entry i of each of these lists comes from item i of the reply's data array, and a banner
     * position indexes adUrl directly.
     */
    private List<String> adImage = new ArrayList<>();
    private List<String> adUrl = new ArrayList<>();
    private List<Integer> adId = new ArrayList<>();

    @SuppressLint("ValidFragment")
    public BusinessServiceFragment(Activity act, Context context) {
        super(act, context);
    }

    /**
     * The no-argument constructor lets the system recreate the fragment by reflection.
     */
    public BusinessServiceFragment() {
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent. Injection must come before init, because the ad
        // callback later writes to banner.
        mView = inflater.inflate(R.layout.fragment_market, null);
        ButterKnife.inject(this, mView);
        init();
        return mView;
    }

    @InjectView(R.id.iv_market_anlyze)
    ImageView iv_MarketAnlyze;//自己分析
    @InjectView(R.id.iv_market_earning)
    ImageView iv_MarketEarning;//共同收益

    @InjectView(R.id.ll_duoma)
    LinearLayout ll_Duoma;//多码合一
    @InjectView(R.id.ll_duoren)
    LinearLayout ll_Duoren;//多人合一

    @InjectView(R.id.banner)
    Banner banner;

    @Override
    protected void findViewById() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void init() {
        // Only ad loading starts here, because injection already covers view lookup and listeners.
        adRequest();
    }

    /**
     * Starting here and stopping in onStop keeps the carousel from cycling while the fragment is
     * not visible.
     */
    @Override
    public void onStart() {
        super.onStart();
        //开始轮播
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        //结束轮播
        banner.stopAutoPlay();
    }
    //广告请求
    private void adRequest(){
        NoHttpUtil noHttpUtil=NoHttpUtil.getInstance();

        // The network is tried first, and a cached reply is read only when that fails, so the last
        // ads can still show offline.
        final Request<JSONObject> request= NoHttp.createJsonObjectRequest("https://wallet.example/weixin/m/info/getServiceBanner.php", RequestMethod.POST);
        request.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE); //设置缓存模式
        request.add("appToken",sharePreferenceUtil.getToken());
        // The code 1 tags this request so that onSucceed's switch can route the reply. A reply
        // with any other code falls through the switch untouched.
        noHttpUtil.add(1,request,onResponseListener);
    }
    private OnResponseListener<JSONObject> onResponseListener=new OnResponseListener<JSONObject>() {
        @Override
        public void onStart(int what) {

        }
        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            Response<JSONObject> responses=response;
            int responseCode =responses.responseCode();
            // Only HTTP 200 is handled here. Other codes, like onFailed, leave the lists and the
            // banner as they were.
            if (responseCode==200){
                switch (what){
                    case 1:
                        JSONObject object = responses.get();
                        AppLog.i("tag", "服务广告："+object.toString());
                        List<AdInfo> adList = new ArrayList<>();
                        if (adList.size() > 0) {
                            adList.clear();
                        }
                        // optString turns a numeric 1 into "1", so either form of the result field
                        // passes. For example, {"result":"1","data":[a,b]} yields two entries in
                        // each list.
                        if (object.optString("result").equals("1")){
                            JSONArray array= object.optJSONArray("data");
                            // The old lists are cleared only when a non-empty data array arrives,
                            // so an empty or missing array keeps the previous ads.
                            if (array!=null&&array.length()>0){
                                if (adImage.size() > 0) {
                                    adImage.clear();
                                }
                                //说明有广告信息
                                if (adUrl.size() > 0) {
                                    adUrl.clear();
                                }
                                if (adId.size() > 0) {
                                    adId.clear();
                                }
                                for (int i = 0; i < array.length(); i++) {
                                    // Each element is turned back into a JSON string and parsed by
                                    // fastjson into an AdInfo. Its src, href and id then go to the
                                    // same index in the three lists.
                                    AdInfo adInfo = JSON.parseObject(array.opt(i).toString(), AdInfo.class);
                                    adList.add(adInfo);
                                    adImage.add(adList.get(i).getSrc());//广告图片
                                    adUrl.add(adList.get(i).getHref());//广告地址
                                    adId.add(adList.get(i).getId());
                                }
                                // This check covers a reply that arrives after reset has nulled
                                // the banner field.
                                if (banner != null) {
                                    initBanner(adImage);
                                }
                            }
                        }
                        break;
                }
            }
        }
        @Override
        public void onFailed(int what, Response<JSONObject> response) {

        }
        @Override
        public void onFinish(int what) {

        }
    };
    //图片轮播
    private void initBanner(List<String> list) {
        //设置banner样式
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(list);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(3000);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);
        //启动轮播
        banner.start();
        // The listener is attached after start and looks up adUrl by slide position. It therefore
        // relies on the images passed to setImages lining up with adUrl.
        banner.setOnBannerListener(onBannerListener);
    }
    private OnBannerListener onBannerListener=new OnBannerListener() {
        @Override
        public void OnBannerClick(int position) {
            // A prefix check on "http" also accepts https links. The chosen link reaches
            // ShowAdActivity under the key "url".
            String url = adUrl.get(position);
            AppLog.i("tag","服务广告地址："+url);
            if (adUrl.get(position)!=null&&adUrl.get(position).length()>0&&(adUrl.get(position).startsWith("http")||adUrl.get(position).startsWith("https"))){
                Bundle bundle=new Bundle();
                bundle.putString("url",adUrl.get(position));
                startActivity(ShowAdActivity.class,bundle);
            }
        }
    };
    //Banner 轮播图片加载器
    private class GlideImageLoader extends ImageLoader {

        /**
         * path must be a String, because the banner is fed adImage. Glide shows a placeholder
         * while loading and a fallback drawable on error. A path without the "http" prefix is also
         * parsed as a Uri and set straight on the ImageView.
         */
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            //Glide 加载图片
            Glide.with(context).load(path).diskCacheStrategy(DiskCacheStrategy.RESULT).placeholder(R.mipmap.banner_default).error(R.drawable.market_banner).into(imageView);

            if (!((String) path).startsWith("http")) {
                Uri uri= Uri.parse((String) path);
                imageView.setImageURI(uri);
            }
        }
    }
    // 设置监听
    @OnClick({R.id.ll_duoma, R.id.ll_duoren, R.id.iv_market_anlyze, R.id.iv_market_earning})
    public void onClick(View view) {
        // Views are told apart only by id. Both merge tiles share one certification gate.
        switch (view.getId()) {
            case R.id.ll_duoma://多码合一
                //验证是否已经认证
                if (Constants.CERTIFICATION.equals("0") || Constants.CERTIFICATION.equals("2")) {
                    Common.showCertification(mContext, sharePreferenceUtil.getUserType(), Constants.CERTIFICATION);
                } else if (Constants.CERTIFICATION.equals("3")) {
                    ToastUtils.showToast(mContext, "已提交认证材料，待平台审核！");
                } else if (Constants.CERTIFICATION.equals("1")) {
                    DialogTools.createSingleDialog(mContext, R.mipmap.icon_logo, "温馨提示：", "开通商户收款功能，请前往“我的”页面，查看视频认证说明，进行视频认证！", "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
                } else {
                    startActivity(BusinessMultiCodeAcitity.class);
                }

                break;
            case R.id.ll_duoren://多人合一
                //验证是否已经认证
                if (Constants.CERTIFICATION.equals("0") || Constants.CERTIFICATION.equals("2")) {
                    Common.showCertification(mContext, sharePreferenceUtil.getUserType(), Constants.CERTIFICATION);
                } else if (Constants.CERTIFICATION.equals("3")) {
                    ToastUtils.showToast(mContext, "已提交认证材料，待平台审核！");
                } else if (Constants.CERTIFICATION.equals("1")) {
                    DialogTools.createSingleDialog(mContext, R.mipmap.icon_logo, "温馨提示：", "开通商户收款功能，请前往“我的”页面，查看视频认证说明，进行视频认证！", "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
                } else {
                    startActivity(BusinessCashierAcitivity.class);
                }
                break;
            // The analysis and earnings tiles skip the certification gate entirely.
            case R.id.iv_market_anlyze://自己分析
                startActivity(BusinessAnalyzeActivity.class);
                break;
            case R.id.iv_market_earning://共同收益
                startActivity(BusinessTogetherEarnActivity.class);
                break;
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // reset runs after the view is destroyed, nulling the bound fields; a late ad reply then
        // sees a null banner and skips setup.
        ButterKnife.reset(this);
    }
}
