/*
 * Displays the store name and a bitmap encoded from the proxy code held in Constants, and lets the
 * user share that code through the ShareSDK one-key share dialog. onCreate binds the views and
 * calls initView. initView fills the header, initializes the SDK, and builds the bitmap only when
 * the code is non-empty. Tapping the share row calls showShare, and the bitmap this activity
 * created is recycled in onDestroy.
 */
package com.brirevan.jucaiwallet.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.brirevan.jucaiwallet.R;
import com.brirevan.jucaiwallet.base.BaseActivity;
import com.brirevan.jucaiwallet.base.Constants;
import com.brirevan.jucaiwallet.onekeyshare.OnekeyShare;
import com.brirevan.jucaiwallet.onekeyshare.ShareContentCustomizeCallback;
import com.brirevan.jucaiwallet.utils.EncodeAsBitmap;

/**
 * 我要代理界面
 */
public class WantProxyActivity extends BaseActivity {

    @InjectView(R.id.ll_back)
    LinearLayout llBack;
    @InjectView(R.id.tv_head_name)
    TextView tvHeadName;
    @InjectView(R.id.tv_proxy_name)
    TextView tvProxyName;
    @InjectView(R.id.iv_gather_super_code)
    ImageView ivGatherSuperCode;
    @InjectView(R.id.ll_code_share)
    LinearLayout ll_CodeShare;
    private String codeStr;
    /**
     * Stays null when PROXY_CODE is null or empty, which is why onDestroy checks it before
     * recycling.
     */
    private Bitmap bitmap;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_want_porxy);
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        tvHeadName.setText("我要代理");
        // The SDK is initialized here with a key and again without one in showShare before the
        // dialog is built.
        ShareSDK.initSDK(this, "YOUR_SHARESDK_APP_KEY");
        tvProxyName.setText(Constants.STROE_NAME);
        codeStr = Constants.PROXY_CODE;
        // When the code is null or empty, the image view keeps whatever its layout gives it.
        if (codeStr != null && codeStr.length() > 0) {
            bitmap = EncodeAsBitmap.encodeBitmap(codeStr);
            ivGatherSuperCode.setImageBitmap(bitmap);
        }
    }

    @OnClick({R.id.ll_back, R.id.ll_code_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_code_share:
                showShare();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bitmap != null) {
            // Frees the pixel memory of the bitmap built in initView. It is only reached when a
            // code was actually encoded.
            bitmap.recycle();
        }
    }

    /**
     * 显示分享界面
     */
    private void showShare() {
        //在使用SDK各种功能之前，需要调用ShareSDK.initSDK方法初始化SDK
        ShareSDK.initSDK(this);
        // OnekeyShare collects the content for every platform. The same proxy code serves as the
        // title link, the url and the site url.
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题，微信、QQ和QQ空间等平台使用
        oks.setTitle("优聚财金牌商家");
        // titleUrl QQ和QQ空间跳转链接
        oks.setTitleUrl(Constants.PROXY_CODE);
        // text是分享文本，所有平台都需要这个字段
        oks.setText("优聚财支持微信、支付宝、信用卡收款，快来使用吧");
        //url在微信、Facebook等平台中使用
        oks.setUrl(Constants.PROXY_CODE);
        // comment是我对这条分享的评论，仅在人人网使用
        oks.setComment("我是优聚财金牌商家");
        // site是分享此内容的网站名称，仅在QQ空间使用
        oks.setSite(getString(R.string.app_name));
        // siteUrl是分享此内容的网站地址，仅在QQ空间使用
        oks.setSiteUrl(Constants.PROXY_CODE);
        // A remote image used by platforms that take an image url; the WeChat platforms replace it
        // with a local bitmap in the callback below.
        oks.setImageUrl("http://wallet.example/weixin/res/app/logo_icon.png");
        // 定制分享内容的回调接口
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            // Runs for the platform the user picks. Only for the WeChat chat and moments platforms
            // does it override the params with a logo decoded from resources, the same text and
            // title, and the proxy code link. Every other platform keeps the values set on oks.
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                //判断是否是微信
                if ("Wechat".equals(platform.getName()) || "WechatMoments".equals(platform.getName())) {
                    //设置分享内容
                    Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.logo_icon);
                    paramsToShare.setImageData(thumb);
                    paramsToShare.setText("优聚财支持微信、支付宝、信用卡收款，快来使用吧");
                    paramsToShare.setTitle("优聚财金牌商家");
                    paramsToShare.setUrl(Constants.PROXY_CODE);
                    paramsToShare.setShareType(4);
                }
            }

        });

        //启动分享GUI
        oks.show(this);
    }
}
